package atg.commerce.pricing.result;

/**
 * Carries only the group id and amount, the same two values that ShippingPrice prints. Setters
 * store them unchecked, and the amount stays 0.0 until set.
 */
public class ShippingPriceSummary {
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/result/ShippingPriceSummary.java#1 $$Change: 683854 $";

    //-------------------------------------
    // property: shippingGroupId
    String mShippingGroupId;

    /**
     * Set the shipping group id
     */
    public void setShippingGroupId(String pShippingGroupId) {
        mShippingGroupId = pShippingGroupId;
    }

    /**
     * Get the shipping group id
     */
    public String getShippingGroupId() {
        return mShippingGroupId;
    }

    //-------------------------------------
    // property: amount
    double mAmount;

    /**
     * Set the shipping price amount
     */
    public void setAmount(double pAmount) {
        mAmount = pAmount;
    }

    /**
     * Get the shipping price amount
     */
    public double getAmount() {
        return mAmount;
    }

    //---------------------------------------------------------------------
    // output methods
    //---------------------------------------------------------------------

    /**
     * toString() -  For debugging - always return a good String
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("ShippingPriceSummary\n");
        // A null group id prints as "null" through string concatenation instead of throwing.
        sb.append("  shipping group: " + getShippingGroupId() + "\n");
        sb.append("          amount: " + getAmount() + "\n");

        return sb.toString();
    }
}
