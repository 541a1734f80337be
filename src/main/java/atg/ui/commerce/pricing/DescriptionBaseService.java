package atg.ui.commerce.pricing;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.pricing.AggregatorManager;
import atg.commerce.promotion.PromotionException;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemGroup;
import atg.repository.SecuredRepositoryItem;
import atg.repository.content.ContentRepository;
import atg.repository.nucleus.RepositoryGroupContainerService;
import atg.ui.expreditor.ExpressionConstants;

import java.text.MessageFormat;

import org.w3c.dom.Element;

/**
 * Base service for pricing description work. It holds the aggregator manager, catalog tools,
 * content repository and group container service used by the lookups below.
 */
public class DescriptionBaseService extends GenericService
  implements PMDLConstants, ExpressionConstants, PricingConstants
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/DescriptionBaseService.java#1 $$Change: 683854 $";

  //---------------------------------------
  /**
   * UTF8 Encoding.
   **/

  protected static final String UTF8_ENCODING = "UTF-8";

  /**
   * Content group item descriptor name
   **/
  protected static final String CONTENT_GROUP_ITEM_TYPE = "contentGroup";

  //-------------------------------------
  // Property: aggregatorManager
  //-------------------------------------
  private AggregatorManager mAggregatorManager;

  /**
   * Set the value of the aggregatorManager property.
   */
  public void setAggregatorManager(AggregatorManager pAggregatorManager) {
    mAggregatorManager = pAggregatorManager;
  }

  /**
   * Get the value of the aggregatorManager property.
   */
  public AggregatorManager getAggregatorManager() {
    return mAggregatorManager;
  }

  /** 
   *  This is a RepositoryGroupContainerService object. We need 
   *  this object for getting the content groups.
   **/
  protected RepositoryGroupContainerService mRepositoryGroupContainerService =
    null;
  /**
   * This is the catalog repository object.
   **/
  protected ContentRepository mContentRepository;

  /**
   * @return returns the mRepositoryGroupContainerService.
   */
  public RepositoryGroupContainerService getRepositoryGroupContainerService() {
    return mRepositoryGroupContainerService;
  }

  /**
   * @param pRepositoryGroupContainerService The mRepositoryGroupContainerService to set.
   */
  public void setRepositoryGroupContainerService(RepositoryGroupContainerService pRepositoryGroupContainerService) {
    mRepositoryGroupContainerService = pRepositoryGroupContainerService;
  }

  /**
   * @return the mContentRepository
   */
  public ContentRepository getContentRepository() {
    return mContentRepository;
  }

  /**
   * @param pContentRepository the mContentRepository to set
   */
  public void setContentRepository(ContentRepository pContentRepository) {
    mContentRepository = pContentRepository;
  }

  /** 
   *  This is catalog tools object. We need this object for getting the catalog 
   *  repositories.
   **/
  protected CustomCatalogTools mCatalogTools = null;

  /**
   *  @return returns the mCatalogTools.
   **/
  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  /**
   *  @param pCatalogTools The CatalogTools to set.
   **/
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }
  //---------------------------------------
  /**
   * Determine if the specified PMDL element is a boolean (and, or, or not) operator.
   * @param pElement The PMDL element to be evaluated to the special operator status.
   * @return True if element is a boolean operator.
   */
  public boolean isBooleanOperator(Element pElement) {
    // A generic operator element keeps its real name in its name attribute, so that attribute
    // replaces the node name before the comparison. Elements named and, or or not directly also
    // count.
    String name = pElement.getNodeName();
    if (name.equals(OPERATOR))
      name = pElement.getAttribute(NAME);
    return name.equals(AND) ||
      name.equals(OR) ||
      name.equals(NOT);
  }

  /**
   * Retrieves the content group item given the repository item id.
   * @param pContentGroupId repositoryId
   * @return Content group
   * @throws RepositoryException
   * @throws PromotionException
   */
  public RepositoryItemGroup getCatalogContentGroup(String pContentGroupId)
    throws RepositoryException, PromotionException
  {
    RepositoryItemGroup contentGroup = null;
    // The id is looked up as a contentGroup item. A null result means no such item exists, and the
    // id itself, minus any extension, then serves as the group name.
    SecuredRepositoryItem repItem = (SecuredRepositoryItem) getContentRepository().getItem(pContentGroupId, CONTENT_GROUP_ITEM_TYPE);
    String displayName = null;

    if (null == repItem) {
      // The container service is refreshed before every lookup, in both branches, so the group is
      // searched after the refresh rather than before it.
      getRepositoryGroupContainerService().refreshService ();
      contentGroup =
        getRepositoryGroupContainerService().getGroup
          (getCatalogTools().getCatalog().getRepositoryName(),
           StringUtils.removeExtension(pContentGroupId));
    }
    else {
      // When the item exists, its display name without extension names the group, not the
      // repository id.
      displayName = StringUtils.removeExtension(repItem.getItemDisplayName());
      getRepositoryGroupContainerService().refreshService ();
      contentGroup =
        getRepositoryGroupContainerService().getGroup
          (getCatalogTools().getCatalog().getRepositoryName(),
           displayName);
    }
    // Both paths meet here, so callers never receive null. A missing group always becomes a
    // PromotionException that names the requested id.
    if ( contentGroup == null ) {
      throw new PromotionException(MessageFormat.format(NULL_CONTENT_GROUP_ERROR, pContentGroupId));
    }
    return contentGroup;
  }
}
