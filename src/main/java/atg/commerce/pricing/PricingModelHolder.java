package atg.commerce.pricing;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the pricing models (promotions) of a session's shopper.
 */
public class PricingModelHolder extends GenericService {

  //-------------------------------------
  // property: profile
  private RepositoryItem mProfile;

  /** Returns the profile of the session's shopper. */
  public RepositoryItem getProfile() {
    return mProfile;
  }

  /** Sets the profile of the session's shopper. */
  public void setProfile(RepositoryItem pProfile) {
    mProfile = pProfile;
  }

  //-------------------------------------
  // property: pricingModels
  private Collection mPricingModels = new ArrayList();

  /** Returns the promotions the shopper's prices are computed with. */
  public Collection getPricingModels() {
    return mPricingModels;
  }

  /** Sets the promotions the shopper's prices are computed with. */
  public void setPricingModels(Collection pPricingModels) {
    mPricingModels = pPricingModels;
  }
}
