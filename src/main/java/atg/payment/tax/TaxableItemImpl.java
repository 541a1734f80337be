package atg.payment.tax;

/**
 * Plain bean with no checks. Amount and quantity default to 0 and the strings to null, and
 * negative or zero values are stored as given.
 */
public class TaxableItemImpl implements TaxableItem {
  
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/TaxableItemImpl.java#1 $$Change: 683854 $";
	
  double mAmount;
  String mCatalogRefId;
  String mProductId;
  long  mQuantity;
  /**
   * Free-form text, stored and returned unchanged.
   */
  String mTaxStatus;
  
  
  /**
   * Set the amount property.
   *
   * @param pAmount the new value for the amount property.
   */
  public void setAmount(double pAmount){
    mAmount = pAmount;
  }



  /**
   *
   * @return Returns the amount.
   */
  public double getAmount(){
    return mAmount;
  }



  /**
   * Set the catalogRefId property.
   *
   * @param pCatalogRefId the new value for the catalogRefId property.
   */
  public void setCatalogRefId(String pCatalogRefId){
    mCatalogRefId = pCatalogRefId;
  }



  /**
   *
   * @return Returns the catalogRefId.
   */
  public String getCatalogRefId(){
    return mCatalogRefId;
  }



  /**
   * Set the productId property.
   *
   * @param pProductId the new value for the productId property.
   */
  public void setProductId(String pProductId){
    mProductId = pProductId;
  }



  /**
   *
   * @return Returns the productId.
   */
  public String getProductId(){
    return mProductId;
  }



  /**
   * Set the quantity property.
   *
   * @param pQuantity the new value for the quantity property.
   */
  public void setQuantity(long pQuantity){
    mQuantity = pQuantity;
  }



  /**
   *
   * @return Returns the quantity.
   */
  public long getQuantity(){
    return mQuantity;
  }



  /**
   * Set the taxStatus property.
   *
   * @param pTaxStatus the new value for the taxStatus property.
   */
  public void setTaxStatus(String pTaxStatus){
    mTaxStatus = pTaxStatus;
  }



  /**
   *
   * @return Returns the taxStatus.
   */
  public String getTaxStatus(){
    return mTaxStatus;
  }


}
