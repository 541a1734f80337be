package atg.commerce.pricing;

import atg.commerce.pricing.definition.MatchingObject;

import java.util.Map;

/**
 * Evaluates the closeness qualifiers of shipping promotions: each one that the shipping group's
 * order meets is added to the group's shipping price quote.
 */
public class ShippingClosenessQualifierEvaluator extends OrderClosenessQualifierEvaluator {

  @Override
  protected MatchingObject findMatch(PricingContext pPricingContext, Map pExtraParameters) throws PricingException {
    return getQualifierService().findQualifyingShipping(pPricingContext, pExtraParameters);
  }

  @Override
  protected AmountInfo getPriceQuote(PricingContext pPricingContext) {
    return pPricingContext.getShippingPriceQuote();
  }
}
