/*
 * Closeness-qualifier form of the pricing property editor: apart from its version string, its only
 * member overrides createExpressionPanel to return the panel from
 * PricingExpressionPanel.createClosenessQualifierPanel.
 */
package atg.ui.commerce.pricing;

public class ClosenessQualifierEditor extends PricingPropertyEditor {
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/ClosenessQualifierEditor.java#1 $$Change: 683854 $";

    //-------------------------------------
    /**
     * Create an expression panel that edits pricing model descriptions.
     **/
    @Override
    protected PricingExpressionPanel createExpressionPanel() {
        return PricingExpressionPanel.createClosenessQualifierPanel();
    }
}
