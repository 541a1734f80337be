package atg.commerce.order;

/**
 * A container of the payment groups of an order.
 */
public interface PaymentGroupContainer {
}
