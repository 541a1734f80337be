package atg.commerce.pricing.result;

/**
 * Plain result holder. Every setter stores its argument unchanged, with no range, sign or null
 * checks, and no field is derived from another.
 */
public class ShippingPrice {
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/result/ShippingPrice.java#1 $$Change: 683854 $";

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
        // Amount and raw shipping are set separately. This class never computes one from the other
        // or from the adjustments, so callers must keep them consistent.
        mAmount = pAmount;
    }

    /**
     * Get the shipping price amount
     */
    public double getAmount() {
        return mAmount;
    }

    //-------------------------------------
    // property: discounted
    boolean mDiscounted;

    /**
     * Set the boolean to indicate whether or not the shipping was discounted
     */
    public void setDiscounted(boolean pDiscounted) {
        // Defaults to false until set. It is not derived from the adjustments array.
        mDiscounted = pDiscounted;
    }

    /**
     * Return whether or not this shippingPrice was discounted
     */
    public boolean isDiscounted() {
        return mDiscounted;
    }

    //-------------------------------------
    // property: raw shipping
    double mRawShipping;

    /**
     * Set the raw shipping amount before adjustments
     */
    public void setRawShipping(double pRawShipping) {
        mRawShipping = pRawShipping;
    }

    /**
     * Return the raw shipping amount before adjustments
     */
    public double getRawShipping() {
        return mRawShipping;
    }

    //-------------------------------------
    // property: subtotal
    ShippingPriceSubtotal mSubtotal;

    /**
     * Set the subtotal applied to this ShippingPrice.
     */
    public void setSubtotal(ShippingPriceSubtotal pSubtotal) {
        // The subtotal, taxable subtotal, non-taxable subtotal and tax stay null until set, so
        // callers must check before use.
        mSubtotal = pSubtotal;
    }

    /**
     * Get the subtotal applied to this ShippingPrice (can be null)
     */
    public ShippingPriceSubtotal getSubtotal() {
        return mSubtotal;
    }
    //-------------------------------------
    // property: taxable subtotal
    ShippingPriceSubtotal mTaxableSubtotal;

    /**
     * Set the taxable subtotal for this ShippingPrice.
     */
    public void setTaxableSubtotal(ShippingPriceSubtotal pTaxableSubtotal) {
        mTaxableSubtotal = pTaxableSubtotal;
    }

    /**
     * Get the taxable subtotal for this ShippingPrice (can be null)
     */
    public ShippingPriceSubtotal getTaxableSubtotal() {
        return mTaxableSubtotal;
    }

    //-------------------------------------
    // property: non taxable subtotal
    ShippingPriceSubtotal mNonTaxableSubtotal;

    /**
     * Set the non taxable subtotal for this ShippingPrice.
     */
    public void setNonTaxableSubtotal(ShippingPriceSubtotal pNonTaxableSubtotal) {
        mNonTaxableSubtotal = pNonTaxableSubtotal;
    }

    /**
     * Get the non taxable subtotal for this ShippingPrice (can be null)
     */
    public ShippingPriceSubtotal getNonTaxableSubtotal() {
        return mNonTaxableSubtotal;
    }

    //-------------------------------------
    // property: tax
    TaxPrice mTax;

    /**
     * Set the total tax applied to this ShippingPrice.
     */
    public void setTax(TaxPrice pTax) {
        mTax = pTax;
    }

    /**
     * Get the total tax applied to this ShippingPrice (can be null)
     */
    public TaxPrice getTax() {
        return mTax;
    }

    //-------------------------------------
    // property: adjustments
    PriceAdjustment[] mAdjustments;

    /**
     * Set the array of shipping adjustments of the Shipping Price
     */
    public void setAdjustments(PriceAdjustment[] pAdjustments) {
        // Keeps the caller's array reference, not a copy, so later changes to that array show
        // through getAdjustments. Null is accepted and stays null.
        mAdjustments = pAdjustments;
    }

    /**
     * Get the array of shipping adjustments of the Shipping Price
     */
    public PriceAdjustment[] getAdjustments() {
        // Returns the stored array itself, so edits made by the caller change this price's
        // adjustments.
        return mAdjustments;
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

        sb.append("ShippingPrice\n");
        // Only the group id and amount are printed. A null id appears as "null" through string
        // concatenation, so this line does not throw on it.
        sb.append("  shipping group: " + getShippingGroupId() + "\n");
        sb.append("          amount: " + getAmount() + "\n");

        return sb.toString();
    }
}
