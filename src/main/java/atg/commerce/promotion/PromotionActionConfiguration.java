package atg.commerce.promotion;

import atg.repository.Repository;

/**
 * This is a bean that holds configuration properties for a PromotionAction.
 */
public class PromotionActionConfiguration {
  /** Class version string. */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionActionConfiguration.java#1 $$Change: 683854 $";

  /** Promotion Repository component. */
  Repository mPromotionRepository;
  /** Promotion Tools component. */
  PromotionTools mPromotionTools;

  /**
   * Set the Promotion Repository component.
   * @param pPromotionRepository the promotion repository.
   */
  public void setPromotionRepository(Repository pPromotionRepository) {
    // Not checked for null here or in configure; a missing repository first shows up when
    // promotions are looked up.
    mPromotionRepository = pPromotionRepository;
  }

  /**
   * Get the Promotion Repository component.
   */
  public Repository getPromotionRepository() {
    return mPromotionRepository;
  }

  /**
   * Get the PromotionTools component.
   */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  /**
   * Set the PromotionTools component.
   * @param pPromotionTools the promotion tools.
   */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    // PromotionAction.configure fails with ProcessException when this is null.
    mPromotionTools = pPromotionTools;
  }

}
