/*
 * A checked exception with no state of its own, built bare or with a message;
 * DescriptionElementNotFoundException extends it.
 */
package atg.ui.commerce.pricing;

public class DescriptionParserException extends Exception {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/DescriptionParserException.java#1 $$Change: 683854 $";
  
  public DescriptionParserException() {
    super();
  }
  public DescriptionParserException(String pMessage) {
    super(pMessage);
  }
}
