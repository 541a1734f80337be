/*
 * Item-discount form of the pricing property editor: its single override supplies the panel made
 * by PricingExpressionPanel.createItemDiscountPanel as the editor's expression panel.
 */
package atg.ui.commerce.pricing;

public class ItemDiscountEditor extends PricingPropertyEditor
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/ItemDiscountEditor.java#1 $$Change: 683854 $";

  //-------------------------------------
  /**
   * Create an expression panel that edits pricing model descriptions.
   **/
  @Override
  protected PricingExpressionPanel createExpressionPanel ()
  {
    return PricingExpressionPanel.createItemDiscountPanel ();
  }
}
