package atg.commerce.order;

/**
 * A relationship between a cost center and a part of an order.
 */
public interface CostCenterRelationship extends Relationship {
  /**
   * Returns the cost center of the relationship.
   */
  public CostCenter getCostCenter();

  /**
   * Returns the amount the cost center bears.
   */
  public double getAmount();
}
