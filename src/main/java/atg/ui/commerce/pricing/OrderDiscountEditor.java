/*
 * Order-discount form of the pricing property editor, differing from its siblings only in
 * createExpressionPanel, which returns the panel built by
 * PricingExpressionPanel.createOrderDiscountPanel.
 */
package atg.ui.commerce.pricing;

public class OrderDiscountEditor extends PricingPropertyEditor
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/OrderDiscountEditor.java#1 $$Change: 683854 $";

  //-------------------------------------
  /**
   * Create an expression panel that edits pricing model descriptions.
   **/
  @Override
  protected PricingExpressionPanel createExpressionPanel ()
  {
    return PricingExpressionPanel.createOrderDiscountPanel ();
  }
}
