package atg.commerce.order;

/**
 * A payment group: the means by which part of an order is paid.
 */
public interface PaymentGroup extends CommerceIdentifier {
}
