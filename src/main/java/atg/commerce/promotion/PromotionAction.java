package atg.commerce.promotion;

import atg.multisite.Site;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;
import atg.process.expression.Expression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * This class is an invocation action to add promotions.
 *
 */
public class PromotionAction extends ActionImpl {
  /** Class version string. */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionAction.java#1 $$Change: 683854 $";

  /** Name of 'promotions' parameter. */
  public static final String PARAM_PROMOTIONS = "promotions";

  /** Promotion Tools component. */
  protected PromotionTools mPromotionTools = null;

  /** Promotions. */
  protected RepositoryItem[] mPromotions = null;

  /** Promotion Repository component. */
  protected Repository mPromotionRepository = null;

  /**
   * Configures this action.
   *
   * @param pConfiguration  a PromotionActionConfiguration object.
   * @exception ProcessException if there was an error.
   */
  public void configure(
    Object pConfiguration
  ) throws ProcessException {
    // A configuration object of any other type throws ClassCastException.
    PromotionActionConfiguration config =
        (PromotionActionConfiguration) pConfiguration;

    mPromotionTools = config.getPromotionTools();
    // Only the tools are checked. The repository is used without a check in getPromotions.
    if (mPromotionTools == null) {
      throw new ProcessException(
        PromotionConstants
          .getStringResource("promotionToolsNotFound"));
    }

    mPromotionRepository = config.getPromotionRepository();
  }

  /**
   * Initializes parameters.
   *
   * @param pParameters  initialization parameters
   * @exception ProcessException if there was an error.
   */
  public void initialize(Map pParameters) throws ProcessException {
    storeRequiredParameter(pParameters, PARAM_PROMOTIONS, Object.class);

    // If the promotions are to be obtained immediately, replace the current
    // instance variable with the promotions.  Otherwise the execute method
    // will check for and update the instance variable.
    Expression expr = (Expression) pParameters.get(PARAM_PROMOTIONS);
    // When the expression can be evaluated with no context, the promotions are looked up once, at
    // initialization. Otherwise the field stays null and executeAction resolves it on its first
    // run.
    if (expr.canGetValue(null)) {
      Object rawIds = expr.getValue(null);
      String[] ids = this.convertIds(rawIds);
      // A missing promotion id raises ProcessException here, so initialization fails.
      this.mPromotions = this.getPromotions(ids, this.mPromotionTools);
    }
  }

  /**
   * Converts the incoming promotion ids into an array.
   *
   * @param pSource Either a string, collection of strings or array of strings representing
   * the incoming  promotion ids.
   * @return the promotion ids as an array.
   * @exception ProcessException if the source is null or of an unusable type.
   */
  protected String[] 
  convertIds(Object pSource) throws ProcessException {
    // Null is rejected with the parameter name in the message, so the result is never null.
    if (pSource == null) {
      throw new ProcessException(
          MessageFormat.format(
              PromotionConstants
                      .getStringResource("nullParameter"),
              new Object[] {
                PARAM_PROMOTIONS
              }));
    }

    // Single item.
    if (pSource instanceof String) {
      // A single id becomes a one-element array.
      return new String[] { (String) pSource };
    } 
    // From Collection.
    else if (pSource instanceof Collection) {
      Collection collection = (Collection) pSource;
      int size = collection.size();
      // The result has the same size and iteration order as the collection; for example, a
      // collection of "a" and "b" gives an array of length 2. An element that is not a String
      // throws ArrayStoreException. An empty collection gives an empty array, so no promotions are
      // added.
      return (String[]) collection.toArray(new String[size]);
    } 
    // From String array.
    else if (pSource instanceof String[]) {
      // The array is returned as given.
      return (String[]) pSource;
    } // Error.
    else {
      String msg =
          MessageFormat.format(
              PromotionConstants
                      .getStringResource("unusableParameterObject"),
              new Object[] {
                PARAM_PROMOTIONS,
                pSource.getClass().getName()
              });
      throw new ProcessException(msg);
    }

  }

  /**
   * Given an array of IDs, try to find a promotion for each
   * and create an array of these promotions in return.
   *
   * @param pIds - array of IDs
   * @param pTools - the promotion tools supplying the promotion item type
   * @return array of promotion repository items, or null if pIds is null.
   * @exception ProcessException if there is an error.
   */
  protected RepositoryItem[] 
  getPromotions(String[] pIds, PromotionTools pTools) throws ProcessException {
    // If the provided array of ids is null, just return.
    if (pIds == null) {
      // Does not happen when ids come from convertIds, which never returns null.
      return null;
    }

    // Get information upfront.
    Repository repository = this.mPromotionRepository;    
    String type = pTools.getBasePromotionItemType();

    // Try to get the promotions.
    try {
      int length = pIds.length;
      // Each promotion is placed at the index of its id, so the output matches the input order.
      RepositoryItem[] promotions = new RepositoryItem[length];

      for (int c = 0; c < length; c++) {
        RepositoryItem promotion = repository.getItem(pIds [c],type);

        if (promotion != null) {
          promotions [c] = promotion;
        } else {
          // The first missing id aborts the whole lookup; no partial array is returned.
          String messageTpl =
              PromotionConstants
                  .getStringResource("noPromotionFoundOfType");
          String message =
              MessageFormat.format(messageTpl, new Object[] { pIds [c], type });
          throw new ProcessException(message);
        }
      }

      return promotions;

    } catch (RepositoryException exc) {
      // A repository failure reports the full id list, since the failing id is not known here.
      String messageTpl =
          PromotionConstants
              .getStringResource("noPromotionFoundOfType");
      String message =
          MessageFormat.format(messageTpl, new Object[] { Arrays
              .asList(pIds)
              .toString(), type });
      throw new ProcessException(message, exc);
    }
  }

  /**
   * Adds the promotions to the subject's profile.
   *
   * @param pContext The context for action execution; includes sites, response, subject
   * @exception ProcessException when errors occur.
   */
  protected void executeAction(ProcessExecutionContext pContext) throws ProcessException {
    // Initialize promotions in case they were not provided earlier.
    if (mPromotions == null) {
      // The lock object is an interned string literal. Every PromotionAction instance, and any
      // other code locking on the same literal, shares this one lock.
      synchronized(PARAM_PROMOTIONS) {
        Object rawIds = this.getParameterValue(PARAM_PROMOTIONS, pContext);
        String[] ids = this.convertIds(rawIds);
        this.mPromotions = this.getPromotions(ids, this.mPromotionTools);
        
        // If at this point the promotions are still null, 
        // we have to throw an exception.
        if (this.mPromotions == null) {
          String message =
              PromotionConstants
                  .getStringResource("noPromotions");
          
          throw new ProcessException(message);    
        }
      } 
    }

    // The site is optional; without one, promotions are added with no site id.
    Site site = pContext.getSite ();
    String siteId = null;

    // If the context has a site, use its id when adding the promotions.
    if (site != null)
    {
      siteId = site.getId ();
    }
    
    try {
      // Iterate over the promotions.
      for (int c = 0; c < this.mPromotions.length; c++) {
        // Add promotion to the subject's profile.
        RepositoryItem promotion = this.mPromotions [c];
        if (siteId != null) {         
          // The site-specific overload receives null as its third argument.
          this.mPromotionTools.addPromotion(
              RepositoryUtils.getMutableRepositoryItem (pContext.getSubject ()),
              promotion, null, siteId);
        }
        else {
          this.mPromotionTools.addPromotion(
              RepositoryUtils.getMutableRepositoryItem(pContext.getSubject ()),
              promotion);
        }
      }

      // Initialize pricing models in the request, if there is one.
      if (pContext.getRequest () != null) {
        // Pricing models are reinitialized once, after every promotion has been added, and only
        // when there is a request.
        this.mPromotionTools.initializePricingModels(pContext.getRequest (), pContext.getResponse ());
      }

    } catch (RepositoryException exc) {
      // All three failure types map to the same requestError message, with the cause kept.
      // Promotions added before the failure are not removed here.
      throw new ProcessException(
        PromotionConstants.getStringResource("requestError"),
        exc);
    } catch (ServletException exc) {
      throw new ProcessException(
        PromotionConstants.getStringResource("requestError"),
        exc);
    } catch (IOException exc) {
      throw new ProcessException(
        PromotionConstants.getStringResource("requestError"),
        exc);
    }
  }

  /**
   * This method will return the constant ID of this action
   */
  public String getActionName ()
  {
    // A fixed identifier that is shared by every instance.
    return "promotionAction";
  }
}
