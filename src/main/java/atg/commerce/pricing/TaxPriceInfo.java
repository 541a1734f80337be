package atg.commerce.pricing;

import java.util.HashMap;
import java.util.Map;

/**
 * TaxPriceInfo stores the price information related to Tax and other order 
 * level price quotes. These can be used by the PricingCalculators while pricing. After
 * pricing the PricingEngine will attach this to the order.
 */
public class TaxPriceInfo extends AmountInfo {
  /**
	 * class version string
	 */
	public static String CLASS_VERSION = 
	  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/TaxPriceInfo.java#1 $$Change: 683854 $";



  /**
  * This constructor calls super().
  */
  public TaxPriceInfo() {
    super();
  }

  /**
   * This stores map referenced by shippingGroup.getId() and
   * their corresponding ShippingTaxPriceInfo objects
   */
  Map mShippingItemsTaxPriceInfos;

  /**
   * @param pShippingItemsTaxPriceInfos a <code>Map</code> value
   */
  public void setShippingItemsTaxPriceInfos(Map pShippingItemsTaxPriceInfos) {
    // The map is stored as given, with no copy, so later changes by the caller show through. A
    // null here is replaced by an empty map on the next get.
    mShippingItemsTaxPriceInfos = pShippingItemsTaxPriceInfos;
  }

  /**
   * @return a <code>Map</code> value
   */
  public Map getShippingItemsTaxPriceInfos() {
    // This is created lazily so callers never receive null and can add entries directly.
    if (mShippingItemsTaxPriceInfos == null) {
      mShippingItemsTaxPriceInfos = new HashMap();
    }
    return mShippingItemsTaxPriceInfos;
  }
	
  /**
   * Broken out values for the tax	 
   */
  double mCityTax; 
  /**
   * The broken-out taxes are stored on their own and default to 0.0. Setting them never changes
   * the inherited amount, and nothing here checks that they add up to it.
   */
  double mCountyTax;
  double mStateTax; 
  double mDistrictTax;
  double mCountryTax;
  
  /**
   * @param pCityTax a <code>double</code> value
   */
  public void setCityTax( double pCityTax ) {
    mCityTax = pCityTax;
  }
		    
  /**
   * @return a <code>double</code> value
   */
  public double getCityTax() {
    return mCityTax;
  }
  
  /**
   * @param pCountyTax a <code>double</code> value
   */
  public void setCountyTax( double pCountyTax ) {
    mCountyTax = pCountyTax; 
  }
  
  /**
   * @return a <code>double</code> value
   */
  public double getCountyTax() {
    return mCountyTax;
  }
  
  /**
   * @param pStateTax a <code>double</code> value
   */
  public void setStateTax( double pStateTax ){
    mStateTax = pStateTax;
  }
  
  /**
   * @return a <code>double</code> value
   */
  public double getStateTax(){
    return mStateTax;
  }
  
  /**
   * @param pDistrictTax a <code>double</code> value
   */
  public void setDistrictTax( double pDistrictTax ){
    mDistrictTax = pDistrictTax;
  }
  
  /**
   * @return a <code>double</code> value
   */
  public double getDistrictTax(){
    return mDistrictTax;
  }
  
  /**
   * @param pCountryTax a <code>double</code> value
   */
  public void setCountryTax( double pCountryTax ){
    mCountryTax = pCountryTax;
  }

  /**
   * @return a <code>double</code> value
   */
  public double getCountryTax(){
    return mCountryTax;
  }
  

}
