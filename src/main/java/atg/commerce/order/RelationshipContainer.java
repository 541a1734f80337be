package atg.commerce.order;

import java.util.List;

/**
 * A container of the relationships between the parts of an order.
 */
public interface RelationshipContainer {
  /**
   * Returns all the relationships of the order's parts.
   */
  public List getRelationships();
}
