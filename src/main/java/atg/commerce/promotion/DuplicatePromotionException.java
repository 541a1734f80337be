/*
 * Declares a PromotionException subtype that adds no state or behaviour. Each constructor hands
 * its message, error code or cause straight to the matching superclass constructor, so callers can
 * catch this case apart from other promotion errors.
 */
package atg.commerce.promotion;

public class DuplicatePromotionException extends PromotionException {
  //-------------------------------------
  /**
   * Class version string
   */

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/DuplicatePromotionException.java#1 $$Change: 683854 $";

  //-------------------------------------

  /**
   * Creates an exception.
   */

  public DuplicatePromotionException() {

  }

  /**
   * Creates an exception.
   */

  public DuplicatePromotionException(String pStr) {
    super(pStr);
  }

  /**
   * Creates an exception.
   */
  
  public DuplicatePromotionException(String pErrorCode, String pStr) {
    // The error code comes first, then the message, in the same order as the superclass
    // constructor.
    super(pErrorCode,pStr);
  }

  /**
   * Creates an exception.
   */

  public DuplicatePromotionException(Throwable pSourceException) {
    super(pSourceException);
  }

  /**
   * Creates an exception.
   */

  public DuplicatePromotionException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
