package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * <p>This exception is used to indicate that an object remove process has failed.
 * 
 */
public class ObjectRemovalException extends CommerceException
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/ObjectRemovalException.java#1 $$Change: 683854 $";
  //-----------------------------------------------------------------------------------------
  //-------------------------------------
  // CONSTRUCTORS
  //-------------------------------------

  /**
   * Default constructor.
   */
  public ObjectRemovalException()
  {
    // No message and no cause, so a catch site learns only that some removal step failed.
    super();
  }

  /**
   * Create a new instance informing the user of an invalid request.
   */
  public ObjectRemovalException(String pStr)
  {
    // Use this when the failed removal can be described as text and there is no lower-level
    // exception to keep.
    super(pStr);
  }

  /**
   * Create a new instance capturing another exception.
   */
  public ObjectRemovalException(Throwable pSourceException)
  {
    // Wraps the exception that stopped the removal, so the underlying failure is still carried by
    // this one.
    super(pSourceException);
  }

  /**
   * Create a new instance capturing another exception and informing the user of the new exception based on the captured 
   * exception.
   */
  public ObjectRemovalException(String pStr, Throwable pSourceException)
  {
    // Carries both a message and the original exception, so the removal step can be named without
    // losing the cause.
    super(pStr, pSourceException);
  }

  //-----------------------------------------------------------------------------------------
}
