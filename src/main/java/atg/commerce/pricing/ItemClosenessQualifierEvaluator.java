package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class evaluates the closenessQualifier properties of item promotions.
 * If a closenessQualifier can be satisfied by the items in an order, then
 * that is recorded on the price info of the qualifying items.
 *
**/


public class ItemClosenessQualifierEvaluator extends ClosenessQualifierEvaluator {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/ItemClosenessQualifierEvaluator.java#1 $$Change: 683854 $";
    
  // profiling tools
  private static final String PERFORM_MONITOR_NAME = "ItemClosenessQualifierEvaluator";

  /**
   * Evaluates closenessQualifiers
   * 
   * Instead evaluateClosenessQualifier(PricingContext, Map) should be used.
   * 
   * @param pPriceQuotes the price quotes of the items
   * @param pItems The items to whose priceQuotes we add ClosenessQualifiers for promotions that depend on them
   * @param pPricingModel the pricing model to evaluate
   * @param pProfile just passed through
   * @param pLocale just passed through
   * @param pOrder just passed through.
   * @param pExtraParameters the extra parameters passed through the engine
   * @exception PricingException fails on nulls
   * @see atg.commerce.pricing.ClosenessQualifierEvaluator
   * 
   * @deprecated use evaluateClosenessQualifier(PricingContext, Map)
   */
  @Deprecated
  public void evaluateClosenessQualifier ( List pPriceQuotes, 
                                           List pItems, 
                                           RepositoryItem pPricingModel,
                                           RepositoryItem pProfile, 
                                           Locale pLocale, 
                                           Order pOrder, 
                                           Map pExtraParameters) 
    throws PricingException {    

    Qualifier qualifier = getQualifierService();
    // Pairs each quote with its item and builds a context, so both entry points share one code
    // path.
    List priceItemInfos = qualifier.wrapCommerceItems(pItems, pPriceQuotes); 
    PricingContext context = 
      qualifier.getPricingTools().getPricingContextFactory().createPricingContext(priceItemInfos, pPricingModel, 
          pProfile, pLocale, pOrder, null);
    evaluateClosenessQualifier(context, pExtraParameters);
  }

  public void evaluateClosenessQualifier(PricingContext pPricingContext, Map pExtraParameters) 
    throws PricingException {  
    
    checkForNullParameters(pPricingContext, pPricingContext.getPricingModel(), pPricingContext.getItems(), "nullItem");

    if (isLoggingDebug()) {
      logDebug("Evaluating closenessQualifiers in PricingModel: " +  pPricingContext.getPricingModel() +
			   ", for Items: " + pPricingContext.getItems() + 
			   ", in Order: " + pPricingContext.getOrder());
    }

    // Returns before the performance operation starts, so no matching endOperation is needed.
    if (!isUpsellable(pPricingContext.getPricingModel())) {
      return;
    }
    
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,"evaluateItemClosenessQualifier");
    boolean perfCancelled = false;
    // The finally block ends the monitor operation on every exit, an exception included.
    try {
    
      // The property must hold a collection, because size() is called on it directly.
      Collection closenessQualifiers = 
  	(Collection) 
  	pPricingContext.getPricingModel().getPropertyValue(getPricingModelProperties().
  							      getClosenessQualifiers());
      switch (closenessQualifiers.size()) {
      case 0: {}
      break;
      
      case 1: {
        Object[] qualifiers = closenessQualifiers.toArray();
        // The context's pricing model is replaced by the closeness qualifier and not restored, so
        // after this call it no longer holds the promotion.
        pPricingContext.setPricingModel((RepositoryItem) qualifiers[0]);
        evaluateQualifier(pPricingContext, pExtraParameters);
      }
      break;
      
      default: {
        // Sorting a copy leaves the repository property value untouched.
        LinkedList sortedQualifiers = new LinkedList(closenessQualifiers);

        Collections.sort(sortedQualifiers, getPricingModelComparator());
      
        // See if at least one of these is qualified; if so, ignore any others
        // that are not of the same equivalence class.

        Iterator qualifierIter = sortedQualifiers.iterator();
        boolean qualified = false;
        RepositoryItem qualifiedClosenessQualifier = null;
        RepositoryItem closenessQualifier = null;
        while (qualifierIter.hasNext())
        {
  	closenessQualifier = (RepositoryItem) qualifierIter.next();
  	// Sorting places equally ranked qualifiers next to each other. After the first one qualifies,
  	// the others of the same rank are still evaluated and recorded, and the loop stops at the
  	// first different rank. With ranks A, A, B and the first A qualifying, both A's are evaluated
  	// and B is skipped.
  	if (qualified && getPricingModelComparator().
  	    compare(closenessQualifier, qualifiedClosenessQualifier) != 0) 
  	{
  	  break;
  	}
	
  	pPricingContext.setPricingModel(closenessQualifier);
  	// If this single closenessQualifier was satisfied, it is recorded on the qualifying items
  	boolean thisQualified = evaluateQualifier(pPricingContext, pExtraParameters);
  	if (!qualified && thisQualified) {
  	  qualified = true;
  	  qualifiedClosenessQualifier = closenessQualifier;
  	}
        }
      }
      break;
      } // end switch
    }
    finally {
    
      if (!perfCancelled) {
        try {
  	PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME,"evaluateItemClosenessQualifier");
  	perfCancelled = true;
        } catch ( PerfStackMismatchException pse ) {
  	if (isLoggingWarning()) {
  	  logWarning(pse);
  	}
        }
      
      }
    }
  }

  /**
   * Evaluates the closenessQualifier set as pricing model in the pricing
   * context against its items, and adds it to the price quote of every
   * qualifying item.
   * 
   * @param pPricingContext the PricingContext. The pricing context includes the 
   *                        CommerceItems/PricingModel to verify.
   * @param pExtraParameters the extra parameters passed through the engine.
   * @exception PricingException
   * 
   * @return true if the closenessQualifier was satisfied
   */  
  private boolean evaluateQualifier(PricingContext pPricingContext, Map pExtraParameters) 
    throws PricingException {
    
    Collection qualifyingItems = getQualifierService().findQualifyingItems(pPricingContext, pExtraParameters);
    
    
    boolean qualified = false;
    if ((qualifyingItems != null) && (qualifyingItems.size() != 0)) {
      
      if (isLoggingDebug()) {
	logDebug("Qualified under closenessQualifier: " + pPricingContext.getPricingModel());
      }
      Iterator qualifyingItemIterator = qualifyingItems.iterator();
      QualifiedItem qi;
      FilteredCommerceItem item;
      AmountInfo priceInfo;
      
      while (qualifyingItemIterator.hasNext()) {
	qualified = true;
	qi = (QualifiedItem) qualifyingItemIterator.next();
	item = qi.getItem();
	priceInfo = item.getPriceQuote();
	// Every qualifying item's price quote records this qualifier, not only the first.
	addClosenessQualifierToPriceInfo(priceInfo, pPricingContext.getPricingModel());
      }
    }
    else 
    {
      if (isLoggingDebug()) {
	logDebug("Did not qualify under closnessQualifier:" + pPricingContext.getPricingModel());
      }
    }
    return qualified;
  }
}
