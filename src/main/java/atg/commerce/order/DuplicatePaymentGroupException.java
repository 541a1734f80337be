package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This exception is thrown when a duplicate of an existing PaymentGroup
 * is attempted to be set into a list of PaymentGroups.
 *
 *
 */
public class DuplicatePaymentGroupException extends CommerceException {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/DuplicatePaymentGroupException.java#1 $$Change: 683854 $";

  /**
   * Constructs a new DuplicatePaymentGroupException.
   */
  public DuplicatePaymentGroupException()
  {
    // The constructors only hand their message and cause to CommerceException. This class carries
    // no fields, so a duplicate payment group is recognised by type alone.
    super();
  }

  /**
   * Constructs a new DuplicatePaymentGroupException
   * with a specified message.
   * @param pStr  Message detailing the exception.
   */
  public DuplicatePaymentGroupException(String pStr)
  {
    super(pStr);
  }

  /**
   * Constructs a new DuplicatePaymentGroupException.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicatePaymentGroupException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Constructs a new DuplicatePaymentGroupException.
   * @param pStr  Message detailing the exception.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicatePaymentGroupException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

}
