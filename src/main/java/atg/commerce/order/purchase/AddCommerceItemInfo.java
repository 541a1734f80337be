package atg.commerce.order.purchase;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * <p>A set of objects of this type are passed in to addItemsToOrder.
 * Each object holds the SKU ID, quantity and user data referred to in the 
 * commerce item (partial) created for that SKU ID.
 *
 * <p>In the case that the add items is performed as a result of a
 * gift list checkout then the following additional parameters are
 * required for each commerce item, the repository ID of the gift list
 * item that is being added to the order and an identifier for the
 * gift list itself.
 *
 */

public class AddCommerceItemInfo
{
//--------------------------------------------------
  /**
   * The class version string
   */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/AddCommerceItemInfo.java#1 $$Change: 683854 $";
//--------------------------------------------------

  /**
   *  <p>this field contains the catalog ref id of the commerce item
   */
  protected String mCatalogRefId;

//--------------------------------------------------

  /**
   *  set the catalog ref id of the commerce item.
   */
  public void setCatalogRefId(String pCatalogRefId) { mCatalogRefId=pCatalogRefId; }

//--------------------------------------------------

  /**
   * get the catalog ref id of the commerce item.
   */
  public String getCatalogRefId() { return mCatalogRefId; }

  /**
   *  <p>this field contains the product catalog id of the commerce item
   */  
  protected String mProductId;
  
//--------------------------------------------------

  /**
   * set the  product id of the commerce item.
   */
  public void setProductId(String pProductId) { mProductId=pProductId; }

//--------------------------------------------------

  /**
   * get the  product id of the commerce item.
   */
  public String getProductId() { return mProductId; }

  //--------------------------------------------------
  // mSiteId contains the id of the site this commerce item is being added
  // in the context of
  //--------------------------------------------------
  protected String mSiteId;

//--------------------------------------------------

  /**
   * set the site id
   */
  public void setSiteId(String pSiteId) { mSiteId = pSiteId; }

//--------------------------------------------------

  /**
   * get the site id
   */
  public String getSiteId() { return mSiteId; }

  //--------------------------------------------------
  // mQuantity contains the quantity of the SKU specified
  //--------------------------------------------------
  protected long mQuantity;

//--------------------------------------------------

  /**
   * set the quanitity of the SKU to add
   */
  public void setQuantity(long pQuantity) { mQuantity = pQuantity; }

//--------------------------------------------------

  /**
   * get the quantity of the sku being added
   */
  public long getQuantity() { return mQuantity; }

  //----------------------------------------
  /**
   *  <p>this field contains the ID of the gift list from which
   *  a gift list item is being purchased.  It will be null for
   *  normal purchases.
   */
  protected String mGiftlistId;

//--------------------------------------------------

  /**
   * set the gift list id
   */
  public void setGiftlistId(String pGiftlistId) { mGiftlistId = pGiftlistId; }

//--------------------------------------------------

  /**
   * get the gift list id
   */
  public String getGiftlistId() { return mGiftlistId; }

  //----------------------------------------
  /**
   *  <p>this field contains the ID of the gift list item from which
   *  a gift list item is being purchased.  It will be null for
   *  normal purchases.
   */
  protected String mGiftlistItemId;

//--------------------------------------------------

  /**
   * set the gift list item id
   */
  public void setGiftlistItemId(String pGiftlistItemId) { mGiftlistItemId = pGiftlistItemId; }

//--------------------------------------------------

  /**
   * get the gift list item id
   */
  public String getGiftlistItemId() { return mGiftlistItemId; }

  //----------------------------------------
  /**
   * <p>this stores arbitrary user data that the caller wishes to 
   *    associate with the commerce item once it has been created
   *    in the order.
   */
  Dictionary mValue = new Hashtable();

  /**
   * Returns the instance's own Hashtable rather than a copy, and there is no setter, so user data
   * is added by putting into the returned dictionary. Each instance starts with an empty table of
   * its own. Hashtable throws NullPointerException on a null key or a null value.
   */
  public Dictionary getValue() { return mValue; }

//--------------------------------------------------  

  /**
   * The type under which a commerce item is created in an order
   * for this commerce item.  If this value is null then
   * the default commerce item type is used.  This is set
   * when specifying the commerce items to be added to the order.
   */
  protected String mCommerceItemType;

//--------------------------------------------------

  /**
   * set the type under which the commerce item should be 
   * added to the order.
   */
  public void setCommerceItemType(String pCommerceItemType) { mCommerceItemType = pCommerceItemType; }

//--------------------------------------------------

  /**
   * get the type under which the commerce item should be 
   * added to the order.
   */
  public String getCommerceItemType() { return mCommerceItemType; }

//--------------------------------------------------  

  /**
   * The type under which a shipping group is created
   * to fulfill this commerce item.  If this value is null then
   * the default shipping group type is used.  This is set
   * when specifying the commerce items to be added to the order.
   */
  protected String mShippingGroupType;

//--------------------------------------------------

  /**
   * set the type under which the shipping group for
   * this commerce item should be created.
   */
  public void setShippingGroupType(String pShippingGroupType) { mShippingGroupType = pShippingGroupType; }

//--------------------------------------------------

  /**
   * get the type under which the shipping group for
   * this commerce item should be created.
   */
  public String getShippingGroupType() { return mShippingGroupType; }

}   // AddCommerceItemInfo
