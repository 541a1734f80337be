package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.pricing.definition.MatchingObject;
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
 * <p />The TaxClosenessQualifierEvaluator does closeness qualification for
 * TaxPriceQuoteInfos.  This puts the ClosenessQualifiers onto the TaxPriceInfo.  It is then used to
 * retrieve other item prices.  For example, if an item can also be priced using a
 * ClosenessQualifier, an UpsellOffer.
 *
 */
public class TaxClosenessQualifierEvaluator extends ClosenessQualifierEvaluator {
  /**
	 * class version string
	 */
	public static String CLASS_VERSION = 
	  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/TaxClosenessQualifierEvaluator.java#1 $$Change: 683854 $";

  private static final String PERFORM_MONITOR_NAME = "TaxClosenessQualifierEvaluator";

  //-------------------------------------
  /**
   * Evaluates a tax item order closeness qualifier on the priceQuote.
   *
   * @exception PricingException if an error occurred during pricing 
   * @deprecated use {@link #evaluateClosenessQualifier(PricingContext, Map)}
   **/
  @Deprecated
  public void evaluateClosenessQualifier (TaxPriceInfo pPriceInfo, 
                                                Order pOrder,
                                                RepositoryItem pPricingModel,
                                                RepositoryItem pProfile,
                                                Locale pLocale,
                                                Map pExtraParameters) 
    throws PricingException {

    // The context is built without items; the delegate wraps the order's items when none are set.
    Qualifier qualifier = getQualifierService ();
    PricingContext pricingContext = qualifier.getPricingTools()
                                  .getPricingContextFactory()
                                  .createPricingContext(null, 
                                                       pPricingModel, 
                                                       pProfile, 
                                                       pLocale, 
                                                       pOrder, 
                                                       null);

    pricingContext.setTaxPriceQuote(pPriceInfo);
    evaluateClosenessQualifier(pricingContext, pExtraParameters);
  } 

  //---------------------------------------
  /**
   * Evaluates a tax item order closeness qualifier on the priceQuote.
   *
   * @exception PricingException if an error occurred during pricing 
   **/
  public void evaluateClosenessQualifier (PricingContext pPricingContext, 
                                          Map pExtraParameters) 
    throws PricingException {

    // Null checks run before the upsell test, so missing inputs fail even for promotions that are
    // not upsellable.
    checkForNullParameters (pPricingContext.getTaxPriceQuote(), 
                            pPricingContext.getPricingModel(), 
                            pPricingContext.getOrder(), "nullOrder");
    
    // if the promotion is not upsellable, do not do anything
    if (! isUpsellable (pPricingContext.getPricingModel())) {
      // This returns before the monitor starts, so there is no operation to end.
      return;
    }
    String perfName = "evaluateTaxClosenessQualifier";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    // The finally block ends the monitor operation on every exit, an exception included.
    try {

      // Items already on the context are reused and only wrapped when absent.
      if (pPricingContext.getItems() == null) {
        List commerceItems = 
          pPricingContext.getOrder().getCommerceItems();
        List priceQuotes = getPriceQuotes(commerceItems);
        pPricingContext.setItems(getQualifierService().
                                 wrapCommerceItems(commerceItems,
                                                   priceQuotes));
      }
      // The closeness qualifiers collection must be non-null; size() is called on it directly.
      Collection closenessQualifiers = 
        (Collection)pPricingContext.getPricingModel().getPropertyValue(getPricingModelProperties()
                                                          .getClosenessQualifiers());
      // If we don't have any closeness qualifiers, don't do anything.
      switch (closenessQualifiers.size()) {
      case 0:
        break;
      case 1:
        // If we have one, try and evaluateQualifiers it.
        Object[] qualifiers = closenessQualifiers.toArray();
        // The context's pricing model is replaced by the qualifier. After this call the caller's
        // context holds the last qualifier evaluated, not the promotion.
        pPricingContext.setPricingModel((RepositoryItem)qualifiers[0]);
        evaluateQualifier(pPricingContext, pExtraParameters);
        break;
      default:
        // If we have > 1 closeness Qualifier, order them and try and qualify
        // them until we find one that is qualified under.
        LinkedList sortedQualifiers = new LinkedList(closenessQualifiers);
        // After sorting, evaluation continues through all qualifiers that compare equal to the first
        // one that qualified, and stops at the first that differs. Example: with ranks A=1, B=1, C=2
        // and A qualifying, B is evaluated and C is not.
        Collections.sort(sortedQualifiers, getPricingModelComparator());
        Iterator qualifierIter = sortedQualifiers.iterator();
        boolean qualified = false;
        RepositoryItem qualifiedClosenessQualifier = null;
        RepositoryItem closenessQualifier = null;
        while (qualifierIter.hasNext()) {
          closenessQualifier = (RepositoryItem)qualifierIter.next();
          if (qualified && 
              (getPricingModelComparator().compare(closenessQualifier, 
                                         qualifiedClosenessQualifier) != 0)) {
            break;
          }
          pPricingContext.setPricingModel(closenessQualifier);
          boolean thisQualified = evaluateQualifier(pPricingContext, pExtraParameters);
          if (!qualified && thisQualified) {
            qualified = true;
            qualifiedClosenessQualifier = closenessQualifier;
          }
        }
      }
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

  //---------------------------------------
  /**
   * Evaluate the closeness qualifier, and if successful, add the
   * pPricingContext.getPricingModel() to the pPricingContext.get*PriceQuote.getClosenessQualifiers().
   *
   * @param pPricingContext A PricingContext object providing Pricing Model information
   * @param pExtraParameters a map of extra parameters
   *
   * @return true if successful
   *
   * @exception PricingException if an error occurred during pricing
   **/
  private boolean evaluateQualifier (PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException {

    boolean qualified = false;
    // A non-null matching order is the only test for qualifying. On success the model is added to
    // the tax price quote's closeness qualifiers.
    MatchingObject qualifyingOrder = 
      getQualifierService().findQualifyingOrder(pPricingContext, pExtraParameters);
    if (qualifyingOrder != null) {
      // If we qualify under closenessQualifier add the prmotion to the closeness
      // qualifiers on the TaxPriceInfo.
      if (isLoggingDebug()) {
        logDebug("Qualified under closenessQualifier: " +
                 pPricingContext.getPricingModel());
      }
      qualified = true;
      addClosenessQualifierToPriceInfo(pPricingContext.getTaxPriceQuote(), 
                                       pPricingContext.getPricingModel());
    }
    else {
      if (isLoggingDebug()) {
        logDebug("Did not qualify under closnessQualifier:" +
                 pPricingContext.getPricingModel());
      }
    }

    return qualified;
  }
}
