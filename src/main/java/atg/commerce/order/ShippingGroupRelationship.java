package atg.commerce.order;

/**
 * A relationship between a shipping group and another part of an order.
 */
public interface ShippingGroupRelationship extends Relationship {
  /**
   * Returns the shipping group of the relationship.
   */
  public ShippingGroup getShippingGroup();

  /**
   * Sets the shipping group of the relationship.
   */
  public void setShippingGroup(ShippingGroup pShippingGroup);
}
