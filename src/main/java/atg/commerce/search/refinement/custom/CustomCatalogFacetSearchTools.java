package atg.commerce.search.refinement.custom;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.search.producer.CustomCatalogCategoriesPropertyAccessor;
import atg.commerce.search.refinement.CommerceFacetManager;
import atg.commerce.search.refinement.CommerceFacetSearchTools;
import atg.commerce.search.refinement.InheritedRefineElement;
import atg.commerce.search.refinement.admin.CustomRefinementConfiguration;
import atg.commerce.search.refinement.admin.CustomRefinementConfigurationPropertyManager;
import atg.core.util.StringUtils;
import atg.multisite.SiteManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.refinement.FacetTrail;
import atg.repository.search.refinement.admin.RefinementConfiguration;
import atg.search.routing.DynamicTargetGenerator;
import atg.search.routing.command.search.BooleanExpressionType;
import atg.search.routing.command.search.DocumentSetConstraint;
import atg.search.routing.command.search.DynamicTargetSpecifier;
import atg.search.routing.command.search.QueryRequest;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is a version of CommerceFacetSearchTools specialized for search in
 * the "custom catalogs" model. In this catalog model, categories are flattened
 * and each category can be part of more than one catalog. The primary purpose for 
 * this version of the class is to control query constraints. This class 
 * generates a query constraint specifying the catalogs that the search applies to.
 *
 * The DocumentSetPath id always contains the catalogId along with the categoryId, 
 * so that a given DocumentSetPath is specific to one catalog.
 * <p>
 * Since category id can be used to uniquely identify a category, this version
 * always strips the catalogId if it is appended to the categoryId.<br>
 * This version adds these properties:
 * <dl>
 * <dt>catalogConstraintFormat
 * <dd>This property is a "formattable" string that can include any valid
 * search property constraint. The custom catalogId value will be 
 * inserted using the pattern {0} in this string. Thus this constraint must be
 * formattable for a string value (without quotes). 
 * The default constraint is designed to match the pattern used in the insertion
 * of the custom catalog id into the idPropertyName value done by 
 * CustomCatalogCategoriesPropertyAccessor. If this is changed then this string will
 * have to be changed.
 * <dt>catalogIds
 * <dd>An array of catalogIds. If this is not set or
 * has zero length then the catalogs are derived from the request's sites,
 * or the current catalog is used.
 * <dt>queryByCatalog
 * <dd>determines if there should be a default catalog constraint applied
 * when no catalogIds are found. The default value is true
 * <dt>dynamicTargetGenerator
 * <dd>Specifies a DynamicTargetGenerator that is used to determine the "sites"
 * that a request applies to. If a DynamicTargetGenerator is given it is used
 * with information from the passed queryRequest object to figure out the user's
 * target sites, and from those the catalogs. If no DynamicTargetGenerator is set
 * then, outside testing mode, no catalogs are derived from the queryRequest.
 * </dl>
 */
public class CustomCatalogFacetSearchTools extends CommerceFacetSearchTools {

  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/refinement/custom/CustomCatalogFacetSearchTools.java#1 $$Change: 683854 $";
  
  /**
   * Constructor.
   */
  public CustomCatalogFacetSearchTools() {
    super();
  }
  
  /**
   * This property is a "formattable" string that can include any valid
   * search property constraint. The custom catalogId value will be 
   * inserted using the pattern {0} in this string. Thus this constraint must be
   * formattable for a string value (without quotes). 
   * The default constraint is designed to match the pattern used in the 
   * insertion of the custom catalog id into the idPropertyName value done by 
   * CustomCatalogCategoriesPropertyAccessor. If this is changed then this string will
   * have to be changed.
   */
  private String mCatalogConstraintFormat = 
      "<strprop name=\"catalogs.$repositoryId\" op=\"equal\">{0}</strprop>"; //$NON-NLS-1$
  public void setCatalogConstraintFormat(String pCatalogConstraintFormat) {
    mCatalogConstraintFormat = pCatalogConstraintFormat; }
  public String getCatalogConstraintFormat() { return mCatalogConstraintFormat; }
  
  /**
   * CatalogSpecific id property accessor.
   */
  private CustomCatalogCategoriesPropertyAccessor mCatalogSpecificIdPropertyAccessor;
  public CustomCatalogCategoriesPropertyAccessor getCatalogSpecificIdPropertyAccessor() {
    return mCatalogSpecificIdPropertyAccessor; }
  public void setCatalogSpecificIdPropertyAccessor(CustomCatalogCategoriesPropertyAccessor pCatalogSpecificIdPropertyAccessor) {
    mCatalogSpecificIdPropertyAccessor = pCatalogSpecificIdPropertyAccessor; }
  
  /**
   * Explicitly specified catalogId, used instead of the current catalog
   */
  private String mCatalogId;
  public String getCatalogId() { return mCatalogId; }
  public void setCatalogId(String pCatalogRepositoryId) {
    mCatalogId = pCatalogRepositoryId; }
  
  /**
   * Catalog specific IdPropertyName. This string will have the catalogId
   * of the current site catalog appended to it.
   */
  private String mCatalogSpecificIdPropertyName = "ancestorCategories.catalogSpecificId"; //$NON-NLS-1$
  public String getCatalogSpecificIdPropertyName() { return mCatalogSpecificIdPropertyName; }
  public void setCatalogSpecificIdPropertyName(String pCatalogSpecificIdPropertyName) { 
    mCatalogSpecificIdPropertyName = pCatalogSpecificIdPropertyName; }
  
  /** 
   * Strips the catalogId from pCategoryId, if present. Then calls base class
   * to set it.
   */
  public void setCategoryId(String pCategoryId) {
    
    // Only the part before the first delimiter is kept, and a null id is passed on as null. The
    // property accessor must be configured before a non-null id is set, because its delimiter is
    // read here.
    String categoryId = null;
    
    if (pCategoryId != null) {
      // Split out the categoryId and catalogId (if present)
      int pos = pCategoryId.indexOf(getCatalogSpecificIdPropertyAccessor().getDelimiter());
      
      // If no catalogId then use everything, otherwise just the piece up to the delimiter
      categoryId = (pos >= 0) ? pCategoryId.substring(0, pos) :  pCategoryId;
    }

    super.setCategoryId(categoryId);
  }
  
  /**
   * an array of catalog ids.
   */
  private String[] mCatalogIds;
  public String[] getCatalogIds() { return mCatalogIds; }
  public void setCatalogIds(String[] pCatalogIds) { mCatalogIds = pCatalogIds; }

  private boolean mQueryByCatalog = true;
  public boolean getQueryByCatalog() { return mQueryByCatalog; }
  public void setQueryByCatalog(boolean pQueryByCatalog) { mQueryByCatalog = pQueryByCatalog; }
  
  /**
   * The dynamicTargetGenerator is used to determine the sites, and from them
   * the catalogs, that a query request applies to.
   */
  private DynamicTargetGenerator mDynamicTargetGenerator;
  public DynamicTargetGenerator getDynamicTargetGenerator() { return mDynamicTargetGenerator; }
  public void setDynamicTargetGenerator(DynamicTargetGenerator pDynamicTargetGenerator) { 
    mDynamicTargetGenerator = pDynamicTargetGenerator; }
  
  //-------------------------------------
  // Property: CatalogRefineConfig
  //-------------------------------------
  /**
   * Returns the RefinementConfiguration for the current Catalog.
   * <p>
   * This provides a mechanism for supplying a "catalog home" node
   * in the documentSetPath so that some meaningful subset of the
   * data can be displayed before any particular search trail has been
   * established.
   * <p>
   * @param pTrail
   */
  public RefinementConfiguration getCatalogRefineConfig(FacetTrail pTrail, QueryRequest pRequest) {
    
    CustomRefinementConfiguration refineConfig = null;
    CustomRefinementConfigurationPropertyManager refineConfigPropMgr = null;
    
    // The result depends only on the current catalog. It is null when there is no current catalog,
    // when the catalog has no refineConfig item, or when population throws.
    RepositoryItem catalog = ((CustomCatalogTools)getCatalogTools()).getCurrentCatalog();
    if (isLoggingDebug()) { logDebug("Current catalog is <"+catalog+">"); } //$NON-NLS-1$ //$NON-NLS-2$
    
    // If there is a catalog then we can use it's refineConfig property
    if (catalog != null) {

      // Get the base RepositoryItem version of the refineConfig
      RepositoryItem refineConfigItem =
          (RepositoryItem) catalog.getPropertyValue("refineConfig");
      
      if (isLoggingDebug()) { logDebug("Catalog's refine config item is "+refineConfigItem); } //$NON-NLS-1$
      
      if (refineConfigItem != null) {
        
        try {
          // The facet manager and its property manager are cast to the commerce and custom types.
          // Any other configuration fails here with a ClassCastException, which is not caught.
          refineConfigPropMgr = 
            (CustomRefinementConfigurationPropertyManager)((CommerceFacetManager)getFacetManager()).
              getCommerceRefinementConfigurationPropertyManager();
          
          // Create a new CustomRefinementConfiguration instance, and populate it 
          refineConfig = refineConfigPropMgr.createNewCustomRefinementConfiguration();
          refineConfigPropMgr.populateCustomRefinementConfiguration(refineConfigItem, refineConfig);
        }
        catch (RepositoryException re) {
          if (isLoggingError()) { logError("Failed to retrieve details about the catalogs refine config"); } //$NON-NLS-1$
        }
      }
    }
    return refineConfig;
  }
  
  /** 
   * Over writes the call the base class, to
   * use the custom catalog-specific refine config, if there is one.
   */
  public RefinementConfiguration getRefineConfig(RepositoryItem pCategoryItem) {
    
    RefinementConfiguration refineConfig = null;
    
    CustomCatalogTools tools = (CustomCatalogTools)getCatalogTools();

    RepositoryItem catalog = tools.getCurrentCatalog();
    if (isLoggingDebug()) {
      logDebug("getRefineConfig(custom category) called.");
      logDebug("Current catalog is <"+catalog+">"); 
    }
    
    // The category's info map is keyed by catalog repository id, and only the entry for the
    // current catalog is read. A missing catalog, map, entry, refineConfig or property manager
    // leaves refineConfig null, so the base class decides.
    if (catalog != null) {
      // The categoryinfos property is a map of catalogId -> categoryInfo
      Map catInfos = (Map) pCategoryItem.
        getPropertyValue(tools.getCategorysInfoMapProperty());
      
      if (catInfos != null) {
        RepositoryItem catInfo = (RepositoryItem) catInfos.get(catalog.getRepositoryId());
        
        if (catInfo != null) {
          RepositoryItem rcItem =
              (RepositoryItem) catInfo.
                getPropertyValue("refineConfig");
          
          if (rcItem != null) {
            try {
              CustomRefinementConfigurationPropertyManager  manager= 
                (CustomRefinementConfigurationPropertyManager)((CommerceFacetManager)getFacetManager()).
                  getCommerceRefinementConfigurationPropertyManager();
              
              if (manager != null) {
                refineConfig = manager.createNewCustomRefinementConfiguration();
                manager.populateCustomRefinementConfiguration(rcItem, (CustomRefinementConfiguration)refineConfig);
              }
              else {
                if (isLoggingError()) { logError("Couldn't get reference to custom refine config property manager."); }
              }
            }
            catch (RepositoryException re) {
              if (isLoggingError()) { logError("Failed to get custom refine config", re); } //$NON-NLS-1$
            }
          }
        }
      }
    }
    // then we default to the base behavior
    if (refineConfig == null) {
      refineConfig = super.getRefineConfig(pCategoryItem);
    }
    if (isLoggingDebug()) { logDebug("Returning with refineConfig: "+refineConfig); }
    return refineConfig;
  }
  
  /*
   * Returns the additional constraints without a query request.
   */
  public String[] getAdditionalConstraints() {
    // A null request skips site-based derivation, so only the catalogIds property or the current
    // catalog can constrain the query.
    return getAdditionalConstraints(null);
  }
  
  /**
   * A constraint is placed on the query selecting anything from the catalogs
   * that apply. If no catalogs are found and queryByCatalog is true, the
   * current catalog is used; otherwise no catalog constraint is added.
   *  
   * The constraint used is the value of catalogConstraintFormat. It is expected to contain 
   * a "variable" {0} to be filled in here with the catalogid(s) which can be multiple values. 
   */  
  public String[] getAdditionalConstraints(QueryRequest pRequest) {
    if (isLoggingDebug()) { logDebug("Entered getAdditionalConstraints()"); }
    
    // Get the constraints of the base class
    String[] commerceConstraints = super.getAdditionalConstraints();
    
    // Find out the catalogIds if there are any
    String[] catalogIds = getCatalogIds(pRequest);
    
    if (isLoggingDebug()) { logDebug(new StringBuilder("catalogIds == ").append(catalogIds).toString()); }//$NON-NLS-1$
    
    // Construct the catalog constraint part
    DocumentSetConstraint catalogConstraint = null;
    // All catalog ids found are ORed into one constraint. The current catalog is used only when
    // none are found and queryByCatalog is true; if there is no current catalog either, no catalog
    // constraint is added.
    if ((catalogIds != null) && (catalogIds.length > 0)) {
      catalogConstraint = createConstraints(catalogIds, getCatalogConstraintFormat(), 
          BooleanExpressionType.OR);
    }
    else if (getQueryByCatalog()) {
      // Set up the default Catalog constraint based on the current catalog
      String defaultCatalog = getDefaultCatalogRepositoryId();
      
      if (defaultCatalog !=null) {
        catalogConstraint = createConstraint(defaultCatalog, getCatalogConstraintFormat());
      }
    }
    else {
      if (isLoggingDebug()) { logDebug("catalogIds is null or empty and queryByCatalog is false"); } //$NON-NLS-1$
    }
    if (isLoggingDebug()) { logDebug("catalogConstraint == "+ catalogConstraint); } //$NON-NLS-1$
    
    // Construct an array with the set of constraints in it.
    
    if (catalogConstraint == null) {
      // With no catalog constraint, the base result is returned as it is, which may be null.
      return commerceConstraints;
    }
    else if (commerceConstraints == null) {
      return new String[] {catalogConstraint.toString()};
    }
    else {
      // The catalog constraint always comes first, followed by the base class constraints in their
      // original order.
      ArrayList constraintList = new ArrayList();
      constraintList.add(catalogConstraint.toString());
      
      for (int i=0; i< commerceConstraints.length; i++) {
        constraintList.add(commerceConstraints[i]);
      }
      String[] constraints = new String[constraintList.size()];
      constraints = (String[]) constraintList.toArray(constraints);
      return constraints;
    }
  }
  
  /**
   * The method decides on the catalog(s) that apply to this request by figuring
   * out what sites this request could apply to and from that which catalogs.
   */
  protected String[] getCatalogIds(QueryRequest pRequest) {
    
    // A non-empty catalogIds property always wins. Site-based derivation happens only when the
    // property is null or empty, a request is given, and that request carries a dynamic target
    // specifier.
    if (isLoggingDebug()) { 
      logDebug(new StringBuilder("Entered getCatalogIds(): pRequest == ").append(pRequest).toString());
    }

    // Get catalog ids from the property
    String[] catalogIds = getCatalogIds();
    
    if (isLoggingDebug()) { 
      logDebug(new StringBuilder("catalogIds == ").append(catalogIds).toString());
    }
    
    // If this is null or empty and we have a pRequest then try to calculate the catalogs
    if (((catalogIds == null) || (catalogIds.length == 0)) && (pRequest != null)) {
      
      DynamicTargetSpecifier specifierFromRequest = pRequest.getDynamicTargetSpecifier();
      if (specifierFromRequest != null) {
        
        // First get the siteIds
        List<String> siteIds = null;
        
        // In testing mode the request's site ids are used directly. Otherwise a new specifier,
        // built from the request's enabled flag, site ids, target type and content labels, goes to
        // the dynamicTargetGenerator. With no generator set, no sites are found.
        if (getTestingMode() == false) {
          DynamicTargetSpecifier specifier = new DynamicTargetSpecifier();
          specifier.setEnabled(specifierFromRequest.isEnabled());
          specifier.setSiteIds(specifierFromRequest.getSiteIds());
          specifier.setRequestTargetTypeAndContentLabels(pRequest.getTargetType(), pRequest.getContentLabels());
          // Next get the constraining sites based on these
          // if there are no dtg I don't see any "good way" that this constraint can be calculated so ignore it.
          if (getDynamicTargetGenerator() != null) {
            siteIds = getDynamicTargetGenerator().getConstrainingSiteIds(specifier);
          }
        }
        else {
          siteIds = specifierFromRequest.getSiteIds();
        }
        if (isLoggingDebug()) { 
          logDebug(new StringBuilder("siteIds == ").append(siteIds).toString());
        }
        
        if((siteIds != null) && (siteIds.size() > 0)){
          
          // Get the current user's profile
          RepositoryItem profile = ServletUtil.getCurrentUserProfile();
          
          if (isLoggingDebug()) { 
            logDebug(new StringBuilder("profile == ").append(profile).toString());
          }

          // Now try to determine the catalog for each site (ignore null sites)
          // Store in a hashSet to eliminate duplicates and null catalogs
          Set<String> catalogIdSet = new HashSet<String>();
          for (String nextId : siteIds) {
            // A site id that resolves to no site, or raises a RepositoryException, is logged and
            // skipped, so one bad id does not stop the rest.
            try {
              final RepositoryItem site = SiteManager.getSiteManager().getSite(nextId);
              if (site != null) {
                RepositoryItem catalog = null;
                
                // With a profile, determineCatalog picks the catalog for this user and site; with
                // a null profile, the site's own catalog is used.
                if (profile != null) {
                  // If we have the profile, use that
                  catalog = ((CustomCatalogTools)getCatalogTools()).determineCatalog(profile,site);
                }
                else {
                  // If the user isn't logged in, use whatever catalog the site uses
                  catalog = ((CustomCatalogTools)getCatalogTools()).getCatalogForSite(site);
                }
                if (isLoggingDebug()) { 
                  logDebug(new StringBuilder("next catalog == ").append(catalog).toString());
                }
                if (catalog != null) {
                  catalogIdSet.add(catalog.getRepositoryId());
                }
              }
              else {
                logWarning("SiteManager returned null for site id = "+nextId);
              }
            } catch (RepositoryException ex) {
              logError(ex.getMessage(), ex);
            }
          }
          // Now if we found some catalogs, then they become the modified catalogIds
          if (!catalogIdSet.isEmpty()) {
            // The HashSet drops duplicate catalogs, so the order follows hashing, not site order.
            // If no catalog was found, the property value (null or empty) is returned unchanged,
            // and the caller falls back to the current catalog.
            catalogIds = catalogIdSet.toArray(new String[catalogIdSet.size()]);
          }
        }
      } 
    }
    
    if (isLoggingDebug()) { 
      logDebug(new StringBuilder("Leaving getCatalogIds(): catalogIds == ").append(catalogIds).toString());
    }
    
    return catalogIds;
  }
  
  

  /**
   * Get the source item for properties such as refineElements.
   * If there is a category we get it from that in the repository if there is none then 
   * the catalog() is used instead.
   */
  protected RepositoryItem getSourceItem(RepositoryItem pCategory) {
    
    // Use the passed pCategory, if present otherwise use the tools currentCatalog.
    // A null category falls back to the current catalog, which may itself be null.
    return (pCategory != null) ? pCategory :
      ((CustomCatalogTools)getCatalogTools()).getCurrentCatalog();
  }
  
  /**
   * If there are refine elements declared in the parent catalog for this category,
   * use them.
   */
  protected List getDerivedRefineElements(RepositoryItem pCategory) {
    
    if (isLoggingDebug()) {
      logDebug("Custom getDerivedRefineElements called.");
      logDebug("pCategory: " + pCategory);
    }
    
    List refineElements = null;
    Map<RepositoryItem, List<InheritedRefineElement>> catalogREMap = null;
    RepositoryItem catalog = null;
    CustomCatalogTools tools = (CustomCatalogTools)getCatalogTools();
    // The catalog is resolved from the explicit catalogId, then the current catalog, then the
    // category's own catalog property. A failed explicit lookup is logged as a warning and falls
    // through to the next source. pCategory is read on every path after this, so it must not be
    // null.
    if (getCatalogId() != null) {
      if (isLoggingDebug()) {
        logDebug("catalogId: " + getCatalogId());
      }
      try {
        catalog = tools.getCatalog().getItem(getCatalogId(), 
          "catalog");
      }
      catch (RepositoryException e) {
        logWarning(e);
      }
    }
    
    if (isLoggingDebug()) {
      logDebug("catalog: " + catalog);
    }
    
    if (catalog == null) {
      catalog = tools.getCurrentCatalog();
    }
    
    if (isLoggingDebug()) {
      logDebug("current catalog: " + catalog);
    }
    
    if (catalog == null) {
      catalog = (RepositoryItem) pCategory.getPropertyValue("catalog");
      if (isLoggingDebug()) {
        logDebug("derivedCatalog: " + catalog);
      }
    }
       
    if (catalog != null) {
      // The catalogRefineElementMap property is a map of catalogId -> inherited refine elements
      catalogREMap = (Map) pCategory.getPropertyValue(
        "catalogRefineElementMap");
      
      if (isLoggingDebug()) {
        logDebug("catalogREMap: " + catalogREMap);
      }
    }
    
    // The map is keyed by catalog repository id. An empty list counts as absent, and the base
    // class is asked instead. Only the refine element wrapped by each inherited entry is returned.
    if (catalogREMap != null) {
      String catalogId = catalog.getRepositoryId();
      List<InheritedRefineElement> inheritedREs = catalogREMap.get(catalogId);
      if (inheritedREs != null &&
          inheritedREs.size() > 0) {
        refineElements = new ArrayList(inheritedREs.size());
        
        for (InheritedRefineElement inheritedRE : inheritedREs) {
          refineElements.add(inheritedRE.getRefineElement());
        }
      }
      
      if (isLoggingDebug()) {
        logDebug("From catalog map, refineElements: " + refineElements);
      }
    }

    if (refineElements == null) {
      refineElements = super.getDerivedRefineElements(pCategory);
      
      if (isLoggingDebug()) {
        logDebug("From derivedElements, refineElements: " + refineElements);
      }
    }
    
    // Callers always get a list, never null.
    if (refineElements == null) {
      refineElements = new ArrayList();
    }
    
    if (isLoggingDebug()) {
      logDebug("refineElements: " + refineElements);
    }
    return refineElements;
  }


  //-------------------------------------
  /**
   * This version tries with the situation where the categoryId has had the 
   * catalogId appended to it.
   */
  public RepositoryItem findCategory(String pCategoryId) throws RepositoryException {
    
    if (isLoggingDebug()) {
      logDebug(new StringBuilder("Entered findCategory(): pCategoryId = ").
          append(pCategoryId).toString());
    }
    
    RepositoryItem oCategory = null;
    
    try {
      // First we try to find it in the "usual" way
      oCategory = super.findCategory(pCategoryId);
      
    } catch (RepositoryException re) {
      if (isLoggingWarning()) { logWarning("Exception thrown calling superclass findCategory() - "+re); }
    }
    
    // Parsing runs only when the base lookup found nothing or threw (the exception is logged and
    // dropped), the catalog tools are the custom kind, and unverified lookup is enabled. Without a
    // delimiter, catalogId is passed on as null.
    if ((oCategory == null) && 
        (getCatalogTools() instanceof CustomCatalogTools) && 
        isEnableUnverifiedCategoryLookup()) {
      
      // pCategoryId may have the format categoryId-delimiter-catalogId
      String delimiter = getCatalogSpecificIdPropertyAccessor().getDelimiter();

      // Split out the categoryId and catalogId
      int pos = pCategoryId.indexOf(delimiter);
      
      // If no catalogId then use everything, otherwise just the piece up to the delimiter
      String categoryId = (pos >= 0) ? pCategoryId.substring(0, pos) :  pCategoryId;

      // If there is no catalogId appended to the categoryId then use null
      String catalogId = (pos >= 0) ? pCategoryId.substring(pos+delimiter.length()) :  null;
        
      if (isLoggingDebug()) { 
        logDebug("Superclass couldn't determine category. Parsed pCategoryId and trying again");
        logDebug("catalogId == "+catalogId);
        logDebug("categoryId == "+categoryId);
      }
        
      // try again
      oCategory = ((CustomCatalogTools)getCatalogTools()).findCategory(categoryId, catalogId, false);
    }
    if (isLoggingDebug()) {
      logDebug(new StringBuilder("Leaving findCategory(): oCategory = ").
          append(oCategory).toString());
    }
    return oCategory;
  }
  /**
   * Need to use the custom idPropertyName
   */
  protected String getIdPropertyNameForDocSetPath() {
    // The path uses the catalog-specific id property, so it matches the qualified ids that
    // getIdForDocSetPath builds.
    return getCatalogSpecificIdPropertyName();
  }
  
  /**
   * Override the superclass impl, so that the id used in the DocumentSetPath
   * is catalog specific.
   * 
   * This custom version returns trailElement idValue "qualified" with the appropriate
   * catalogId
   */
  protected String getIdForDocSetPath(FacetTrail pTrail) {
   
    if (isLoggingDebug()) {
      logDebug("In getIdForDocSetPath(): pTrail = "+pTrail);
    }
    
    // First try the standard solution.
    String id = super.getIdForDocSetPath(pTrail);
    
    // If there is an id then we need the catalogId to qualify it.
    if (id != null) {
  
      // An explicit catalogId takes precedence over the current catalog. Here an empty string
      // counts as unset, whereas getDerivedRefineElements and getSearchTestingRefineConfigName
      // test only for null.
      String catalogId = getCatalogId();
      
      // If not set then use the current catalog. 
      if (StringUtils.isEmpty(catalogId)) {
        CustomCatalogTools tools = (CustomCatalogTools)getCatalogTools();
        RepositoryItem catalog = tools.getCurrentCatalog();
        if (catalog != null) {
          catalogId = catalog.getRepositoryId();
        }
        else {
          StringBuilder sb = new StringBuilder("getIdForDocSetPath():");
          sb.append(" NO CATALOG DEFINED!, DocSetPath will be INVALID!");
          logWarning(sb.toString());
          // With neither an explicit nor a current catalog, the delimiter is still appended,
          // followed by nothing.
          catalogId = "";
        }
      }
      if (isLoggingDebug()) {
        logDebug("getIdForDocSetPath(): Current catalogId = "+catalogId);
      }
       
      // The id gets a delimiter and catalog id appended
      String delimiter = getCatalogSpecificIdPropertyAccessor().getDelimiter();
    
       StringBuilder sb = new StringBuilder(id);
       // The stored id is the category id, the accessor's delimiter, then the catalog id. For
       // example, with delimiter "_", category "cat1" in catalog "catA" becomes "cat1_catA".
       // setCategoryId, findCategory and reorderCategories all cut at the first delimiter, so a
       // plain category id must not contain it.
       sb.append(delimiter).append(catalogId);
    
       id = sb.toString();
    
      if (isLoggingDebug()) {
        logDebug("getIdForDocSetPath(): returning id = "+id);
      }
    }
       
    return id;
  }

  /**
   * Reorderd the categories as defined by the superclass, but then uses the catalogIds
   * to match up the categoryIds
   */
  public List<String> reorderCategories(List<String> pCategoryIds) {
    
    // Null or empty lists go to the base class unchanged.
    if ((pCategoryIds == null) || (pCategoryIds.size() == 0)) {
      return super.reorderCategories(pCategoryIds);
    }
    else {
      int categoryCount = pCategoryIds.size();
      
      // Use a HashMap to route from the stripped back categoryIds
      // (as used later by the super class in sorting them),
      // to the "full" categoryId.
      Map <String, String> categoryIdMap = new HashMap<String, String>(categoryCount);

      // The delimiter separates the categoryId from an appended catalogId
      String delimiter = getCatalogSpecificIdPropertyAccessor().getDelimiter();
      List<String> strippedCategoryIds = new ArrayList<String>(categoryCount);

      // Ids are stripped so the base class sorts on plain category ids, and the map restores the
      // full id afterwards. If two entries strip to the same id, the map keeps only the later full
      // id, so both positions get it. An id the base class returns that was not in the input maps
      // to null.
      for (String categoryId : pCategoryIds) {
        // Split out the categoryId and catalogId
        int pos = categoryId.indexOf(delimiter);
        
        String strippedCategoryId = (pos >= 0) ? 
          categoryId.substring(0, pos) :  categoryId;
          
        // remember the full categoryId but strip back to the base form so that the sorting can
        // take place.
        categoryIdMap.put(strippedCategoryId, categoryId);
        strippedCategoryIds.add(strippedCategoryId); 
      }
    
    // Call the super version and then re-synthesis the categoryIds
    List<String> categoryIds = new ArrayList<String>(categoryCount);
    List<String> oCategoryIds = super.reorderCategories(strippedCategoryIds);
    
    for (String categoryId : oCategoryIds) {
      // Now we put the full categoryId spec back into a new list
      categoryIds.add(categoryIdMap.get(categoryId));
    }
      
    return categoryIds;
   }
  }
  
  /**
   * If we are in testingMode then the baseClass will want to use the catalogs RefinementConfig
   * but it won't know to append the catalogId
   */
  protected String getSearchTestingRefineConfigName(RepositoryItem pSourceItem, String pPrefix) {
    
    if (isLoggingDebug()) {
      logDebug("getSearchTestingRefineConfigName(): pSourceItem = "+pSourceItem+"pPrefix = "+pPrefix);
    }
    // For example, prefix "p" with catalogId "catA" gives "pcatalogcatA_" to the base class.
    // Without an explicit catalogId the prefix is passed unchanged, even when a current catalog
    // exists.
    StringBuilder sb = new StringBuilder(pPrefix);
    // If the catalogId is not explicitly set in this class then don't use it
    if (getCatalogId() != null) {
      sb.append("catalog").append(getCatalogId()).append("_");
    }
    
    return super.getSearchTestingRefineConfigName(pSourceItem, sb.toString());
  }
    
  /**
   * Get the default Catalog repository's (internal) id
   */
  protected String getDefaultCatalogRepositoryId() {
   
    if (isLoggingDebug()) {
      logDebug("Entered getDefaultCatalogReposId()");
    }

    String catalogId = null;
    
    // If we are a Custom catalog model then get the catalogId for the current catalog
    if (getCatalogTools() instanceof CustomCatalogTools) {
      
      RepositoryItem catalog = ((CustomCatalogTools)getCatalogTools()).getCurrentCatalog();
      if (catalog != null) {
        catalogId = catalog.getRepositoryId();
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving getDefaultCatalogReposId(). catalogId == "+catalogId);
    }
    
    return catalogId;
  }

}
