package atg.commerce.pricing.result;

/**
 * Holds a raw subtotal and an amount as separate doubles. Neither is computed from the other, and
 * both stay 0.0 until set.
 */
public class ShippingPriceSubtotal {
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/result/ShippingPriceSubtotal.java#1 $$Change: 683854 $";

    //-------------------------------------
    // property: rawSubtotal
    double mRawSubtotal;

    /**
     * Set the raw subtotal amount for this shipping subtotal.
     */
    public void setRawSubtotal(double pRawSubtotal) {
        // Stored exactly as passed, with no sign or NaN check.
        mRawSubtotal = pRawSubtotal;
    }

    /**
     * Get the raw subtotal amount for this shipping subtotal.
     */
    public double getRawSubtotal() {
        return mRawSubtotal;
    }

    //-------------------------------------
    // property: amount
    double mAmount;

    /**
     * Set the shipping subtotal amount
     */
    public void setAmount(double pAmount) {
        mAmount = pAmount;
    }

    /**
     * Get the shipping subtotal amount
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

        sb.append("ShippingPriceSubtotal\n");
        // The amount is printed before the raw subtotal, the reverse of the field order above.
        sb.append("          amount: " + getAmount() + "\n");
        sb.append("    raw subtotal: " + getRawSubtotal() + "\n");

        return sb.toString();
    }
}
