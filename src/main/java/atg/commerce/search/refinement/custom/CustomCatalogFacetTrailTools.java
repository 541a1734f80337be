package atg.commerce.search.refinement.custom;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.search.refinement.CommerceFacetTrailTools;
import atg.repository.RepositoryItem;

import java.util.Map;

/**
 * An instance of this class is used to manage the "root" level of the Catalog
 * facet displays.
 *
 * Normally the catalog item itself is used to locate the refinementConfig item.
 * However with the CustomCatalog it may be locatable withing the CategoryInfo as well 
 * 
 */
public class CustomCatalogFacetTrailTools
  extends CommerceFacetTrailTools {
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/refinement/custom/CustomCatalogFacetTrailTools.java#1 $$Change: 683854 $";
  
  /**
   * Constructor.
   */
  public CustomCatalogFacetTrailTools() {
    super();
  }
  
  /**
   * We need a reference to the CatalogTools to get the current catalog.
   */
  private CustomCatalogTools mCatalogTools;
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }
  
  /**
   * Return the current catalog
   */
  public RepositoryItem getCurrentCatalog() {
    // catalogTools must be set before any lookup, because it is read without a null check.
    return getCatalogTools().getCurrentCatalog();
  }
  
  /**
   * Name of the refineConfig property within the category-info item
   */
  private String mCategoryInfoRefineConfigPropertyName = "refineConfig";
  public void setCategoryInfoRefineConfigPropertyName(
      String pCategoryInfoRefineConfigPropertyName) {
    mCategoryInfoRefineConfigPropertyName = pCategoryInfoRefineConfigPropertyName;
  }

  public String getCategoryInfoRefineConfigPropertyName() {
    return mCategoryInfoRefineConfigPropertyName;
  }

  /**
   * Try to override the base-class version to get the refineConfig from  
   * in the current category for a specific catalog
   */
  public RepositoryItem getRefinementConfigurationItemFromCategory(
      RepositoryItem pCategory) {
    
    // This looks up the refineConfig through the category-info entry for the current catalog. A
    // missing current catalog, info map or entry for this catalog returns null instead of falling
    // back to the base class.
    RepositoryItem catalog = getCurrentCatalog();

    // If we don't have a current catalog then we can't get a catalog specific refiementConfig
    if (isLoggingDebug()) {
      logDebug("Getting the refineConfig from " + pCategory + " for catalog "
          + catalog);
    }
    
    if (catalog == null) {
      if (isLoggingDebug()) {
        logDebug("No current catalog, so no refineConfig found.");
      }
      return null;
    }
    
    // The catalog Id is used as a "key" in the categoryInfoMap map
    String catalogId = catalog.getRepositoryId();

    // Get the catalog map for the category
    Map categoryInfoMap = (Map) pCategory
        .getPropertyValue(getCatalogTools().getCategorysInfoMapProperty());
    
    if (categoryInfoMap == null) {
      if (isLoggingDebug()) {
        logDebug("No map found in " + getCatalogTools().getCategorysInfoMapProperty()
            + ", so no refineConfig found.");
      }
      return null;
    }
    
    // The map is keyed by catalog repository id, the same key
    // CustomCatalogFacetSearchTools.getRefineConfig uses.
    RepositoryItem categoryInfo = (RepositoryItem) categoryInfoMap
        .get(catalogId);
    
    if (categoryInfo == null) {
      if (isLoggingDebug()) {
        logDebug("No category-info found for " + catalogId
            + ", so no refineConfig found.");
      }
      return null;
    }

    // The property name is configurable, and the value read may be null.
    return (RepositoryItem) categoryInfo
        .getPropertyValue(getCategoryInfoRefineConfigPropertyName());
  }
}
