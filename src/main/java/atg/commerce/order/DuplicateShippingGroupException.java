package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This exception is thrown when a duplicate of an existing ShippingGroup
 * is attempted to be set into a list of ShippingGroups.
 *
 */

public class DuplicateShippingGroupException extends CommerceException {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/DuplicateShippingGroupException.java#1 $$Change: 683854 $";


  /**
   * Constructs a new DuplicateShippingGroupException.
   */
  public DuplicateShippingGroupException()
  {
    // All four constructors just pass their arguments to CommerceException. There is no extra
    // state, so a duplicate shipping group is told apart from other commerce failures only by this
    // type.
    super();
  }

  /**
   * Constructs a new DuplicateShippingGroupException
   * with a specified message.
   * @param pStr  Message detailing the exception.
   */
  public DuplicateShippingGroupException(String pStr)
  {
    super(pStr);
  }

  /**
   * Constructs a new DuplicateShippingGroupException.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateShippingGroupException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Constructs a new DuplicateShippingGroupException.
   * @param pStr  Message detailing the exception.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateShippingGroupException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

}
