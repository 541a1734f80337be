package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountDetail;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.promotion.GWPMarkerManager;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.core.util.Range;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The discount calculator responsible for GWP goods.
 *
 * This object works in conjunction with the GWPMarkerManager, whose order
 * markers record the gift quantities already associated with an order for a
 * promotion and gift.
 * <p>
 * The discount details supported by this calculator are:
 *  (1) quantity
 *  (2) autoRemove
 *  (3) giftType
 *  (4) giftDetail
 * 
 */
public class GWPDiscountCalculator
  extends ItemDiscountCalculator
  implements CalculatorInfoProvider
{
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/GWPDiscountCalculator.java#1 $$Change: 683854 $";

  //-------------------------------------
  /** The performance monitoring name identifier */
  private static final String PERFORM_MONITOR_NAME = "GWPDiscountCalculator";

  /**
   * These names are the keys GWPInfo reads from each discount detail, and the ones
   * getCalculatorInfo declares. Renaming one here changes both sides.
   */
  public static final String GWP_CALCULATOR_TYPE = "gwp";
  public static final String DISCOUNT_DETAIL_NAME = "gift";
  public static final String AUTO_REMOVE_ATTRIBUTE = "autoRemove";
  public static final String QUANTITY_ATTRIBUTE = "quantity";
  public static final String GIFT_TYPE_ATTRIBUTE = "giftType";
  public static final String GIFT_DETAIL_ATTRIBUTE = "giftDetail";

  /**
   * These are the only values offered for giftType in getCalculatorInfo.
   */
  public static final String GWP_GIFT_TYPE_SKU = "sku";
  public static final String GWP_GIFT_TYPE_PRODUCT = "product";
  public static final String GWP_GIFT_TYPE_CATEGORY = "category";
  public static final String GWP_GIFT_TYPE_SKU_CONTENT_GROUP = "skuContentGroup";
  public static final String GWP_GIFT_TYPE_PRODUCT_CONTENT_GROUP = "productContentGroup";


  public static enum GWP_GIFT_TYPES { GWP_GIFT_TYPE_SKU,GWP_GIFT_TYPE_PRODUCT,GWP_GIFT_TYPE_CATEGORY,GWP_GIFT_TYPE_SKU_CONTENT_GROUP,GWP_GIFT_TYPE_PRODUCT_CONTENT_GROUP };

  //---------------------------------------------------------------------
  // property: GwpMarkerManager
  //---------------------------------------------------------------------
  protected GWPMarkerManager mGwpMarkerManager = null;
  /**
   * Returns the gWPMarkerManager from the component.
   * @return gWPMarkerManager
   */
  public GWPMarkerManager getGwpMarkerManager() {
    return mGwpMarkerManager;
  }

  /**
   * Sets the value of gWPMarkerManager property.
   * @param pGwpMarkerManager
   */
  public void setGwpMarkerManager(GWPMarkerManager pGwpMarkerManager) {
    mGwpMarkerManager = pGwpMarkerManager;
  }

  //-------------------------------------
  /**
   * This method is the execution point for the discount portion of the
   * promotion pricing. It first checks to see whether the qualifying items
   * for this promotion was determined in the findQualifyingItems method. If
   * so, it will walk through all the discount details associated with the
   * discount structure related to the promotion that works. For each
   * discount detail, the method subtracts the already targeted quantity and
   * the order marker quantity from the gift quantity and figures out how many
   * items can still be priced as gifts. This quantity is the number of free
   * gifts given to the user based on this single promotion.
   * @param pPriceQuotes the list of PricingQuotes for all commerce items in
   * the order. The results of the pricing will be added into this list.
   * @param pItems the list of commerce items in the order to be priced.
   * @param pPricingModel the promotion definition.
   * @param pLocale the locale of the user.
   * @param pProfile the profile of the user receiving this promotion.
   * @param pOrder the order being priced.
   * @param pExtraParameters a map of extra parameters.
   * @exception atg.commerce.pricing.PricingException if a pricing error is
   * encountered.
   */
  @Override
  public void priceItems(List pPriceQuotes,
                         List pItems,
                         RepositoryItem pPricingModel,
                         java.util.Locale pLocale,
                         RepositoryItem pProfile,
                         Order pOrder,
                         Map pExtraParameters)
    throws atg.commerce.pricing.PricingException
  {
    String perfOperation = "priceItems";
    // The operation is started before the try, so the finally ends it on every path, including the
    // early returns and thrown exceptions.
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfOperation);
    boolean perfCancelled = false;
    try {
      if(pPricingModel == null) {
        if(isLoggingDebug()) {
          logDebug("pPricingModel is null so leaving.");
        }
        return;
      }

      // One context is built per call and shared by every determineNextRangeMap call below.
      PricingContext pricingContext = 
        getPricingTools().getPricingContextFactory().createPricingContext(pItems, pPricingModel, 
                                                                          pProfile, pLocale, pOrder, null);

      // Without an order the gift markers cannot be read, and without pExtraParameters there is
      // nowhere to keep gwpInfos. Both cases return without pricing anything.
      if (pOrder == null || pExtraParameters == null)
        return;

      // The flag is cleared first, so a value left on the map by an earlier call is not taken as
      // applying to this promotion.
      pExtraParameters.remove("didPromotionApply");

      Collection<QualifiedItem> qualifyingItems = findQualifyingItems(pPriceQuotes, pItems, pPricingModel, pProfile, pLocale, 
                                                                      pOrder, pExtraParameters);

      // a collection of QualifiedItems was returned, which means one or more of the items 
      // in the order qualified for the gwp promotion
      if ((qualifyingItems != null) && (qualifyingItems.size() > 0)) {
        // set a flag in the pExtraParameters map to indicate that this promotion did get applied.  
        pExtraParameters.put("didPromotionApply", Boolean.TRUE);

        // gwpInfos lives in pExtraParameters and is shared by every call given the same map. Gifts
        // already targeted in earlier calls therefore count against the total here.
        Map<GWPMultiHashKey, GWPInfo> gwpInfos =
          (Map<GWPMultiHashKey, GWPInfo>)pExtraParameters.get("gwpInfos");
        if (gwpInfos == null) {
          gwpInfos = new HashMap<GWPMultiHashKey, GWPInfo>();
          pExtraParameters.put("gwpInfos", gwpInfos);
        }

        // This map is local to this call. Each detail's order marker is fetched at most once per
        // call, and the cached total is reused for later qualified items.
        Map<DiscountDetail, Long> markersMap = new HashMap<DiscountDetail, Long>(); 
        // iterate over the qualifying items.  each QualifyingItem contains a FCI
        // and a list of DiscountDetails that apply for that item
        for (QualifiedItem qualifiedItem : qualifyingItems) {
          DiscountStructure discountStructure = qualifiedItem.getDiscount();
          List<DiscountDetail> discountDetails = discountStructure.getDiscountDetails();

          if ((discountDetails != null) && (discountDetails.size() > 0)) {
            int giftHashCode = -1;
            GWPMultiHashKey multiKey = null;
            GWPInfo gwpInfo = null;
            GWPMarkerManager manager = getGwpMarkerManager();
            int detailIndex = 0;
            for (DiscountDetail discountDetail : discountDetails) {
              // The index is 1-based: the first detail uses key 1 in the item's iterator index
              // map.
              detailIndex++;
              giftHashCode = discountDetail.hashCode();
              // The key pairs the promotion id with the detail's hash code. The same gift under
              // two promotions is tracked separately, and details with equal hash codes under one
              // promotion share one GWPInfo.
              multiKey = new GWPMultiHashKey(new Object[] { pPricingModel.getRepositoryId(), giftHashCode});
              gwpInfo = gwpInfos.get(multiKey);
              if (gwpInfo == null) {
                // The constructor throws PricingException if quantity, autoRemove, giftDetail or
                // giftType is missing or not a String.
                gwpInfo = new GWPInfo(pPricingModel.getRepositoryId(), discountDetail);
                gwpInfo.setLastTargetSetUUID(qualifiedItem.getTargetSetUUID());
                gwpInfos.put(multiKey, gwpInfo);
              } else {
                // check if target set has been changed
                UUID lastTargetSetUUID = gwpInfo.getLastTargetSetUUID();
                // A detail met again in a different target set adds its quantity again. Met again
                // within the same set, it is counted once. For example, quantity "1" across three
                // qualified items from two target sets totals 2. getTargetSetUUID must not be null
                // here.
                if (!qualifiedItem.getTargetSetUUID().equals(lastTargetSetUUID)) {
                  // this gift appears more than once.  we need to increase the
                  // GWPInfo.quantity for this gift
                  gwpInfo.setLastTargetSetUUID(qualifiedItem.getTargetSetUUID());
                  gwpInfo.increaseQuantity(discountDetail);
                }
              }
              
              if (gwpInfo.getTargetedItemsMap() == null)
                gwpInfo.setTargetedItemsMap(new HashMap<String, Long>());

              // process the qualifying items
              if (qualifiedItem.getItem() != null) {
                // A detail whose item quantity is 0 is skipped, and its markers are never fetched.
                long quantity = getQualifiedItemQuantity(qualifiedItem, detailIndex);
                if (quantity > 0) {
                  // substract order markers (GWP Marker) for this item and promotion
                  long remainingQuantity = gwpInfo.getQuantity() - gwpInfo.getTargetedQuantity();
                  Long markerQuantity = markersMap.get(discountDetail);
                  if (markerQuantity == null) {
                    markerQuantity = Long.valueOf(0);
                    RepositoryItem[] orderMarkers =
                      manager.getOrderMarkers(pOrder, pPricingModel.getRepositoryId(), giftHashCode);
                    if (orderMarkers != null) {
                      // More than one marker for one promotion and gift hash code is treated as a
                      // pricing error.
                      if (orderMarkers.length > 1)
                        throw new PricingException("More than one order marker for given promotion id and gift hash code");
                      else if (orderMarkers.length > 0) {
                        markerQuantity = manager.getAutomaticQuantity(orderMarkers[0]);
                        markerQuantity += manager.getSelectedQuantity(orderMarkers[0]);
                      }
                    }
                    markersMap.put(discountDetail, markerQuantity);
                  }
                  remainingQuantity -= markerQuantity.longValue();
                  // Once marker and targeted quantities use up the total, this detail adds no more
                  // gifts.
                  if (remainingQuantity <= 0)
                    continue;
                  
                  // the number of free gifts we can add into the order
                  quantity = 0;
                  // check if this loop is still required
                  if (remainingQuantity <= 0)
                    break;
                  // The quantity is capped at what remains. For example, 2 remaining against an
                  // item quantity of 5 prices 2.
                  quantity = getQualifiedItemQuantity(qualifiedItem, detailIndex);
                  // limit the quantity to the number of gifts still targetable
                  if (remainingQuantity < quantity) {
                    quantity = remainingQuantity;
                  }

                  if (quantity > 0) {
                    // we need to determine the range map to be used to price the qualifying item;
                    // this will generate a map of detailedItemPriceInfos and ranges that is used to
                    // determine the unit prices for each sku.
                    determineNextRangeMap(qualifiedItem, quantity, pricingContext, pExtraParameters);
                    priceQualifyingItem(qualifiedItem, pPriceQuotes, pItems, pPricingModel, pProfile, pLocale, pOrder, pExtraParameters);
                    remainingQuantity = remainingQuantity - quantity;
                    // The per-item tally is keyed by commerce item id and accumulates across
                    // details and calls that share gwpInfos.
                    Long currentTargetedQuantityO = gwpInfo.getTargetedItemsMap().get(qualifiedItem.getItem().getId());
                    long currentTargetedQuantity = 0;
                    if (currentTargetedQuantityO != null)
                      currentTargetedQuantity = currentTargetedQuantityO.longValue();
                    gwpInfo.getTargetedItemsMap().put(qualifiedItem.getItem().getId(), Long.valueOf(currentTargetedQuantity + quantity));
                    // Raising the targeted total leaves less for later qualified items and later
                    // calls.
                    gwpInfo.setTargetedQuantity(gwpInfo.getTargetedQuantity() + quantity);
                  }
                }
              }
            }
          }
        }
        // Returning inside the try still runs the finally, which ends the performance operation.
        return;
      } else {
        //no qualifying items
        if(isLoggingDebug())
          logDebug("No qualifying items");            
      }
    } finally {
      try {
        // A stack mismatch is only logged, so a failure of the performance monitor never replaces
        // the pricing result or an exception already thrown.
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfOperation);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException ex) {
        if (isLoggingWarning())
          logWarning(ex);
      }
    }

  }

  /**
   * The method will determine the range map to be used for pricing based on the quantity
   * required for this detail and with the targetable ranges of ddiis contained
   * within the qualifiedItem
   * @param pQualifiedItem qualified item
   * @param pQuantity quantity required for this detail
   * @param pPricingContext
   * @return the part of the quantity that could not be covered by the targetable ranges
   * @throws PricingException if an error occured during pricing.
   */
  @SuppressWarnings("unchecked")
  protected long determineNextRangeMap(QualifiedItem pQualifiedItem, long pQuantity, PricingContext pPricingContext, Map pExtraParametersMap)
    throws PricingException
  {
    // This is the count of units not yet covered by a range. It is returned, so 0 means the
    // request was fully covered.
    long invalidQuantity = pQuantity;
    
    FilteredCommerceItem filteredItem = pQualifiedItem.getItem();
    
    // get ranges valid for targeting 
    Map<DetailedItemPriceInfo, List<Range>> validRangesMap = filteredItem.getDetailsRangesValidForTarget();
    // map used for storing the next range map
    Map<DetailedItemPriceInfo, List<Range>> nextRangesMap = new HashMap<DetailedItemPriceInfo, List<Range>>();
    // The new map is attached before it is filled. Any previous qualifying details map on the item
    // is dropped, even if no range is added.
    pQualifiedItem.setQualifyingDetailsMap(nextRangesMap);
  
    Range nextRange = null;
    List<Range> nextRangeList = null;

    // Ranges are consumed in the valid-ranges map's iteration order, so which price infos are used
    // first depends on that order.
    Iterator<Map.Entry<DetailedItemPriceInfo, List<Range>>> iter = validRangesMap.entrySet().iterator();
    Map.Entry<DetailedItemPriceInfo, List<Range>> rangeEntry;
    while (iter.hasNext()) {
      if (invalidQuantity <= 0)
        break;
      rangeEntry = iter.next();
      nextRangeList = new ArrayList<Range>();
      for (Range range : rangeEntry.getValue()) {
        if (invalidQuantity <= 0)
          break;
        // create a new range using a size relative to the quantity
        if (range.getSize() > invalidQuantity)
          nextRange = new Range(range.getLowBound(), range.getLowBound() + invalidQuantity - 1);
        else
          nextRange = new Range(range.getLowBound(), range.getHighBound());
        // A range larger than what remains is trimmed from its low bound so that its size equals
        // the remainder. For example, range 3..7 with 2 still needed becomes 3..4.
        nextRangeList.add(nextRange);
        invalidQuantity -= nextRange.getSize();
      }
      // Price infos that contributed no range are left out of the map.
      if (nextRangeList.size() > 0)
        nextRangesMap.put(rangeEntry.getKey(), nextRangeList);
    }

    if(isLoggingDebug()) {
      logDebug("Leaving with invalidQuantity=" + invalidQuantity);
    }

    // If 4 units are needed and the valid ranges have sizes 1 and 2, this returns 1.
    return invalidQuantity;
  }

  /**
   * The method will determine the quantity of a qualified item, taking into consideration
   * the index of a discount detail
   * @param pQualifiedItem qualified item
   * @param pDetailIndex the index of a discount detail
   * @return quantity of a qualified item
   */
  protected long getQualifiedItemQuantity(QualifiedItem pQualifiedItem, int pDetailIndex) {
    long quantity = 0;

    // When an iterator index map exists, it alone decides the result. An index missing from it
    // gives 0, and the ranges are not consulted.
    Map<Integer, Long> iteratorIndexMap = pQualifiedItem.getIteratorIndexMap();
    if (iteratorIndexMap != null) {
      Long iteratorQuantity = iteratorIndexMap.get(pDetailIndex);
      if (iteratorQuantity != null)
        quantity = iteratorQuantity;
    }
    // without an iterator index map, sum the sizes of the qualifying ranges
    else {
      // For example, ranges 0..1 and 5..5 give 2 + 1 = 3.
      Map<DetailedItemPriceInfo, List<Range>> rangesMap = pQualifiedItem.getQualifyingDetailsMap();
      if (rangesMap != null) {
        Iterator<List<Range>> iter = rangesMap.values().iterator();
        while (iter.hasNext()) {
          List<Range> ranges = iter.next();
          if (ranges != null) {
            Iterator<Range> iterator = ranges.iterator();
            while (iterator.hasNext()) {
              Range range = iterator.next();
              quantity += range.getSize();
            }
          }
        }
      }
    }
    return quantity;
  }

  /**
   * This method exposes the info for the Promo Admin editor
   */
  public CalculatorInfo getCalculatorInfo()
  {
    // All four attributes are required, and giftType is limited to the five strings above. GWPInfo
    // reads every value as a String and parses quantity and autoRemove itself.
    CalculatorInfo info = new CalculatorInfo(GWP_CALCULATOR_TYPE);

    // Define the attributes of the calculator
    DiscountAttributeInfo[] atts = new DiscountAttributeInfo[4];

    atts[0] = new DiscountAttributeInfo(GIFT_TYPE_ATTRIBUTE);
    atts[0].setDataType(String.class);
    atts[0].setRequired(true);
    atts[0].setEnumeratedValues(new String[] { GWP_GIFT_TYPE_SKU, 
                                               GWP_GIFT_TYPE_PRODUCT, 
                                               GWP_GIFT_TYPE_CATEGORY,
                                               GWP_GIFT_TYPE_SKU_CONTENT_GROUP,
                                               GWP_GIFT_TYPE_PRODUCT_CONTENT_GROUP });

    atts[1] = new DiscountAttributeInfo(GIFT_DETAIL_ATTRIBUTE);
    atts[1].setDataType(String.class);
    atts[1].setRequired(true);

    atts[2] = new DiscountAttributeInfo(AUTO_REMOVE_ATTRIBUTE);
    atts[2].setDataType(Boolean.class);
    atts[2].setRequired(true);

    atts[3] = new DiscountAttributeInfo(QUANTITY_ATTRIBUTE);
    atts[3].setDataType(Long.class);
    atts[3].setRequired(true);

    // Set the attributes into the discount detail array for the calculator
    CalculatorInfo.DiscountDetailInfo[] details = new CalculatorInfo.DiscountDetailInfo[1];

    // The calculator declares exactly one discount detail, named "gift".
    details[0] = info.createDiscountDetailInfo();
    details[0].setName(DISCOUNT_DETAIL_NAME);
    details[0].setDetailAttributes(atts);

    // This sets detail into the calculator
    info.setDiscountDetailInfos(details);
    return info;
  }

} // end of class
