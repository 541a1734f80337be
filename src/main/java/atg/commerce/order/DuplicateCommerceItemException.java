package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This exception is thrown when a duplicate of an existing CommerceItem
 * is attempted to be set into a list of CommerceItems.
 *
 */
public class DuplicateCommerceItemException extends CommerceException {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/DuplicateCommerceItemException.java#1 $$Change: 683854 $";

  /**
   * Constructs a new DuplicateCommerceItemException.
   */
  public DuplicateCommerceItemException()
  {
    // Every constructor only passes its arguments to CommerceException. No state is added, so
    // callers tell a duplicate commerce item apart by the exception type alone.
    super();
  }

  /**
   * Constructs a new DuplicateCommerceItemException
   * with a specified message.
   * @param pStr  Message detailing the exception.
   */
  public DuplicateCommerceItemException(String pStr)
  {
    super(pStr);
  }

  /**
   * Constructs a new DuplicateCommerceItemException.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateCommerceItemException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Constructs a new DuplicateCommerceItemException.
   * @param pStr  Message detailing the exception.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateCommerceItemException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

}
