package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * This interface is the ATG Dollar pricing plugin interface
 * for tax. In the pricing engine service, each price quote type
 * can be set to a pricing engine of a specific type.
 *
 */
public interface TaxPricingEngine 
    extends PricingEngine {
  /**
	 * class version string
	 */
	public static String CLASS_VERSION = 
	  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/TaxPricingEngine.java#1 $$Change: 683854 $";

    /**
     * Prices the tax for an order.
     * 
     * @param pOrder the order that the items are in
     * @param pItems a collection of TemplateCommerceItem objects.
     * @param pLocale the users locale
     * @param pPricingModel the users pricing models
     * @param pExtraParameters Hashtable of key value pairs holding extra or optional parameters
     **/
    public TaxPriceInfo priceTax(Order pOrder,
                                              Collection pItems, 
                                              Locale pLocale,
                                              RepositoryItem pPricingModel, 
                                              Map pExtraParameters)
        throws PricingException;
}
