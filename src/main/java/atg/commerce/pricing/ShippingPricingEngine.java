package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Prices the shipping of shipping groups.
 */
public interface ShippingPricingEngine extends PricingEngine {
  /**
   * Prices the shipping of a group of the order with the promotions.
   * @return the price of the shipping, or null when there is no group
   */
  public ShippingPriceInfo priceShippingGroup(Order pOrder, ShippingGroup pShipment, Collection pPricingModels,
                                              Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;

  /**
   * Returns the shipping methods that the group may be shipped by.
   */
  public List getAvailableMethods(ShippingGroup pShipment, Collection pPricingModels, Locale pLocale,
                                  RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;
}
