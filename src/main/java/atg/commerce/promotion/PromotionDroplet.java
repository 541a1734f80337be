package atg.commerce.promotion;

import atg.commerce.pricing.PricingModelHolder;
import atg.multisite.SiteContextManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;

import java.io.IOException;
import javax.servlet.ServletException;

/**
 * Grants the promotion given as "promotion" to the profile given as "profile", or to the
 * current user's profile, on the current site; the session's pricing models then take it. On
 * failure the parameter "error" is set to the error and the open parameter "error" rendered.
 */
public class PromotionDroplet extends DynamoServlet {

  //-------------------------------------
  // property: promotionTools
  private PromotionTools mPromotionTools;

  /** Returns the promotion tools. */
  public PromotionTools getPromotionTools() { return mPromotionTools; }

  /** Sets the promotion tools. */
  public void setPromotionTools(PromotionTools pPromotionTools) { mPromotionTools = pPromotionTools; }

  /**
   * Grants the promotion to the profile.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    RepositoryItem promotion = (RepositoryItem) pRequest.getObjectParameter("promotion");
    RepositoryItem profile = (RepositoryItem) pRequest.getObjectParameter("profile");
    if (profile == null)
      profile = ServletUtil.getCurrentUserProfile();
    if (promotion == null || profile == null) {
      serviceError(PromotionConstants.getStringResource(promotion == null ? "noPromotionParameter" : "noProfile"),
                   pRequest, pResponse);
      return;
    }
    try {
      getPromotionTools().addPromotion(RepositoryUtils.getMutableRepositoryItem(profile), promotion,
                                       (PricingModelHolder) pRequest.resolveName(getPromotionTools().getUserPricingModelsPath()),
                                       SiteContextManager.getCurrentSiteId());
    } catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
      serviceError(exc, pRequest, pResponse);
    }
  }

  /** Sets the error parameter and renders the error open parameter. */
  void serviceError(Object pError, DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    pRequest.setParameter("error", pError);
    pRequest.serviceLocalParameter("error", pRequest, pResponse);
  }
}
