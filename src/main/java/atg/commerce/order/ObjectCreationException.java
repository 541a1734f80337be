package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * <p>This exception is used to indicate that an object creation process has failed.
 * 
 */
public class ObjectCreationException extends CommerceException
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/ObjectCreationException.java#1 $$Change: 683854 $";
  //-----------------------------------------------------------------------------------------
  //-------------------------------------
  // CONSTRUCTORS
  //-------------------------------------

  /**
   * Default constructor.
   */
  public ObjectCreationException()
  {
    // No message and no cause, so a catch site learns only that some creation step failed.
    super();
  }

  /**
   * Create a new instance informing the user of an invalid request.
   */
  public ObjectCreationException(String pStr)
  {
    // Use this when the failed creation can be described as text and there is no lower-level
    // exception to keep.
    super(pStr);
  }

  /**
   * Create a new instance capturing another exception.
   */
  public ObjectCreationException(Throwable pSourceException)
  {
    // Wraps the exception that stopped the creation, so the underlying failure is still carried by
    // this one.
    super(pSourceException);
  }

  /**
   * Create a new instance capturing another exception and informing the user of the new exception based on the captured 
   * exception.
   */
  public ObjectCreationException(String pStr, Throwable pSourceException)
  {
    // Carries both a message and the original exception, so the creation step can be named without
    // losing the cause.
    super(pStr, pSourceException);
  }

  //-----------------------------------------------------------------------------------------
}
