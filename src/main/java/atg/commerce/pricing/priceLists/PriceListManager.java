package atg.commerce.pricing.priceLists;

import atg.nucleus.GenericService;

/**
 * Manages the price lists of the catalog; the purchase process configuration holds it.
 */
public class PriceListManager extends GenericService {
}
