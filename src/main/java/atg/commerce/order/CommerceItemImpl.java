package atg.commerce.order;

import atg.commerce.pricing.ItemPriceInfo;

/**
 * A commerce item: a quantity of a SKU, its price and its catalog data.
 */
public class CommerceItemImpl extends CommerceIdentifierImpl implements CommerceItem {

  //-------------------------------------
  // property: catalogRefId
  private String mCatalogRefId;

  /**
   * Returns the id of the SKU.
   */
  public String getCatalogRefId() {
    return mCatalogRefId;
  }

  /**
   * Sets the id of the SKU.
   */
  public void setCatalogRefId(String pCatalogRefId) {
    mCatalogRefId = pCatalogRefId;
  }

  //-------------------------------------
  // property: quantity
  private long mQuantity;

  /**
   * Returns the quantity.
   */
  public long getQuantity() {
    return mQuantity;
  }

  /**
   * Sets the quantity.
   */
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }

  //-------------------------------------
  // property: priceInfo
  private ItemPriceInfo mPriceInfo;

  /**
   * Returns the price of the item.
   */
  public ItemPriceInfo getPriceInfo() {
    return mPriceInfo;
  }

  /**
   * Sets the price of the item.
   */
  public void setPriceInfo(ItemPriceInfo pPriceInfo) {
    mPriceInfo = pPriceInfo;
  }

  //-------------------------------------
  // property: auxiliaryData
  private AuxiliaryData mAuxiliaryData = new AuxiliaryData();

  /**
   * Returns the catalog data of the item.
   */
  public AuxiliaryData getAuxiliaryData() {
    return mAuxiliaryData;
  }
}
