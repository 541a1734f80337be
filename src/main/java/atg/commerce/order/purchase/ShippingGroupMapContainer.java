package atg.commerce.order.purchase;

/**
 * Holds the shipping groups of a purchase by name.
 */
public interface ShippingGroupMapContainer {
}
