package atg.commerce.order.purchase;

/**
 * Holds the payment infos of the commerce identifiers of a purchase.
 */
public interface CommerceIdentifierPaymentInfoContainer {
}
