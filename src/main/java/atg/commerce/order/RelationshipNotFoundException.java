package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Thrown when a relationship is looked up by an id that its container does not hold.
 */
public class RelationshipNotFoundException extends CommerceException {
  public RelationshipNotFoundException() {
    super();
  }

  public RelationshipNotFoundException(String pStr) {
    super(pStr);
  }

  public RelationshipNotFoundException(Throwable pSourceException) {
    super(pSourceException);
  }

  public RelationshipNotFoundException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
