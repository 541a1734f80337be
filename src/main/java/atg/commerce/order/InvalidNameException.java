package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * <p>This exception is used in the commerce framework to indicate that an attempt was made to create a
 * commerce object which specified an invalid name.
 * 
 */
public class InvalidNameException extends CommerceException
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/InvalidNameException.java#1 $$Change: 683854 $";
  //-----------------------------------------------------------------------------------------
  //-------------------------------------
  // CONSTRUCTORS
  //-------------------------------------

  public InvalidNameException()
  {
    // Leaves both message and cause unset, so callers learn only the exception type.
    super();
  }

  /**
   * Use this when the invalid name can be reported as text and there is no underlying exception.
   */
  public InvalidNameException(String pStr)
  {
    super(pStr);
  }

  public InvalidNameException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Passes the message and the underlying failure to CommerceException together, so neither is
   * lost when wrapping.
   */
  public InvalidNameException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

  //-----------------------------------------------------------------------------------------
}
