/*
 * Declares the step that order pricing runs: an implementation updates the given order price info
 * in place, using the order, the current pricing model, locale, profile and a shared parameter
 * map.
 */
package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

/**
 * The engine may call several implementations on one price info in a single run, as
 * pre-calculators, per-promotion calculators and post-calculators, so each sees the amounts
 * earlier calls left.
 */
public interface OrderPricingCalculator
{

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/OrderPricingCalculator.java#1 $$Change: 683854 $";
  
  
  /**
   * Prices the given order.  Changes pOrderPriceQuote.
   */
 public void priceOrder(OrderPriceInfo pOrderPriceQuote,
                         Order pOrder,
                         RepositoryItem pPricingModel,
                         Locale pLocale,
                         RepositoryItem pProfile,
                         Map pExtraParameters
                        )
      throws PricingException;

}
