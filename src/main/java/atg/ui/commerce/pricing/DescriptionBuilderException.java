/*
 * A checked exception with no state of its own; each constructor passes its message, cause or both
 * straight to Exception, so a caller can wrap a lower-level failure.
 */
package atg.ui.commerce.pricing;

public class DescriptionBuilderException extends Exception {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/DescriptionBuilderException.java#1 $$Change: 683854 $";

  public DescriptionBuilderException() {
    super();
  }

  public DescriptionBuilderException(String pMessage) {
    super(pMessage);
  }
  public DescriptionBuilderException(String pMessage, Throwable cause) {
    super(pMessage, cause);
  }
  public DescriptionBuilderException(Throwable cause) {
    super(cause);
  }
}
