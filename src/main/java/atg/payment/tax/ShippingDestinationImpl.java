package atg.payment.tax;

import atg.core.util.Address;

/**
 * Mutable bean with no validation; strings and arrays stay null and amounts stay 0 until their
 * setters are called.
 */
public class ShippingDestinationImpl  implements ShippingDestination  {
  
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/ShippingDestinationImpl.java#1 $$Change: 683854 $";
	
  String mCurrencyCode;
  double mShippingAmount;
  Address mShippingAddress;
  double mTaxableItemAmount;
  TaxableItem [] mTaxableItems;
  
  /**
   * Set the currencyCode property.
   *
   * @param pCurrencyCode the new value for the currencyCode property.
   */
  public void setCurrencyCode(String pCurrencyCode){
    mCurrencyCode = pCurrencyCode;
  }



  /**
   *
   * @return Returns the currencyCode.
   */
  public String getCurrencyCode(){
    return mCurrencyCode;
  }



  /**
   * Set the shippingAmount property.
   *
   * @param pShippingAmount the new value for the shippingAmount property.
   */
  public void setShippingAmount(double pShippingAmount){
    mShippingAmount = pShippingAmount;
  }



  /**
   *
   * @return Returns the shippingAmount.
   */
  public double getShippingAmount(){
    return mShippingAmount;
  }



  /**
   * Set the shippingAddress property.
   *
   * @param pShippingAddress the new value for the shippingAddress property.
   */
  public void setShippingAddress(Address pShippingAddress){
    mShippingAddress = pShippingAddress;
  }



  /**
   *
   * @return Returns the shippingAddress.
   */
  public Address getShippingAddress(){
    return mShippingAddress;
  }



  /**
   * Set the taxableItemAmount property.
   *
   * @param pTaxableItemAmount the new value for the taxableItemAmount property.
   */
  public void setTaxableItemAmount(double pTaxableItemAmount){
    mTaxableItemAmount = pTaxableItemAmount;
  }



  /**
   *
   * @return Returns the taxableItemAmount.
   */
  public double getTaxableItemAmount(){
    return mTaxableItemAmount;
  }



  /**
   * Set the taxableItems property.
   *
   * @param pTaxableItems the new value for the taxableItems property.
   */
  public void setTaxableItems(TaxableItem []  pTaxableItems){
    // The array is stored without copying, so later changes the caller makes to it show through
    // getTaxableItems and getTaxableItem.
    mTaxableItems = pTaxableItems;
  }



  /**
   *
   * @return Returns the taxableItems.
   */
  public TaxableItem []  getTaxableItems(){
    return mTaxableItems;
  }

  
  /**
  *
  * @param index
  * @return TaxableItem
  */
 public TaxableItem getTaxableItem(int index){
   // Returns null when no items are set or when index is at or past the end. A negative index
   // passes this test, and the array access throws ArrayIndexOutOfBoundsException.
   if((mTaxableItems != null) && (index < mTaxableItems.length))
     return mTaxableItems[index];
   else return null;
 }

}
