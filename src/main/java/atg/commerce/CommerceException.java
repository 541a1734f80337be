package atg.commerce;

import atg.core.exception.ContainerException;

/** 
 * This is a generic error used by all commerce services when there is
 * some kind of error that can only be gleaned generically through a
 * MessageCode.
 */
public class CommerceException
  extends ContainerException
{
  /**
   * Class version string
   */

  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/CommerceException.java#1 $$Change: 683854 $";


  /**
   * No argument constructor.
   */

  public CommerceException ()
  {
  }

  /**
   * One argument constructor.
   */

  public CommerceException (String pStr)
  {
    // The message is passed straight to ContainerException; this class adds no state of its own.
    super (pStr);
  }

  /**
   * Constructor for wrapping an exception.
   */

  public CommerceException (Throwable pSourceException)
  {
    // Wraps the source exception unchanged so the underlying failure stays attached.
    super (pSourceException);
  }

  /**
   * Constructor for wrapping an exception with a message.
   */

  public CommerceException (String pStr, Throwable pSourceException)
  {
    // Keeps both the message and the wrapped cause, as the two single-argument constructors do.
    super (pStr, pSourceException);
  }
}
