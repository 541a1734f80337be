package atg.commerce.order.purchase;

/**
 * Holds the payment groups of a purchase by name.
 */
public interface PaymentGroupMapContainer {
}
