package atg.commerce.order;

/**
 * An object of the order model that is known by its id.
 */
public interface CommerceIdentifier {
  /**
   * Returns the id of the object.
   */
  public String getId();
}
