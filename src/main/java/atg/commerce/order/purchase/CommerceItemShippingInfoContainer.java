package atg.commerce.order.purchase;

/**
 * Holds the shipping infos of the commerce items of a purchase.
 */
public interface CommerceItemShippingInfoContainer {
}
