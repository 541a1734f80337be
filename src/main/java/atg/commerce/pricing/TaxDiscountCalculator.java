package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.definition.MatchingObject;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <code>TaxDiscountCalculator</code> prices tax for an order by finding matching discounts, and if found, it applies
 * those rules to the tax amount.
 */
public class TaxDiscountCalculator
  extends DiscountCalculatorService
  implements TaxPricingCalculator {
  /**
	 * class version string
	 */
	public static String CLASS_VERSION = 
	  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/TaxDiscountCalculator.java#1 $$Change: 683854 $";

  private static final String PERFORM_MONITOR_NAME = "TaxDiscountCalculator";

  /**
   * This must be set before start; doStartService refuses to start without it.
   */
  PricingTools mPricingTools;
   
  public void setPricingTools (PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  } 

  public PricingTools getPricingTools () {
    return mPricingTools;
  }
 
  /**
   * Prices a tax for the Order.
   *
   * @param pPriceQuote The TaxPriceInfo object to be priced
   * @param pOrder The Order to which the item belongs
   * @param pPricingModel The PricingModel
   * @param pLocale the user's locale
   * @param pProfile A RepositoryItem representing the user's profile
   * @param pExtraParameters optional Extra Parameters
   *
   * @exception PricingException if an error occurred during pricing
   **/
  public void priceTax(TaxPriceInfo pPriceQuote, 
                                    Order pOrder, 
                                    RepositoryItem pPricingModel, 
                                    Locale pLocale, 
                                    RepositoryItem pProfile, 
                                    Map pExtraParameters)
    throws PricingException {

    String perfName = "priceTax";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    // The finally block ends the monitor operation on every exit, including the early returns.
    // perfCancelled keeps it from ending an operation already cancelled.
    try {
      if (isLoggingDebug())
        logDebug("Pricing an Order's tax");
        
      // Use the qualifier service to see if the order should be discounted
      List commerceItems = pOrder.getCommerceItems();
      List priceQuotes = new ArrayList(commerceItems.size());      
      Iterator itemIterator = commerceItems.iterator();
      while (itemIterator.hasNext()) {
        CommerceItem item = (CommerceItem) itemIterator.next();
        if (item == null) {
          // Null entries are removed from the order's own item list. This keeps priceQuotes
          // index-aligned with commerceItems for wrapping.
          itemIterator.remove();
          continue;
        }
        priceQuotes.add(item.getPriceInfo());
      }

      MatchingObject ret = null;
      Qualifier qualifierService=null;

      // A matching object supplied in the extra parameters skips qualification entirely.
      if (pExtraParameters != null)
        ret = (MatchingObject)pExtraParameters.get("matchingObject");

      if(ret == null)
      {             
      qualifierService = 
        getQualifierService(pPricingModel, pExtraParameters);
      
      // If we still didn't find a QualifierService,
      // throw an exception as this is what the engine
      // catches for logging.
      if (qualifierService == null) {
        try {
          if(!perfCancelled) {
            // The operation is cancelled before throwing, and the flag stops the finally block
            // from also ending it.
            PerformanceMonitor.cancelOperation 
              (PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          } 
        } catch (PerfStackMismatchException psm) {
          if (isLoggingWarning())
            this.logWarning(psm);
        }
        throw new PricingException(Constants.QUALIFIER_SERVICE_NOT_SET);
      }

      // Wrap the commerce items
      List wrappedItems = qualifierService.wrapCommerceItems(commerceItems, 
                                                             priceQuotes);
 
      PricingContext pricingContext = getPricingTools()
                                    .getPricingContextFactory()
                                    .createPricingContext(wrappedItems, 
                                                          pPricingModel, 
                                                          pProfile, 
                                                          pLocale, 
                                                          pOrder, 
                                                          null);
  

      pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
      pricingContext.setTaxPriceQuote(pPriceQuote);
      ret =  qualifierService.findQualifyingOrder(pricingContext, 
                                                   pExtraParameters);

      // With no qualifying order the tax is left untouched and no adjustment is recorded.
      if (ret == null)
        // We didn't qualify for it, 
        // return without discounting an item
        return;
      }
      // Find amount to discount.
      // By default, this is the current tax amount.
      double currentAmount = 
        getAmountToDiscount(pPriceQuote, 
                            pOrder, 
                            pPricingModel, 
                            pLocale, 
                            pProfile, 
                            pExtraParameters);

      // What are we adjusting the price by
      double adjuster = getAdjuster(pPricingModel, pExtraParameters);
      // A NaN adjuster means no discount; the method returns before changing the quote.
      if (Double.isNaN(adjuster)) return;

      // What kind of adjustment (percent off, amount off)
      String discountType = getDiscountType(pPricingModel, pExtraParameters);
            
      // Do the calculation.
      double newAmount = 0.0d;
      for (int i = 0; i<ret.getQuantity(); i++) {
        // Each pass adjusts from the original currentAmount, not the previous result. Repeating
        // yields the same rounded value, and only the last one is set.
        newAmount = adjust(currentAmount, adjuster, discountType, pOrder.getId());
           
        if (isLoggingDebug())
          logDebug("rounding raw discounted tax price: " + newAmount);
        
        // round
        newAmount = getPricingTools().round(newAmount);
        
        if (isLoggingDebug())
          logDebug("rounded raw discounted tax price to: " + newAmount);
        
        pPriceQuote.setAmount(newAmount);
      }
      
      // record the pricing adjustment on the tax price quote.
      double adjustAmount = newAmount - currentAmount;
      // The adjustment is the rounded difference, recorded with quantity 1. Example: tax of 8.00
      // at 50% off becomes 4.00 with an adjustment of -4.00.
      pPriceQuote.getAdjustments()
                 .add(new PricingAdjustment(Constants.TAX_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
                                            pPricingModel,
                                            getPricingTools().round(adjustAmount),
                                            1L));
      
      // Set it to be discounted
      pPriceQuote.setDiscounted(true);
    }
    finally {
      try {
        if(!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }    
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }          
    }
  }

  /**
   * Find amount to discount.  By default, this is the current tax amount
   */
  protected double getAmountToDiscount(TaxPriceInfo pPriceQuote,
                                       Order pOrder,
                                       RepositoryItem pPricingModel,
                                       Locale pLocale,
                                       RepositoryItem pProfile,
                                       Map pExtraParameters)
    throws PricingException
  {
    // Subclasses can override this to discount something other than the full current tax amount.
    return pPriceQuote.getAmount();
  }

  /**
   *  Makes sure that the pricing tools have been set.  
   **/
  @Override
  public void doStartService()
    throws ServiceException
  {
    if (getPricingTools() == null)
      throw new ServiceException(MessageFormat.format(Constants.PROPERTY_NOT_SET,
                                                      "pricingTools"));
  }
  
}
