package atg.commerce.order;

/**
 * A commerce item of a configurable product, whose configuration the fulfillment chain handles
 * apart from plain items.
 */
public class ConfigurableCommerceItem extends CommerceItemImpl {
}
