package atg.commerce;

/** 
 * This is an exception that is thrown when there is a conflict
 * between incompatible sites (unit of sale sites, for example).
 */
public class IncompatibleSitesException
  extends CommerceException
{
  /**
   * Class version string
   */

  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/IncompatibleSitesException.java#1 $$Change: 683854 $";

  /**
   * The no-argument constructor
   */

  public IncompatibleSitesException ()
  {
  }

  /**
   * A One-argument constructor
   */

  public IncompatibleSitesException (String pStr)
  {
    // Passes the message through to CommerceException; this class adds no state.
    super (pStr);
  }

  /**
   * A constructor for wrapping an exception
   */

  public IncompatibleSitesException (Throwable pSourceException)
  {
    // Wraps the source exception unchanged so the underlying failure stays attached.
    super (pSourceException);
  }

  /**
   * A constructor for wrapping an exception with a message
   */

  public IncompatibleSitesException (String pStr, Throwable pSourceException)
  {
    // Keeps both the message and the wrapped cause, as the single-argument forms do.
    super (pStr, pSourceException);
  }
}
