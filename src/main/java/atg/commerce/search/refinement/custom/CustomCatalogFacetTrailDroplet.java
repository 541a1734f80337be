package atg.commerce.search.refinement.custom;

import atg.commerce.search.refinement.CommerceFacetTrailDroplet;

/**
 * This version of the CommerceFacetTrailDroplet has been extended to use
 * and IdPropertyName accessor, that will perform the necessary Catalog specific
 * functions.
 */
public class CustomCatalogFacetTrailDroplet extends CommerceFacetTrailDroplet {

  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/refinement/custom/CustomCatalogFacetTrailDroplet.java#1 $$Change: 683854 $";
  
  /**
   * Constructor.
   */
  public CustomCatalogFacetTrailDroplet() {
    super();
  }
  
  /**
   * Set by configuration, and handed on as the facet trail tools the droplet builds trails with.
   * The getter returns null until it is set.
   */
  private CustomCatalogFacetTrailTools mCustomCatalogFacetTrailTools;
  public void setCustomCatalogFacetTrailTools(
      CustomCatalogFacetTrailTools pCustomCatalogFacetTrailTools) {
    mCustomCatalogFacetTrailTools = pCustomCatalogFacetTrailTools;
    setFacetTrailTools(pCustomCatalogFacetTrailTools);
  }

  public CustomCatalogFacetTrailTools getCustomCatalogFacetTrailTools() {
    return mCustomCatalogFacetTrailTools;
  }
  

}
