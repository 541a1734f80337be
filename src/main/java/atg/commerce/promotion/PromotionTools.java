package atg.commerce.promotion;

import atg.commerce.pricing.PricingModelProperties;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Helpers for promotions: finding a promotion by id, and the version of its rule language.
 */
public class PromotionTools extends GenericService {

  //-------------------------------------
  // property: promotions
  private Repository mPromotions;

  /** Returns the repository of the promotions. */
  public Repository getPromotions() {
    return mPromotions;
  }

  /** Sets the repository of the promotions. */
  public void setPromotions(Repository pPromotions) {
    mPromotions = pPromotions;
  }

  //-------------------------------------
  // property: promotionItemDescriptorName
  private String mPromotionItemDescriptorName = "promotion";

  /** Returns the item descriptor of promotions. */
  public String getPromotionItemDescriptorName() {
    return mPromotionItemDescriptorName;
  }

  /** Sets the item descriptor of promotions. */
  public void setPromotionItemDescriptorName(String pPromotionItemDescriptorName) {
    mPromotionItemDescriptorName = pPromotionItemDescriptorName;
  }

  //-------------------------------------
  // property: pricingModelProperties
  private PricingModelProperties mPricingModelProperties;

  /** Returns the names of the promotion properties. */
  public PricingModelProperties getPricingModelProperties() {
    return mPricingModelProperties;
  }

  /** Sets the names of the promotion properties. */
  public void setPricingModelProperties(PricingModelProperties pPricingModelProperties) {
    mPricingModelProperties = pPricingModelProperties;
  }

  /** Returns the promotion of the id, or null. */
  public RepositoryItem lookupPromotion(String pPromotionId) throws RepositoryException {
    return getPromotions().getItem(pPromotionId, getPromotionItemDescriptorName());
  }

  /**
   * Returns the version of the rule language of a promotion's rule; 2 (the current one) when
   * the promotion does not say.
   */
  public int getPMDLVersion(RepositoryItem pPromotion) {
    Object version = pPromotion.getPropertyValue(getPricingModelProperties().getPMDLVersion());
    return version == null ? 2 : ((Number) version).intValue();
  }
}
