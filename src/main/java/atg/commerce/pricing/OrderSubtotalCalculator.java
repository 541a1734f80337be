package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

/**
 * Prices an order at the subtotal of its items: the sum of their price infos' amounts.
 */
public class OrderSubtotalCalculator extends GenericService implements OrderPricingCalculator {

  //-------------------------------------
  // property: pricingTools
  private PricingTools mPricingTools;

  /** Returns the pricing tools. */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  /** Sets the pricing tools. */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /** Sets the quote's amount to the subtotal of the order's items, with an adjustment of it. */
  public void priceOrder(OrderPriceInfo pOrderPriceQuote, Order pOrder, RepositoryItem pPricingModel,
                         Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
  {
    double subtotal = 0;
    for (Object item : pOrder.getCommerceItems())
      subtotal += ((CommerceItem) item).getPriceInfo().getAmount();
    subtotal = getPricingTools().round(subtotal);
    pOrderPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.ORDER_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION,
                                                                null, subtotal - pOrderPriceQuote.getAmount(), 1));
    pOrderPriceQuote.setAmount(subtotal);
  }
}
