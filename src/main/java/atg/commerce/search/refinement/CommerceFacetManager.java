package atg.commerce.search.refinement;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.search.refinement.admin.CommerceRefinementConfiguration;
import atg.commerce.search.refinement.admin.CommerceRefinementConfigurationPropertyManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.refinement.FacetManager;
import atg.repository.search.refinement.RefinementFacet;
import atg.repository.search.refinement.admin.RefinementConfiguration;

/**
 * The facet manager of the catalog: it knows the category facet, whose values are category ids,
 * and the refine config items of the catalog.
 */
public class CommerceFacetManager extends FacetManager {

  /** The item type of refine configs in the catalog. */
  public static final String REFINE_CONFIG_ITEM_TYPE = "refineConfig";

  //-------------------------------------
  // property: catalogTools
  //-------------------------------------
  private CatalogTools mCatalogTools;

  /**
   * Returns the catalog tools.
   * @return the catalog tools
   */
  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  /**
   * Sets the catalog tools.
   * @param pCatalogTools the catalog tools
   */
  public void setCatalogTools(CatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  //-------------------------------------
  // property: categoryFacetPropertyName
  //-------------------------------------
  private String mCategoryFacetPropertyName = "ancestorCategories.$repositoryId";

  /**
   * Returns the document property of the category facet.
   * @return the property name
   */
  public String getCategoryFacetPropertyName() {
    return mCategoryFacetPropertyName;
  }

  /**
   * Sets the document property of the category facet.
   * @param pCategoryFacetPropertyName the property name
   */
  public void setCategoryFacetPropertyName(String pCategoryFacetPropertyName) {
    mCategoryFacetPropertyName = pCategoryFacetPropertyName;
  }

  //-------------------------------------
  // property: commerceRefinementConfigurationPropertyManager
  //-------------------------------------
  private CommerceRefinementConfigurationPropertyManager mCommerceRefinementConfigurationPropertyManager =
    new CommerceRefinementConfigurationPropertyManager();

  /**
   * Returns the property manager of refine config items.
   * @return the property manager
   */
  public CommerceRefinementConfigurationPropertyManager getCommerceRefinementConfigurationPropertyManager() {
    return mCommerceRefinementConfigurationPropertyManager;
  }

  /**
   * Sets the property manager of refine config items.
   * @param pManager the property manager
   */
  public void setCommerceRefinementConfigurationPropertyManager(CommerceRefinementConfigurationPropertyManager pManager) {
    mCommerceRefinementConfigurationPropertyManager = pManager;
  }

  //-------------------------------------
  // property: globalRefineConfigId
  //-------------------------------------
  private String mGlobalRefineConfigId;

  /**
   * Returns the id of the catalog's global refine config item.
   * @return the id
   */
  public String getGlobalRefineConfigId() {
    return mGlobalRefineConfigId;
  }

  /**
   * Sets the id of the catalog's global refine config item.
   * @param pGlobalRefineConfigId the id
   */
  public void setGlobalRefineConfigId(String pGlobalRefineConfigId) {
    mGlobalRefineConfigId = pGlobalRefineConfigId;
  }

  //-------------------------------------
  /**
   * Returns true for the category facet.
   * @param pFacet the facet
   * @return true when the facet refines by category
   */
  public boolean isCategoryFacet(RefinementFacet pFacet) {
    return getCategoryFacetPropertyName().equals(pFacet.getPropertyName());
  }

  /**
   * Returns true when the value is the id of a category of the catalog.
   * @param pValue the facet value
   * @return true for a category id
   */
  public boolean isValueACategoryId(String pValue) {
    try {
      return getCatalogTools().findCategory(pValue) != null;
    } catch (RepositoryException e) {
      return false;
    }
  }

  /**
   * Returns the refinement configuration of the global refine config item.
   * @return the configuration, or null when no global refine config item is set or found
   * @throws RepositoryException if the catalog cannot be read
   */
  public RefinementConfiguration getGlobalRefinementConfiguration() throws RepositoryException {
    if (getGlobalRefineConfigId() == null)
      return null;
    RepositoryItem item = getCatalogTools().getCatalog().getItem(getGlobalRefineConfigId(), REFINE_CONFIG_ITEM_TYPE);
    if (item == null)
      return null;
    CommerceRefinementConfiguration config =
      getCommerceRefinementConfigurationPropertyManager().createNewCommerceRefinementConfiguration();
    getCommerceRefinementConfigurationPropertyManager().populateCommerceRefinementConfiguration(item, config);
    return config;
  }
}
