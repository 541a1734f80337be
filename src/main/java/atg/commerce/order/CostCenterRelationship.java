package atg.commerce.order;

/**
 * A relationship between a cost center and a part of an order.
 */
public interface CostCenterRelationship extends Relationship {
}
