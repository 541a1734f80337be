package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * <p>This exception indicates that an object was of an invalid type for the requested operation.
 * 
 */
public class InvalidTypeException extends CommerceException
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/InvalidTypeException.java#1 $$Change: 683854 $";
  //-----------------------------------------------------------------------------------------
  //-------------------------------------
  // CONSTRUCTORS
  //-------------------------------------

  /**
   * Default constructor.
   */
  public InvalidTypeException()
  {
    // No message and no cause. The catch site can only tell that some object had the wrong type.
    super();
  }

  /**
   * Create a new instance informing the user of an invalid value.
   */
  public InvalidTypeException(String pStr)
  {
    // The message should name the type that was rejected, because this exception carries no type
    // information itself.
    super(pStr);
  }

  /**
   * Create a new instance capturing another exception.
   */
  public InvalidTypeException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Create a new instance capturing another exception and informing the user of the new exception based on the captured 
   * exception.
   */
  public InvalidTypeException(String pStr, Throwable pSourceException)
  {
    // Carries both a message and the original exception, so neither is lost when one failure is
    // converted into this type.
    super(pStr, pSourceException);
  }

  //-----------------------------------------------------------------------------------------
}
