package atg.commerce.order;

/**
 * A relationship between two parts of an order.
 */
public interface Relationship extends CommerceIdentifier {
  /**
   * Returns the type of the relationship, one of RelationshipTypes.
   */
  public int getRelationshipType();

  /**
   * Sets the type of the relationship, one of RelationshipTypes.
   */
  public void setRelationshipType(int pType) throws InvalidTypeException;
}
