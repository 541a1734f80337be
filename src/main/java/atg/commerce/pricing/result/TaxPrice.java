package atg.commerce.pricing.result;

/**
 * The total amount and the city, county, state, district and country parts are independent fields,
 * and nothing here checks that the parts add up to the total. For example, parts of 1.00 and 0.50
 * with an amount of 2.00 are stored as given.
 */
public class TaxPrice {
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/result/TaxPrice.java#1 $$Change: 683854 $";

    // -------------------------------------
    // property: amount
    double mAmount;

    /**
     * Set the total tax amount for calculated tax
     */
    public void setAmount(double pAmount) {
        mAmount = pAmount;
    }

    /**
     * Return the total tax amount for calculated tax
     */
    public double getAmount() {
        return mAmount;
    }


    // -------------------------------------
    // property: cityTax
    double mCityTax;

    /**
     * Set the cityTax amount.
     */
    public void setCityTax(double pCityTax) {
        mCityTax = pCityTax;
    }

    /**
     * Get the cityTax amount.
     */
    public double getCityTax() {
        return mCityTax;
    }

    // -------------------------------------
    // property: county tax
    double mCountyTax;

    /**
     * Set the countyTax amount.
     */
    public void setCountyTax(double pCountyTax) {
        mCountyTax = pCountyTax;
    }

    /**
     * Get the countyTax amount.
     */
    public double getCountyTax() {
        return mCountyTax;
    }

    // -------------------------------------
    // property: state tax
    double mStateTax;

    /**
     * Set the stateTax amount.
     */
    public void setStateTax(double pStateTax) {
        mStateTax = pStateTax;
    }

    /**
     * Get the stateTax amount.
     */
    public double getStateTax() {
        return mStateTax;
    }

    // -------------------------------------
    // property: districtTax
    double mDistrictTax;

    /**
     * Set the districtTax amount.
     */
    public void setDistrictTax(double pDistrictTax) {
        mDistrictTax = pDistrictTax;
    }

    /**
     * Get the districtTax amount.
     */
    public double getDistrictTax() {
        return mDistrictTax;
    }

    // -------------------------------------
    // property: countryTax
    double mCountryTax;

    /**
     * Set the countryTax amount.
     */
    public void setCountryTax(double pCountryTax) {
        mCountryTax = pCountryTax;
    }

    /**
     * Get the countryTax amount.
     */
    public double getCountryTax() {
        return mCountryTax;
    }

    // -------------------------------------
    // property: adjustments
    PriceAdjustment[] mAdjustments;

    /**
     * Set the list of calculated tax adjustments for this tax
     */
    public void setAdjustments(PriceAdjustment[] pAdjustments) {
        // Stores the caller's array reference, not a copy, so later edits to that array change
        // this tax's adjustments. Null stays null.
        mAdjustments = pAdjustments;
    }

    /**
     * Get the list of calculated tax adjustments for this tax
     */
    public PriceAdjustment[] getAdjustments() {
        return mAdjustments;
    }

    // -------------------------------------
    // output methods
    // -------------------------------------

    /**
     * toString() -  For debugging - always return a good String
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // Only the total amount is printed. The individual parts and the adjustments are left out.
        sb.append("TaxPrice: " + getAmount() + "\n");

        return sb.toString();
    }

}
