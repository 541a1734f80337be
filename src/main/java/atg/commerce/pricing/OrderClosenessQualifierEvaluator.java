package atg.commerce.pricing;

import atg.commerce.pricing.definition.MatchingObject;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Evaluates the closeness qualifiers of order promotions: each one that the order meets is added
 * to the order's price quote. Qualifiers are tried by priority; after one is met, only those of
 * the same priority are tried.
 */
public class OrderClosenessQualifierEvaluator extends ClosenessQualifierEvaluator {

  /**
   * Adds each closeness qualifier of the context's promotion that is met to the price quote.
   * @exception PricingException if the quote, the promotion or the order is missing
   */
  public void evaluateClosenessQualifier(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    checkForNullParameters(getPriceQuote(pPricingContext), pPricingContext.getPricingModel(),
                           pPricingContext.getOrder(), "nullOrder");
    if (!isUpsellable(pPricingContext.getPricingModel()))
      return;
    List<RepositoryItem> qualifiers = new ArrayList<RepositoryItem>((Collection<RepositoryItem>)
      PricingModelProperties.getValue(pPricingContext.getPricingModel(), getPricingModelProperties().getClosenessQualifiers()));
    qualifiers.sort(getPricingModelComparator());
    RepositoryItem met = null;
    for (RepositoryItem qualifier : qualifiers) {
      if (met != null && getPricingModelComparator().compare(qualifier, met) != 0)
        break;
      pPricingContext.setPricingModel(qualifier);
      if (findMatch(pPricingContext, pExtraParameters) != null) {
        if (isLoggingDebug())
          logDebug("closeness qualifier met: " + qualifier);
        addClosenessQualifierToPriceInfo(getPriceQuote(pPricingContext), qualifier);
        if (met == null)
          met = qualifier;
      }
    }
  }

  /** Returns the match of the context's closeness qualifier, or null. */
  protected MatchingObject findMatch(PricingContext pPricingContext, Map pExtraParameters) throws PricingException {
    return getQualifierService().findQualifyingOrder(pPricingContext, pExtraParameters);
  }

  /** Returns the price quote that receives the closeness qualifiers met. */
  protected AmountInfo getPriceQuote(PricingContext pPricingContext) {
    return pPricingContext.getOrderPriceQuote();
  }
}
