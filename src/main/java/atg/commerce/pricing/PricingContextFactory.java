package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;

/**
 * Makes the pricing contexts of the engines and calculators.
 */
public class PricingContextFactory {
  /**
   * Makes a pricing context.
   * @param pItems the items, wrapped as FilteredCommerceItems
   * @param pPricingModel the promotion being applied, or null
   * @param pProfile the shopper's profile
   * @param pLocale the shopper's locale
   * @param pOrder the order
   * @param pShippingGroup the shipping group priced, or null
   */
  public PricingContext createPricingContext(List pItems, RepositoryItem pPricingModel, RepositoryItem pProfile,
                                             Locale pLocale, Order pOrder, ShippingGroup pShippingGroup) {
    return new PricingContext(pItems, pPricingModel, pProfile, pLocale, pOrder, pShippingGroup);
  }
}
