package atg.commerce.pricing;

import atg.commerce.pricing.definition.DiscountDetail;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * This object stores the GWP information for convenience.
 * 
 */
public class GWPInfo
{
  //-------------------------------------
  // Constants
  //-------------------------------------

  //-------------------------------------
  /** The class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/GWPInfo.java#1 $$Change: 683854 $";

  //-------------------------------------
  // Member Variables
  //-------------------------------------

  //---------------------------------------------------------------------
  // property: PromotionId
  //---------------------------------------------------------------------
  protected String mPromotionId = null;
  /** get the promotionId */
  public String getPromotionId() {
    return mPromotionId;
  }  

  /** set the promotionId */
  public void setPromotionId(String pPromotionId) {
    mPromotionId = pPromotionId;
  }

  //---------------------------------------------------------------------
  // property: GiftHashCode
  //---------------------------------------------------------------------
  protected int mGiftHashCode = -1;
  /** get the gift hash code */
  public int getGiftHashCode() {
    return mGiftHashCode;
  }

  /** set the gift hash code */
  public void setGiftHashCode(int pGiftHashCode) {
    mGiftHashCode = pGiftHashCode;
  }

  //---------------------------------------------------------------------
  // property: Quantity
  //---------------------------------------------------------------------
  protected long mQuantity = 0;
  /** 
   * get the quantity of the gift to add to this order.
   */
  public long getQuantity() {
    return mQuantity;
  }

  /** 
   * set the quantity of the gift to add to this order.
   */
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }

  //---------------------------------------------------------------------
  // property: targetedQuantity
  //---------------------------------------------------------------------
  protected long mTargetedQuantity = 0;
  /** 
   * get the already targeted quantity of the gift to add to this order.
   */
  public long getTargetedQuantity() {
    return mTargetedQuantity;
  }

  /** 
   * set the already targeted quantity of the gift to add to this order.
   */
  public void setTargetedQuantity(long pTargetedQuantity) {
    mTargetedQuantity = pTargetedQuantity;
  }

  //---------------------------------------------------------------------
  // property: OrderDetailsMap
  //---------------------------------------------------------------------
  protected Map mOrderDetailsMap = null;
  /** get the orderDetailsMap */
  public Map getOrderDetailsMap() {
    return mOrderDetailsMap;
  }

  /** set the orderDetailsMap */
  public void setOrderDetailsMap(Map pOrderDetailsMap) {
    mOrderDetailsMap = pOrderDetailsMap;
  }

  //---------------------------------------------------------------------
  // property: targetedItemsMap
  //---------------------------------------------------------------------
  protected Map<String, Long> mTargetedItemsMap = null;
  /** 
   * Returns the targetedItemsMap that contains list of commerce item IDs with 
   * how much quantity of the gift that is targeted towards these commerce items.
   */
  public Map<String, Long> getTargetedItemsMap() {
    return mTargetedItemsMap;
  }

  /** 
   * Sets the targetedItemsMap that contains list of commerce item IDs with how 
   * much quantity of the gift that is targeted towards these commerce items.
   */
  public void setTargetedItemsMap(Map<String, Long> pTargetedItemsMap) {
    mTargetedItemsMap = pTargetedItemsMap;
  }

  //---------------------------------------------------------------------
  // property: Marker
  //---------------------------------------------------------------------
  protected RepositoryItem mMarker = null;
  /** Get the gwp marker for this order for this item */
  public RepositoryItem getMarker() {
    return mMarker;
  }

  /** Sets the gwp marker for this order for this item */
  public void setMarker(RepositoryItem pMarker) {
    mMarker = pMarker;
  }
  
  /**
   * UUID of the last target set iterated for this gift.  A gift might be met more than once
   * while pricing.  This property is used to determine whether quantity should
   * be increased
  */
  private UUID mLastTargetSetUUID;
  
  /**
   * Sets UUID of the last target set iterated for this gift
   * @param pLastTargetSetUUID UUID of the last target set iterated for this gift
  */
  public void setLastTargetSetUUID(UUID pLastTargetSetUUID)
  {
    // The calculator compares this with the current target set, and adds the detail's quantity
    // again only when it differs.
    mLastTargetSetUUID = pLastTargetSetUUID;
  }

  /**
   * Gets UUID of the last target set iterated for this gift.
  */
  public UUID getLastTargetSetUUID()
  {
    return mLastTargetSetUUID;
  }
  
  //---------------------------------------------------------------------
  /** 
   * Initialize this object to pull out the GWP info that can be derived.
   * @param pPromotionId the promotionId of the GWP promotion
   * @param pDiscountDetail the discount detail describing a single line item
   *  to add as a gift.
   * @exception PricingException if there is an error processing the attributes
   *  of the discountDetail.
   **/
  public GWPInfo(String pPromotionId, DiscountDetail pDiscountDetail) 
    throws PricingException
  {
    // A null promotion id throws before any field is set. A null pDiscountDetail fails at the
    // hashCode call.
    if(pPromotionId == null) {
      throw new PricingException(MessageFormat.format(Constants.GWP_PARAMETER_NULL,
                                                      "pPromotionId"));
    }
    setPromotionId(pPromotionId);
    // This is the same hash code the calculator uses in its map key and its order marker lookups,
    // so both must come from the same detail object.
    setGiftHashCode(pDiscountDetail.hashCode());

    //now we attempt to process the discountDetail and its' attributes.
    String value = null;
    long longValue = 0;
    Object objValue = pDiscountDetail.getAttribute(GWPDiscountCalculator.QUANTITY_ATTRIBUTE);
    // Only a String is accepted. Any other type, including a Long, is reported as an invalid
    // quantity.
    if(objValue != null && objValue instanceof String) {
      value = (String) objValue;
      try {
        // "2" gives 2. Text such as "2.0" or "" fails to parse and is wrapped in a
        // PricingException. Zero and negative values are stored as given.
        longValue = Long.parseLong(value);
        setQuantity(longValue);
      } catch(Exception exc) {
        throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                        GWPDiscountCalculator.QUANTITY_ATTRIBUTE),
                                   exc);
      }
    } else {
      throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                      GWPDiscountCalculator.QUANTITY_ATTRIBUTE));
    }

    //retrieves the attributes and puts it in the orderdetailsMap for the GWP object.
    Map orderDetailsMap = new HashMap();
    // The map holds autoRemove as a Boolean, and giftDetail and giftType as Strings. The
    // attributes are checked in this order, and the first bad one throws.
    setOrderDetailsMap(orderDetailsMap);
    objValue = pDiscountDetail.getAttribute(GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE);
    if(objValue != null && objValue instanceof String) {
      value = (String) objValue;
      try {
        // parseBoolean does not throw: any string other than "true", in any letter case, such as
        // "yes", yields false.
        boolean boolValue = Boolean.parseBoolean(value);
        orderDetailsMap.put(GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE,
                            boolValue);
      } catch(Exception exc) {
        throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                        GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE),
                                   exc);
      }
    } else {
      throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                      GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE));
    }
    objValue = pDiscountDetail.getAttribute(GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE);
    // giftDetail is stored as given, with no check against giftType.
    if(objValue != null && objValue instanceof String) {
      value = (String) objValue;
      orderDetailsMap.put(GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE,
                          value);
    } else {
      throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                      GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE));
    }
    objValue = pDiscountDetail.getAttribute(GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE);
    // giftType is not checked against the calculator's five allowed values here.
    if(objValue != null && objValue instanceof String) {
      value = (String) objValue;
      orderDetailsMap.put(GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE,
                          value);
    } else {
      throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                      GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE));
    }
  }


  /** 
   * increase gwp details quantity with quantity of details specified
   */
  public void increaseQuantity(DiscountDetail pDiscountDetail)
    throws PricingException
  {
    //now we attempt to process the discountDetail and its' attributes.
    String value = null;
    long longValue = 0;
    // The quantity is read again from the detail and added to the current total. With quantity
    // "2", the total goes 2, 4, 6 over two increases. The targeted quantity is not touched.
    Object objValue = pDiscountDetail.getAttribute(GWPDiscountCalculator.QUANTITY_ATTRIBUTE);
    if(objValue != null && objValue instanceof String) {
      value = (String) objValue;
      try {
        longValue = Long.parseLong(value);
        setQuantity(getQuantity() + longValue);
      } catch(Exception exc) {
        throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                        GWPDiscountCalculator.QUANTITY_ATTRIBUTE),
                                   exc);
      }
    } else {
      throw new PricingException(MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE,
                                                      GWPDiscountCalculator.QUANTITY_ATTRIBUTE));
    }
  }


  /**
   *  @beaninfo
   *  description: String description of this GWPInfo
   */
  @Override
  public String toString()
  {
    // lastTargetSetUUID is not included in this description.
    StringBuilder desc = new StringBuilder("GWPInfo:");
    desc.append(" promotionId=").append(getPromotionId());
    desc.append(" giftHashCode=").append(getGiftHashCode());
    desc.append(" quantity=").append(getQuantity());
    desc.append(" targetedQuantity=").append(getTargetedQuantity());
    desc.append(" orderDetailsMap=").append(getOrderDetailsMap());
    desc.append(" targetedItemsMap=").append(getTargetedItemsMap());
    desc.append(" marker=").append(getMarker());
    return desc.toString();
  }

} // end of class
