package atg.commerce.promotion;

import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingModelProperties;
import atg.nucleus.GenericService;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.ServletException;

/**
 * Helpers for promotions: finding a promotion by id, the version of its rule language, and
 * granting promotions to profiles.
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

  /** Returns the item descriptor of promotions. */
  public String getBasePromotionItemType() {
    return getPromotionItemDescriptorName();
  }

  //-------------------------------------
  // property: activePromotionSitesProperty
  private String mActivePromotionSitesProperty = "activePromotionSites";

  /** Returns the name of the profile property that maps a promotion id to the site it was granted on. */
  public String getActivePromotionSitesProperty() {
    return mActivePromotionSitesProperty;
  }

  /** Sets the name of the profile property that maps a promotion id to the site it was granted on. */
  public void setActivePromotionSitesProperty(String pActivePromotionSitesProperty) {
    mActivePromotionSitesProperty = pActivePromotionSitesProperty;
  }

  //-------------------------------------
  // property: userPricingModelsPath
  private String mUserPricingModelsPath = "/atg/commerce/pricing/UserPricingModels";

  /** Returns the path of the session's pricing model holder. */
  public String getUserPricingModelsPath() {
    return mUserPricingModelsPath;
  }

  /** Sets the path of the session's pricing model holder. */
  public void setUserPricingModelsPath(String pUserPricingModelsPath) {
    mUserPricingModelsPath = pUserPricingModelsPath;
  }

  /**
   * Grants a promotion to a profile, on every site.
   */
  public void addPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion) throws RepositoryException {
    addPromotion(pProfile, pPromotion, null, null);
  }

  /**
   * Grants a promotion to a profile: it joins the profile's active promotions once, and, with a
   * site, the site it was granted on is recorded. A given pricing model holder then takes the
   * profile's promotions.
   */
  public void addPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion,
                           PricingModelHolder pUserPricingModels, String pSiteId) throws RepositoryException {
    String activeName = getPricingModelProperties().getActivePromotions();
    List active = new ArrayList();
    if (pProfile.getPropertyValue(activeName) != null)
      active.addAll((Collection) pProfile.getPropertyValue(activeName));
    if (!active.contains(pPromotion))
      active.add(pPromotion);
    pProfile.setPropertyValue(activeName, active);
    if (pSiteId != null) {
      Map sites = new HashMap();
      if (pProfile.getPropertyValue(getActivePromotionSitesProperty()) != null)
        sites.putAll((Map) pProfile.getPropertyValue(getActivePromotionSitesProperty()));
      sites.put(pPromotion.getRepositoryId(), pSiteId);
      pProfile.setPropertyValue(getActivePromotionSitesProperty(), sites);
    }
    if (pUserPricingModels != null)
      initializePricingModels(pUserPricingModels);
  }

  /**
   * Loads the promotions of the request's shopper into the session's pricing model holder, when
   * the request has one.
   */
  public void initializePricingModels(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    PricingModelHolder holder = (PricingModelHolder) pRequest.resolveName(getUserPricingModelsPath());
    if (holder != null)
      initializePricingModels(holder);
  }

  /** Loads the promotions of the holder's profile into the holder. */
  void initializePricingModels(PricingModelHolder pHolder) {
    Object active = pHolder.getProfile().getPropertyValue(getPricingModelProperties().getActivePromotions());
    pHolder.setPricingModels(active == null ? new ArrayList() : new ArrayList((Collection) active));
  }
}
