package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.repository.RepositoryItem;

/**
 * The names of the properties of promotions (pricing models), of their stacking rules and of
 * profiles that pricing reads.
 */
public class PricingModelProperties {

  //-------------------------------------
  // property: PMDLRule
  private String mPMDLRule = "pmdlRule";

  /** Returns the name of the promotion property that holds its rule. */
  public String getPMDLRule() {
    return mPMDLRule;
  }

  /** Sets the name of the promotion property that holds its rule. */
  public void setPMDLRule(String pPMDLRule) {
    mPMDLRule = pPMDLRule;
  }

  //-------------------------------------
  // property: PMDLVersion
  private String mPMDLVersion = "pmdlVersion";

  /** Returns the name of the promotion property that holds the version of its rule language. */
  public String getPMDLVersion() {
    return mPMDLVersion;
  }

  /** Sets the name of the promotion property that holds the version of its rule language. */
  public void setPMDLVersion(String pPMDLVersion) {
    mPMDLVersion = pPMDLVersion;
  }

  //-------------------------------------
  // property: closenessQualifiers
  private String mClosenessQualifiers = "closenessQualifiers";

  /** Returns the name of the promotion property that holds its closeness qualifiers. */
  public String getClosenessQualifiers() {
    return mClosenessQualifiers;
  }

  /** Sets the name of the promotion property that holds its closeness qualifiers. */
  public void setClosenessQualifiers(String pClosenessQualifiers) {
    mClosenessQualifiers = pClosenessQualifiers;
  }

  //-------------------------------------
  // property: priority
  private String mPriority = "priority";

  /** Returns the name of the property that orders closeness qualifiers (lowest first). */
  public String getPriority() {
    return mPriority;
  }

  /** Sets the name of the property that orders closeness qualifiers (lowest first). */
  public void setPriority(String pPriority) {
    mPriority = pPriority;
  }

  //-------------------------------------
  // property: adjuster
  private String mAdjuster = "adjuster";

  /** Returns the name of the promotion property that holds the adjuster of a version 1 promotion. */
  public String getAdjuster() {
    return mAdjuster;
  }

  /** Sets the name of the promotion property that holds the adjuster of a version 1 promotion. */
  public void setAdjuster(String pAdjuster) {
    mAdjuster = pAdjuster;
  }

  //-------------------------------------
  // property: discountType
  private String mDiscountType = "discountType";

  /** Returns the name of the promotion property that holds the discount type of a version 1 promotion. */
  public String getDiscountType() {
    return mDiscountType;
  }

  /** Sets the name of the promotion property that holds the discount type of a version 1 promotion. */
  public void setDiscountType(String pDiscountType) {
    mDiscountType = pDiscountType;
  }

  //-------------------------------------
  // property: pricingCalculatorService
  private String mPricingCalculatorService = "pricingCalculatorService";

  /** Returns the name of the promotion property that names the calculator of a version 1 promotion. */
  public String getPricingCalculatorService() {
    return mPricingCalculatorService;
  }

  /** Sets the name of the promotion property that names the calculator of a version 1 promotion. */
  public void setPricingCalculatorService(String pPricingCalculatorService) {
    mPricingCalculatorService = pPricingCalculatorService;
  }

  //-------------------------------------
  // property: stackingRule
  private String mStackingRule = "stackingRule";

  /** Returns the name of the promotion property that holds its stacking rule. */
  public String getStackingRule() {
    return mStackingRule;
  }

  /** Sets the name of the promotion property that holds its stacking rule. */
  public void setStackingRule(String pStackingRule) {
    mStackingRule = pStackingRule;
  }

  //-------------------------------------
  // property: excludedPromotions
  private String mExcludedPromotions = "excludedPromotions";

  /** Returns the name of the promotion property that holds the promotions it may not be combined with. */
  public String getExcludedPromotions() {
    return mExcludedPromotions;
  }

  /** Sets the name of the promotion property that holds the promotions it may not be combined with. */
  public void setExcludedPromotions(String pExcludedPromotions) {
    mExcludedPromotions = pExcludedPromotions;
  }

  //-------------------------------------
  // property: maxPromotionsPerOrder
  private String mMaxPromotionsPerOrder = "maxPromotionsPerOrder";

  /** Returns the name of the stacking rule property that limits the promotions of the rule applied to an order. */
  public String getMaxPromotionsPerOrder() {
    return mMaxPromotionsPerOrder;
  }

  /** Sets the name of the stacking rule property that limits the promotions of the rule applied to an order. */
  public void setMaxPromotionsPerOrder(String pMaxPromotionsPerOrder) {
    mMaxPromotionsPerOrder = pMaxPromotionsPerOrder;
  }

  //-------------------------------------
  // property: excludedStackingRules
  private String mExcludedStackingRules = "excludedStackingRules";

  /** Returns the name of the stacking rule property that holds the stacking rules it may not be combined with. */
  public String getExcludedStackingRules() {
    return mExcludedStackingRules;
  }

  /** Sets the name of the stacking rule property that holds the stacking rules it may not be combined with. */
  public void setExcludedStackingRules(String pExcludedStackingRules) {
    mExcludedStackingRules = pExcludedStackingRules;
  }

  //-------------------------------------
  // property: activePromotions
  private String mActivePromotions = "activePromotions";

  /** Returns the name of the profile property that holds the shopper's promotions. */
  public String getActivePromotions() {
    return mActivePromotions;
  }

  /** Sets the name of the profile property that holds the shopper's promotions. */
  public void setActivePromotions(String pActivePromotions) {
    mActivePromotions = pActivePromotions;
  }

  /** Returns a property of a promotion or stacking rule, or null when it has no such property. */
  static Object getValue(RepositoryItem pItem, String pPropertyName) {
    try {
      return DynamicBeans.getPropertyValue(pItem, pPropertyName);
    }
    catch (PropertyNotFoundException exc) {
      return null;
    }
  }
}
