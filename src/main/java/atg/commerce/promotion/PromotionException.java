package atg.commerce.promotion;

import atg.commerce.CommerceException;

/**
 * Exception class used by Promotion engine and droplets.  This sub class 
 * provides an error code property, which can be used to lookup message properties
 * that can be used by the droplet to output the error thrown.  It is the responsibility 
 * of the code throwing the exception to set the error code value.
 *
 */
public class PromotionException 
extends CommerceException
{
  //-------------------------------------
  /** Error code property */
  private String mErrorCode;
  
  /**
   * Sets the value for error code property.
   *
   * @param pErrorCode the value for error code.
   */
  public void setErrorCode(String pErrorCode) { mErrorCode = pErrorCode; }

  /**
   * Returns the value for error code property.
   *
   * @return the error code.
   */
  public String getErrorCode() { return mErrorCode; }

  //-------------------------------------
  // class version string
  //-------------------------------------

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionException.java#1 $$Change: 683854 $";

  //-------------------------------------
  // constructors
  /**
   * Default constructor.
   */
  public PromotionException () {
    // Both the message and the error code stay null. Code that reads getErrorCode must handle
    // null.
    super ();
  }

  //-------------------------------------
  /**
   * Constructs a new PromotionException with the specified
   *  detail message.
   * @param pStr the detail message associated with
   * this exception.
   *
   * @beaninfo description: Constructs a new PromotionException with the specified
   *  detail message.
   */
  public PromotionException (String pStr) {
    // Only the message is set, so getErrorCode returns null for exceptions built this way.
    super (pStr);
  }

  //-------------------------------------
  /**
   * Constructs an PromotionException with the specified detail message, and error code.
   *
   * @param pStr - detail message associated with this exception.
   * @param pErrorCode - error code for this exception.
   *
   */
  public PromotionException(String pErrorCode,String pStr)
  {
    // The error code comes first and the message second. This is the reverse of the (String,
    // Throwable) constructor, where the string is the message, so swapped arguments still compile.
    super(pStr);
    
    setErrorCode(pErrorCode);
  }
  
  //-------------------------------------
  /**
   * Constructs a new PromotionException that embeds another
   * exception.
   *
   * @param pSourceException the source of this exception.
   *
   * @beaninfo description: Constructs a new PromotionException that embeds another
   * exception.
   */
  public PromotionException (Throwable pSourceException) {
    // No error code is set here. A droplet that looks up messages by code gets null and needs its
    // own fallback.
    super (pSourceException);
  }
  //-------------------------------------
  /** 
   * Constructs a new PromotionException with the specified
   *  detail message and embedded exception.
   * @param pStr the detail message associated with
   * this exception.
   * @param pSourceException the source of this exception.
   *
   * @beaninfo description: Constructs a new PromotionException with the specified
   *  detail message and embedded exception.
   */
  public PromotionException (String pStr, Throwable pSourceException) {
    // As with the other constructors without a code, the error code stays null unless setErrorCode
    // is called afterwards.
    super (pStr, pSourceException);
  }

}
