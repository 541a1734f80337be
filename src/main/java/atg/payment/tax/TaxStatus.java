package atg.payment.tax;

import atg.payment.PaymentStatus;

/**
 * Adds city, state, county, district and country tax amounts, each a double, to the payment status
 * fields.
 */
public interface TaxStatus extends PaymentStatus {

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/TaxStatus.java#1 $$Change: 683854 $";


    /**
     *
     * @return Returns the cityTax.
     */
    public double getCityTax();



    /**
     *
     * @return Returns the stateTax.
     */
    public double getStateTax();



    /**
     *
     * @return Returns the countyTax.
     */
    public double getCountyTax();



    /**
     *
     * @return Returns the districtTax.
     */
    public double getDistrictTax();



    /**
     *
     * @return Returns the countryTax.
     */
    public double getCountryTax();


}
