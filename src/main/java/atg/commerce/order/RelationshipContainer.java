package atg.commerce.order;

/**
 * A container of the relationships between the parts of an order.
 */
public interface RelationshipContainer {
}
