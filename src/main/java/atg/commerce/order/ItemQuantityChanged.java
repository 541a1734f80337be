package atg.commerce.order;

import atg.commerce.fulfillment.scenario.ScenarioEvent;

/**
 * <p>ItemQuantityChanged is a ScenarioEvent that describes an event when a commerce item's quantity has changed from an 
 * old value to a new value.
 * 
 * @see atg.commerce.fulfillment.scenario.ScenarioEvent
 * 
 */
public class ItemQuantityChanged extends ScenarioEvent
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/ItemQuantityChanged.java#1 $$Change: 683854 $";

  //-----------------------------------------------------------------------------------------
  public static final String TYPE = "atg.commerce.order.ItemQuantityChanged";

  //-------------------------------------
  // MEMBERS
  //-------------------------------------
  private String mId;
  /**
   * The event holds the caller's references, not copies, so it reflects any later change to the
   * order, item, product or catalog ref.
   */
  private Order mOrder;
  private Object mCatalogRef;
  private Object mProduct;
  private CommerceItem mCommerceItem;
  /**
   * Nothing here derives the old quantity. It stays 0 unless setOldQuantity is called, while the
   * new quantity is filled in by setCommerceItem.
   */
  private long mOldQuantity;
  private long mNewQuantity;
  /**
   * Stays 0.0 if the item passed to setCommerceItem has no price info.
   */
  private double mAmount;

  //-------------------------------------
  // PROPERTIES
  //-------------------------------------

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

  //-----------------------------------------------------------------------------------------
  // PROPERTY: order
  //-----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * Sets the order attribute of ItemQuantityChanged object
   */
  public void setOrder(Order pOrder)
  {
    mOrder = pOrder;
  }

  //-----------------------------------
  /**
   * Return the newly modified Order of which the commerceItem specified in the event is a part.
   */
  public Order getOrder()
  {
    return mOrder;
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: catalogRef
  //-----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * Sets the catalogRef attribute of ItemQuantityChanged object
   */
  public void setCatalogRef(Object pCatalogRef)
  {
    mCatalogRef = pCatalogRef;
  }

  //-----------------------------------
  /**
   * Return the catalogRef of the CommerceItem.
   */
  public Object getCatalogRef()
  {
    return mCatalogRef;
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: product
  //-----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * Sets the product attribute of ItemQuantityChanged object
   */
  public void setProduct(Object pProduct)
  {
    mProduct = pProduct;
  }

  //-----------------------------------
  /**
   * Return the product of the commerceItem specified in the event.
   */
  public Object getProduct()
  {
    return mProduct;
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: commerceItem
  //-----------------------------------------------------------------------------------------
  //-----------------------------------
  /**
   * Sets the commerceItem's quantity and amount information based on the passed-in commerceitem. The event's new 
   * quantity equal the new commerce item's quantity and the new amount equal the commerceitem's amount.
   */
  public void setCommerceItem(CommerceItem pCommerceItem)
  {
    // pCommerceItem must not be null, because its quantity is read right away and a null item
    // throws NullPointerException.
    mCommerceItem = pCommerceItem;
    // Overwrites any value set earlier through setNewQuantity. To report a different new quantity,
    // call setNewQuantity after this method, not before.
    setNewQuantity(pCommerceItem.getQuantity());
    // Without price info the amount keeps its previous value (0.0 if never set) instead of being
    // reset. For example, an item with quantity 3 and price info amount 29.97 gives newQuantity 3
    // and amount 29.97.
    if (pCommerceItem.getPriceInfo() != null)
      {
        setAmount(pCommerceItem.getPriceInfo().getAmount());
      }
  }

  //-----------------------------------
  /**
   * Return the newly modified commerceItem
   */
  public CommerceItem getCommerceItem()
  {
    return mCommerceItem;
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: oldQuantity
  //-----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * Sets the old quantity (before modification) of the item
   */
  public void setOldQuantity(long pOldQuantity)
  {
    mOldQuantity = pOldQuantity;
  }

  //-----------------------------------
  /**
   * Return the old quantity (before modification) of the item
   */
  public long getOldQuantity()
  {
    return mOldQuantity;
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: newQuantity
  //-----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * Sets the quantity of CommerceItem object of the event
   */
  public void setNewQuantity(long pNewQuantity)
  {
    mNewQuantity = pNewQuantity;
  }

  //-----------------------------------
  /**
   * Return the quantity of the newly modified commerceItem.
   */
  public long getNewQuantity()
  {
    return mNewQuantity;
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: Amount
  //-----------------------------------------------------------------------------------------

  //-----------------------------------
  /**
   * sets the amount of price info for the commerce item.
   */
  public void setAmount(double pAmount)
  {
    mAmount = pAmount;
  }

  //-----------------------------------
  /**
   * Return the PriceInfo.GetAmount() for the newly modified commerceItem.
   */
  public double getAmount()
  {
    return mAmount;
  }

  //-----------------------------------------------------------------------------------------

  // PROPERTY: GiftWithPurchase
  //-----------------------------------

  private boolean mGiftWithPurchase = false;

  //-----------------------------------
  /**
   * Sets whether the item of this event is a gift with purchase.
   */
  public void setGiftWithPurchase(boolean pGiftWithPurchase)
  {
    mGiftWithPurchase = pGiftWithPurchase;
  }

  //-----------------------------------
  /**
   * Returns whether the item of this event is a gift with purchase.
   */
  public boolean getGiftWithPurchase()
  {
    return mGiftWithPurchase;
  }

  //-------------------------------------
  // METHODS
  //-------------------------------------
  //-----------------------------------
  /**
   * Returns the type of this scenario event
   */
  public String getType()
  {
    // The same constant for every instance; it equals this class's fully qualified name.
    return TYPE;
  }

  //-----------------------------------
  /**
   * provide a helpful string representing this. 
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("ItemQuantityChanged:\n");
    // Prints ids only when the order or item is set, so toString works on a partly filled event; a
    // missing one prints as null.
    if (getOrder() != null)
      sb.append("          order  = " + getOrder().getId() + "\n");
    else
      sb.append("          order  = " + getOrder() + "\n");

    if (getCommerceItem() != null)
      sb.append("          item   = " + getCommerceItem().getId() + "\n");
    else
      sb.append("          item   = " + getCommerceItem() + "\n");

    // The product and the gift-with-purchase flag are not included in this text.
    sb.append("     catalog ref = " + getCatalogRef() + "\n");
    sb.append("    old quantity = " + getOldQuantity() + "\n");
    sb.append("    new quantity = " + getNewQuantity() + "\n");
    sb.append("          amount = " + getAmount() + "\n");
    // The fields built above come first; appendBaseToString then adds the inherited part and
    // returns the finished string.
    return appendBaseToString(sb);
  }

}
