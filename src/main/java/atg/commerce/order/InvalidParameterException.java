package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * <p>This exception is used in the commerce framework to indicate that a parameter was invalid. The
 * exact use of this exception will depend on the context since it is very general.
 * 
 */
public class InvalidParameterException extends CommerceException
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/InvalidParameterException.java#1 $$Change: 683854 $";
  //-----------------------------------------------------------------------------------------
  //-------------------------------------
  // CONSTRUCTORS
  //-------------------------------------

  public InvalidParameterException()
  {
    // Leaves both message and cause unset. Since this exception is very general, only the context
    // of the throw says which parameter failed.
    super();
  }

  public InvalidParameterException(String pStr)
  {
    super(pStr);
  }

  public InvalidParameterException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Prefer this form when wrapping, so the message can name the parameter while the original
   * failure is still carried.
   */
  public InvalidParameterException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

  //-----------------------------------------------------------------------------------------
}
