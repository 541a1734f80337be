package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.promotion.GWPMarkerManager;
import atg.core.util.Range;
import atg.markers.MarkerException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class performs pricing calculations for promotions that correspond to
 * GiftWithPurchase promotions.  A GWPMarkerManager is used to dig out the
 * information about these promotions.
 *
 * Note that GWPPriceCalculator does NOT trigger an adjustment recalculation.
 * 
 */


public class GWPPriceCalculator extends ItemDiscountCalculator
		implements PromotionProcessingComponent {

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/GWPPriceCalculator.java#1 $$Change: 683854 $";

  private static final String PERFORM_MONITOR_NAME = "GWPPriceCalculator";


  //-------------------------------------
  // property: GWPMarkerManager
  //-------------------------------------
  protected GWPMarkerManager mGwpMarkerManager = null;

  /**
   * Gets the GWP Marker Manager
   **/
  public GWPMarkerManager getGwpMarkerManager() {
    return mGwpMarkerManager;
  }

  /**
   * Sets the GWP Marker Manager
   **/
  public void setGwpMarkerManager(GWPMarkerManager pGwpMarkerManager) {
    mGwpMarkerManager = pGwpMarkerManager;
  }

  //-------------------------------------

  
  //-------------------------------------
  // method invoke
  //-------------------------------------

  /**
   * This method trivially examines the PricingContext and calls
   * priceItems to actually do the work. This does not trigger adjusment
   * recalculation.
   * @param pPricingModels
   * @param pPricingContext
   * @param pExtraParameters
   * @see #priceItems
   */
  public void invoke(Collection<RepositoryItem> pPricingModels, PricingContext pPricingContext,
      Map pExtraParameters) throws PricingException {

    List<FilteredCommerceItem> items = pPricingContext.getItems();
    List<ItemPriceInfo> priceQuotes = null;
    
    if (items != null) {
      // Quotes are collected in item order so quote i belongs to item i; applyExistingGWP relies
      // on that pairing. When items is null both lists stay null and priceItems is still called.
      priceQuotes = new ArrayList<ItemPriceInfo>(items.size());
      for (FilteredCommerceItem item : items) {
        priceQuotes.add(item.getPriceQuote());
      }
    }
    
    
    priceItems(priceQuotes, items, 
        pPricingContext.getPricingModel(), pPricingContext.getLocale(), 
        pPricingContext.getProfile(), pPricingContext.getOrder(), pExtraParameters);

  }
  

  /**********
   * When no pricing model is given, this method applies GWP by finding all
   * existing GWP markers on the items and, for each, applying the
   * corresponding free discount for the marker's quantity.
   *
   * priceItems re-uses existing PriceInfo and applies DiscountStructure
   * to it.
   **********/
  private static final String methodName = "priceItems";
  /**
   * Does nothing but the performance bracketing unless pPricingModel is null. pPriceQuotes must
   * line up index by index with pItems.
   */
  public void priceItems ( List pPriceQuotes, 
                           List pItems, 
                           RepositoryItem pPricingModel,
                           Locale pLocale, 
                           RepositoryItem pProfile, 
                           Order pOrder,
                           Map pExtraParameters) throws PricingException {

    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, methodName);
    boolean perfCancelled = false;

    try {
      // With a null PricingModel, all existing free gift prices are
      // reapplied from the GWP markers.
      if (pPricingModel == null) {
        
        // The context starts with a null pricing model; applyExistingGWP overwrites its pricing
        // model and item list for each marker it handles.
        PricingContext pricingContext =
            getPricingTools().getPricingContextFactory().createPricingContext(
                pItems, pPricingModel, pProfile, pLocale, pOrder, null);
        
        
        
        if (isLoggingDebug()) {
          logDebug("pPricingModel is null so pre-calc applying existing GWP discounts.");
        }
        
        applyExistingGWP(pricingContext, pPriceQuotes, pExtraParameters);
      }
    } finally {

      // A stack mismatch from the monitor is logged as a warning, never thrown, so it cannot hide
      // a PricingException from the try block.
      if (!perfCancelled) {
        try {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, methodName);
          perfCancelled = true;
        } catch (PerfStackMismatchException pse) {
          if(isLoggingWarning()) {
            logWarning(pse);
          }
        }
      }
    }
  }


  /**********
   * For the existing GWP markers, create the corresponding 100% discounts.
   * 
   * Handles creation of the DiscountStructure.
   **********/
  public void applyExistingGWP(PricingContext pPricingContext, 
      List<ItemPriceInfo> pPriceQuotes, 
      Map pExtraParameters) throws PricingException {
    List<CommerceItem> items = pPricingContext.getItems();
    // We have no reusable QualifiedItems on this code path.
    QualifiedItem qualifiedItem = null;
    
    // Create a discount that gives 100% off.
    DiscountStructure freeDiscount = new DiscountStructure(null);
    // Adjuster really is 'off; this is the amount to pay'
    freeDiscount.setAdjuster(0.00);
    freeDiscount.setDiscountType(Constants.FIXED_PRICE);

    Map<DetailedItemPriceInfo, List<Range>> detailRangeMap = 
      new HashMap<DetailedItemPriceInfo, List<Range>>();

    RepositoryItem promotion = null;
    
    // The index is advanced before any item is skipped, so it keeps pointing at the matching entry
    // in pPriceQuotes.
    int itemIndex = -1;
    for (CommerceItem item : items) {
      ++itemIndex;
      GWPMarkerManager manager = getGwpMarkerManager();
      RepositoryItem[] gwpItemMarkers;
      try {
        // A MarkerException becomes a PricingException, which stops pricing for all remaining
        // items.
        gwpItemMarkers = manager.getItemMarkers(item, null, -1);
      } catch (MarkerException e) {
        throw new PricingException(e);
      }
      // Items with no markers are left unpriced here; an empty array simply runs the inner loop
      // zero times.
      if (gwpItemMarkers != null) {
        FilteredCommerceItem filteredItem = null;
        ItemPriceInfo priceQuote = 
          pPriceQuotes.get(itemIndex);
        // Since FilteredCommerceItem is required, wrap the CommerceItem
        if (!(item instanceof FilteredCommerceItem)) {
          filteredItem = 
            new FilteredCommerceItem(item);
          // The wrapper is given the quote from the list so that discounting writes into the same
          // ItemPriceInfo the caller holds.
          filteredItem.setPriceQuote(priceQuote);
        } else {
          filteredItem = (FilteredCommerceItem) item;
        }
        
        List itemList = new ArrayList();
        itemList.add(filteredItem);
        
        // The pricing context is used for filtering; since we're filtering
        // a single item against multiple potential promotions, we
        // save the quantity and restore it each time through the loop.
        long originalQuantity = filteredItem.getQuantity();

        
        // Now do the filtering and discounting, based on the quantity in
        // each marker.
        qualifiedItem = new QualifiedItem(filteredItem);
        // One shared fixed-price-of-zero structure serves every marker and item.
        qualifiedItem.setDiscount(freeDiscount);
        qualifiedItem.setQualifyingDetailsMap(detailRangeMap);
        
        // Each marker carries its corresponding promotion.
        long quantity = 0; // quantity for pricing this pass
        String promoId = null;
        long quantityNotApplied = 0;
        
        for(RepositoryItem marker : gwpItemMarkers) {
          // Correlate each marker with a promotion so we can qualify below
          promoId = manager.getPromotionId(marker);
          
          // Get the promotion, since we need the repository item more than the id
          try {
            promotion = getPromotionTools().lookupPromotion(promoId);
          } catch (RepositoryException re) {
            throw new PricingException(re);
          }
          
          // The shared context now holds this marker's promotion and is not restored afterwards.
          pPricingContext.setPricingModel(promotion);
          
          // Get the quantities we're supposed to price from the marker.
          quantity = manager.getAutomaticQuantity(marker);
          // For example, 1 automatic and 2 selected units make 3 units to make free.
          quantity += manager.getSelectedQuantity(marker);

          
          pPricingContext.setItems(itemList);
          List<FilteredCommerceItem> filteredItems = new ArrayList<FilteredCommerceItem>();
          
          try {
            getQualifierService()
              .filterItems(Constants.TARGET_FILTER_CONTEXT,
                         pPricingContext, pExtraParameters, null, null, filteredItems);
            
            // Did this item  qualify? Then price it; otherwise:
            // if it fails promo, don't price it but DO decrement the marker qty
            boolean itemValid = true;
            // An empty result means the item failed this promotion's filter, so the whole marker
            // quantity counts as not applied.
            if (filteredItems.size() <= 0) {
              itemValid = false;
            }
            if(itemValid) {
              // Any quantity that doesn't fit the valid ranges is not applied.
              quantityNotApplied = determineNextRangeMap(qualifiedItem, quantity, 
                    pPricingContext, pExtraParameters);
              priceQualifyingItem(qualifiedItem, pPriceQuotes, items,
                  promotion, pPricingContext.getProfile(), 
                  pPricingContext.getLocale(), pPricingContext.getOrder(), pExtraParameters);
            } else {
              quantityNotApplied = quantity;
            }
          } finally {
            // Reset
            filteredItem.setQuantity(originalQuantity);
          }
          // The marker is reduced only when there is an order and some units were left over. For
          // example, 3 requested and 2 covered reduces it by 1. Any failure becomes a
          // PricingException.
          if (pPricingContext.getOrder() != null && quantityNotApplied > 0) {
            try {
              manager.decreaseItemMarkerQuantity(pPricingContext.getOrder(),
                item, marker, quantityNotApplied, false);
            } catch(Exception me) {
              throw new PricingException(me);
            }
          }
        }
      }
    }
  }
  

  /********************
   * Rolls the requested quantity over the item's ranges that are valid
   * for the target, and stores the resulting ranges per
   * DetailedItemPriceInfo as the qualifying details map of the given
   * QualifiedItem, to be used by priceQualifyingItem.
   *
   * Returns the part of the requested quantity that could not be
   * covered by the valid ranges.
   *
   ********************/
  protected long determineNextRangeMap(QualifiedItem pQualifiedItem, 
      long pQuantity, 
      PricingContext pPricingContext, 
      Map pExtraParametersMap) throws PricingException {
    
    // Counts down the units still to be placed and is returned as the uncovered remainder.
    long invalidQuantity = pQuantity;
    
    FilteredCommerceItem filteredItem = 
      pQualifiedItem.getItem();
    
    Map<DetailedItemPriceInfo, List<Range>> validRangesMap = 
      filteredItem.getDetailsRangesValidForTarget();
    
    Map<DetailedItemPriceInfo, List<Range>> nextRangesMap = 
      new HashMap<DetailedItemPriceInfo, List<Range>>();
    
    // Replaces the qualifying map before filling it, so ranges from an earlier marker are never
    // priced again. If nothing fits, the map stays empty.
    pQualifiedItem.setQualifyingDetailsMap(nextRangesMap);
    
    Range nextRange = null;
    List<Range> nextRangeList = null;
    
    // Which details are used first follows the iteration order of the valid-ranges map.
    for (Map.Entry<DetailedItemPriceInfo, List<Range>>  entry : validRangesMap.entrySet()) {
      if(invalidQuantity <= 0) {
        break;
      }
      
      nextRangeList = 
        new ArrayList<Range>();
      
      for(Range range : entry.getValue()) {
        if(invalidQuantity <= 0) {
          break;
        }
        
        // Split this range down (once) into what will apply as a discount.
        if(range.getSize() > invalidQuantity) {
          // Only part of this range applies
          nextRange = 
            new Range(range.getLowBound(), range.getLowBound()+invalidQuantity-1);
        } else {
          // A new Range is built, so the stored list never shares Range objects with the
          // valid-ranges map.
          nextRange = 
            new Range(range.getLowBound(), range.getHighBound());
        }
        
        nextRangeList.add(nextRange);
        invalidQuantity -= nextRange.getSize();
      }
      
      
      // Details that received no range are left out of the map entirely.
      if(nextRangeList.size() >0) {
        nextRangesMap.put(entry.getKey(), nextRangeList);
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving with invalidQuantity=" + invalidQuantity);
    }
    // Never negative, because each piece taken is no larger than the remainder. A request of zero
    // or less comes back unchanged with an empty map.
    return invalidQuantity;
  }
  
//------------------------------------
  
}  // end class GWPPriceCalculator
