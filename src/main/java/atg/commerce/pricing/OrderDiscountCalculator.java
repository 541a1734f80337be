package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.pricing.definition.MatchingObject;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

/**
 * Discounts an order that meets a promotion's condition: the order quote's amount is lowered by
 * the promotion's discount, with an adjustment of the promotion.
 */
public class OrderDiscountCalculator extends DiscountCalculatorService implements OrderPricingCalculator {

  /**
   * Discounts the quote by the rule's discount being applied, when the engine matched the order
   * ("matchingObject" in the extra parameters) or, without a match, when the order of the
   * "pricingContext" meets the promotion's condition.
   */
  public void priceOrder(OrderPriceInfo pOrderPriceQuote, Order pOrder, RepositoryItem pPricingModel,
                         Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    MatchingObject match = (MatchingObject) pExtraParameters.get(Constants.MATCHING_OBJECT);
    if (match == null)
      match = getQualifierService(pPricingModel, pExtraParameters)
        .findQualifyingOrder((PricingContext) pExtraParameters.get(Constants.PRICING_CONTEXT), pExtraParameters);
    double adjuster = match == null ? Double.NaN : getAdjuster(pPricingModel, pExtraParameters);
    if (Double.isNaN(adjuster))
      return;
    double amount = pOrderPriceQuote.getAmount();
    double discounted = getPricingTools().round(adjust(amount, adjuster, getDiscountType(pPricingModel, pExtraParameters),
                                                       pOrder.getId()));
    pOrderPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.ORDER_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
      pPricingModel, getPricingTools().round(discounted - amount), 1));
    pOrderPriceQuote.setAmount(discounted);
    pOrderPriceQuote.setDiscounted(true);
  }
}
