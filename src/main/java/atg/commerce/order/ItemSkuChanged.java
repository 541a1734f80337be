package atg.commerce.order;

import atg.commerce.fulfillment.scenario.ScenarioEvent;

/**
 * <p>ItemSkuChanged is a ScenarioEvent that describes an event when a commerce item's SKU has changed from an old value 
 * to a new value.
 * 
 * @see atg.commerce.fulfillment.scenario.ScenarioEvent
 * 
 */
public class ItemSkuChanged extends ScenarioEvent
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/ItemSkuChanged.java#1 $$Change: 683854 $";

  //-----------------------------------------------------------------------------------------
  public static final String TYPE = "atg.commerce.order.ItemSkuChanged";

  //-------------------------------------
  // MEMBERS
  //-------------------------------------
  private String mOldSku;
  /**
   * Plain references set by the caller; no copies are made, so the event reflects later changes to
   * these objects.
   */
  private String mId;
  private Order mOrder;
  private CommerceItem mCommerceItem;
  private Object mProduct;
  private Object mCatalogRef;

  //-------------------------------------
  // PROPERTIES
  //-------------------------------------

  //----------------------------------------------------------------------------------------
  // PROPERTY: Type
  //----------------------------------------------------------------------------------------
  //-----------------------------------
  /**
   * Returns the type of this scenario event
   */
  public String getType()
  {
    // The same constant for every instance; it equals this class's fully qualified name.
    return TYPE;
  }

  //----------------------------------------------------------------------------------------
  // PROPERTY: Id
  //----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * Sets the Id of this event.
   */
  public void setId(String pId)
  {
    mId = pId;
  }

  //-----------------------------------
  /**
   * Returns the Id of this event.
   */
  public String getId()
  {
    return mId;
  }

  //----------------------------------------------------------------------------------------
  // PROPERTY: Order
  //----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * Sets the order attribute of ItemSkuChanged object
   */
  public void setOrder(Order pOrder)
  {
    mOrder = pOrder;
  }

  //-----------------------------------
  /**
   * Return the newly modified order which has a commerce item with the new Sku.
   */
  public Order getOrder()
  {
    return mOrder;
  }

  //----------------------------------------------------------------------------------------
  // PROPERTY: CommerceItem
  //----------------------------------------------------------------------------------------
  //-----------------------------------
  /**
   * Sets the commerceItem attribute of ItemSkuChanged object
   */
  public void setCommerceItem(CommerceItem pCommerceItem)
  {
    mCommerceItem = pCommerceItem;
  }

  //-----------------------------------
  /**
   * Return the commerceItem that has a new Sku.
   */
  public CommerceItem getCommerceItem()
  {
    return mCommerceItem;
  }

  //----------------------------------------------------------------------------------------
  // PROPERTY: CatalogRef
  //----------------------------------------------------------------------------------------
  //-----------------------------------
  /**
   * Sets the catalogRef attribute of ItemSkuChanged object
   */
  public void setCatalogRef(Object pCatalogRef)
  {
    mCatalogRef = pCatalogRef;
  }

  //-----------------------------------
  /**
   * Return the catalogRef of the item that has changed .
   */
  public Object getCatalogRef()
  {
    return mCatalogRef;
  }

  //----------------------------------------------------------------------------------------
  // PROPERTY: OldSku
  //----------------------------------------------------------------------------------------
  //-----------------------------------
  /**
   * Sets the oldSKU attribute of ItemSkuChanged object
   */
  public void setOldSku(String pOldSku)
  {
    // The old SKU is a stored string that must be set explicitly, and nothing checks it against
    // the item. The new SKU is not stored at all.
    mOldSku = pOldSku;
  }

  //-----------------------------------
  /**
   * Return the catalogRefId of the oldSku.
   */
  public String getOldSku()
  {
    return mOldSku;
  }

  //----------------------------------------------------------------------------------------
  // PROPERTY: Product
  //----------------------------------------------------------------------------------------
  //-----------------------------------
  /**
   * Sets the product attribute of ItemSkuChanged object
   */
  public void setProduct(Object pProduct)
  {
    mProduct = pProduct;
  }

  //-----------------------------------
  /**
   * Return the product of the newly modified commerceItem.
   */
  public Object getProduct()
  {
    return mProduct;
  }

  //-----------------------------------
  /**
   * Return the catalogRefId of the commerceItem with a Sku Change.
   */
  public String getNewSku()
  {
    // Read live from the commerce item at each call rather than captured when the event was built.
    // It throws NullPointerException if no item is set, and it reflects any later change to the
    // item's catalogRefId.
    return getCommerceItem().getCatalogRefId();
  }

  //-----------------------------------
}
