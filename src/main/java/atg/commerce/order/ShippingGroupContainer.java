package atg.commerce.order;

/**
 * A container of the shipping groups of an order.
 */
public interface ShippingGroupContainer {
}
