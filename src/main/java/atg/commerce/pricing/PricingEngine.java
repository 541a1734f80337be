package atg.commerce.pricing;

import atg.repository.RepositoryItem;

import java.util.Collection;

/**
 * A pricing engine: prices one kind of price quote with the promotions of a shopper.
 */
public interface PricingEngine {
  /**
   * Returns the promotions that apply to the profile, or null if they cannot be read.
   */
  public Collection getPricingModels(RepositoryItem pProfile);
}
