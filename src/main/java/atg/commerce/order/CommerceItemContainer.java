package atg.commerce.order;

/**
 * A container of the commerce items of an order.
 */
public interface CommerceItemContainer {
}
