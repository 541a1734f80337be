package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A calculator of the shipping engine: it changes the shipping price quote of a group.
 */
public interface ShippingPricingCalculator {
  /**
   * Prices the shipping of the group into the quote.
   */
  public void priceShippingGroup(Order pOrder, ShippingPriceInfo pPriceQuote, ShippingGroup pShipment,
                                 RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,
                                 Map pExtraParameters)
    throws PricingException;

  /**
   * Adds to the list the shipping methods that this calculator prices for the group.
   */
  public void getAvailableMethods(List pMethods, ShippingGroup pShipment, RepositoryItem pPricingModel,
                                  Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;
}
