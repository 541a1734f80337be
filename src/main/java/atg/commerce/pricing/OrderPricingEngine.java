package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Prices orders using a list of pricing models.
 */
public interface OrderPricingEngine
  extends PricingEngine
{
  //-------------------------------------
  // Constants
  //-------------------------------------
  
  /**
   * The version of the class file
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/OrderPricingEngine.java#1 $$Change: 683854 $";

  //-------------------------------------
  // Methods
  //-------------------------------------

  //---------------------------------------------
  /**
   * Prices the given order using the given pricing models.
   *
   * @param pOrder the order of the commerce items to price
   * @param pPricingModels the list of all pricing models to consider
   * @param pLocale the locale of the locale used to perform
   *   localization.
   * @param pProfile the profile of the user making the order.
   * @param pParameters a generic parameter that can be treated as
   *   a map of parameters to the calls of the calculators.
   * @return an OrderPriceInfo describing the current pricing of the
   *   order.
   */ 
  public OrderPriceInfo priceOrder(Order pOrder, 
                                   Collection pPricingModels,
                                   Locale pLocale,
                                   RepositoryItem pProfile,
                                   Map pParameters)
    throws PricingException;
}
