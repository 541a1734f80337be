/*
 * A DescriptionParserException subtype whose only constructor requires a message, so code catching
 * the parent type also catches this one.
 */
package atg.ui.commerce.pricing;

public class DescriptionElementNotFoundException extends DescriptionParserException {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/DescriptionElementNotFoundException.java#1 $$Change: 683854 $";

  public DescriptionElementNotFoundException(String pMessage) {
    super(pMessage);
  }
}
