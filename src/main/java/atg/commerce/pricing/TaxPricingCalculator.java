package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

/**
 * Implementations of pricing of the tax in the order
 * can implement this interface.
 *
 */
public interface TaxPricingCalculator {
  /**
	 * class version string
	 */
	public static String CLASS_VERSION = 
	  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/TaxPricingCalculator.java#1 $$Change: 683854 $";

  /**
   * Prices the tax in an order.
   * @param pPriceQuote The TaxPriceInfo object which will get the
   *         new prices
   * @param pOrder The order in which pItem is contained.
   * @param pPricingModel The Promotion or object describing the
   * discount
   * @param pLocale the user's locale
   * @param pProfile a RepositoryItem representing the user's Profile
   * @param pExtraParameters Optional additional parameters
   *
   * @exception PricingException if a problem occurred pricing the tax
   **/
  public void priceTax(TaxPriceInfo pPriceQuote,
                                    Order pOrder,
                                    RepositoryItem pPricingModel,
                                    Locale pLocale,
                                    RepositoryItem pProfile,
                                    Map pExtraParameters)
    throws PricingException;
}
