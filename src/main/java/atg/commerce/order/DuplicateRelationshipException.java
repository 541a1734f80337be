package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This exception is thrown when a duplicate of an existing Relationship
 * is attempted to be set into a list of Relationships.
 *
 */

public class DuplicateRelationshipException extends CommerceException {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/DuplicateRelationshipException.java#1 $$Change: 683854 $";

  /**
   * Constructs a new DuplicateRelationshipException.
   */
  public DuplicateRelationshipException()
  {
    // CostCenterRelationshipContainerImpl throws this when a relationship id is already in its
    // map, with that id in the message. The constructors only delegate to CommerceException.
    super();
  }

  /**
   * Constructs a new DuplicateRelationshipException
   * with a specified message.
   * @param pStr  Message detailing the exception.
   */
  public DuplicateRelationshipException(String pStr)
  {
    super(pStr);
  }

  /**
   * Constructs a new DuplicateRelationshipException.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateRelationshipException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Constructs a new DuplicateRelationshipException.
   * @param pStr  Message detailing the exception.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateRelationshipException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

}
