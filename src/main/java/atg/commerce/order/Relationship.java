package atg.commerce.order;

/**
 * A relationship between two parts of an order.
 */
public interface Relationship extends CommerceIdentifier {
}
