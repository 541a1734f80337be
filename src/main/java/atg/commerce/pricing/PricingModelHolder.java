package atg.commerce.pricing;

import atg.nucleus.GenericService;

/**
 * Holds the pricing models (promotions) of a session's shopper.
 */
public class PricingModelHolder extends GenericService {
}
