package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * <p>This exception is used to indicate that an object version was outside of the expected range to perform the
 * operation that was requested.
 * 
 */
public class InvalidVersionException extends CommerceException
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/InvalidVersionException.java#1 $$Change: 683854 $";
  //-----------------------------------------------------------------------------------------
  //-------------------------------------
  // CONSTRUCTORS
  //-------------------------------------

  /**
   * Default constructor.
   */
  public InvalidVersionException()
  {
    // No message and no cause. The exception carries no version numbers of its own.
    super();
  }

  /**
   * Create a new instance informing the user of an invalid value.
   */
  public InvalidVersionException(String pStr)
  {
    // The message is the only place to report the found version and the expected range, because
    // this class has no fields for them.
    super(pStr);
  }

  /**
   * Create a new instance capturing another exception.
   */
  public InvalidVersionException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Create a new instance capturing another exception and informing the user of the new exception based on the captured 
   * exception.
   */
  public InvalidVersionException(String pStr, Throwable pSourceException)
  {
    // Wraps another failure and adds a message, for example when the version check itself fails on
    // a lower-level error.
    super(pStr, pSourceException);
  }

  //-----------------------------------------------------------------------------------------
}
