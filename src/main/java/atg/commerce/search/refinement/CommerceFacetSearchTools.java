package atg.commerce.search.refinement;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.search.refinement.admin.CommerceRefinementConfiguration;
import atg.commerce.search.refinement.admin.CommerceRefinementConfigurationPropertyManager;
import atg.core.util.StringUtils;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.refinement.RefineConfigXMLGenerator;
import atg.repository.search.indexing.refinement.RefineConfigXMLInfo;
import atg.repository.search.refinement.FacetException;
import atg.repository.search.refinement.FacetSearchTools;
import atg.repository.search.refinement.FacetTrail;
import atg.repository.search.refinement.FacetValue;
import atg.repository.search.refinement.RangeFacetValue;
import atg.repository.search.refinement.RefinementFacet;
import atg.repository.search.refinement.admin.RefinementConfiguration;
import atg.repository.search.refinement.admin.RefinementElement;
import atg.search.client.SearchClientException;
import atg.search.formhandlers.QueryFormHandler;
import atg.search.routing.command.search.BooleanExpressionType;
import atg.search.routing.command.search.ConstraintsGroup;
import atg.search.routing.command.search.DocumentSetConstraint;
import atg.search.routing.command.search.PropConstraint;
import atg.search.routing.command.search.PropType;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.RefinementValue;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.StringOp;
import atg.servlet.DynamoHttpServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.w3c.dom.Document;

/**
 * <p/>
 * Commerce-specific implementation of {@link FacetSearchTools}. This class adds the functionality required to perform
 * Commerce category-based guided navigation and search refinement by products and/or assets.
 * </p>
 * <p/>
 * The methods shown in this class provide the information required to form guided navigation searches.
 * </p>
 *
 */
public class CommerceFacetSearchTools extends FacetSearchTools {
    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/refinement/CommerceFacetSearchTools.java#1 $$Change: 683854 $";

    /**
     * Prefix for names of refine configs generated in testing mode, as in "testing-categorycat10".
     */
    protected static final String SEARCH_TESTING_RC_NAME_PREFIX = "testing-";

    ///////////////////////////////////////////////////////
    //
    // Property - docSetPathFormat
    //
    ///////////////////////////////////////////////////////
    private String mDocSetPathFormat = "/Meta/{0}/{1}";

    
    // The placeholders are: 1 for the category or sub-category id
    // The placeholders are: 0 for the property name with the category id.
    /**
     * A format String used to construct the docSetPath from the category id property name and the category id.
     * 
     * 
     * @beaninfo description: A format String used to construct the docSetPath property on the shipped QueryRequest 
     * @parm pDocSetPathFormat   The format for constructing the doc set path
     */
    public void setDocSetPathFormat(String pDocSetPathFormat) {
        // {0} receives the id property name and {1} the category id.
        // determineCommerceRefineConfigName reads the id back from placeholder {1}, so a new
        // format must keep that order. Single quotes are special in MessageFormat patterns.
        mDocSetPathFormat = pDocSetPathFormat;
    }

    /* getter method */
    public String getDocSetPathFormat() {
        return mDocSetPathFormat;
    }

    ///////////////////////////////////////////////////////
    //
    // Property - catalogTools
    //
    ///////////////////////////////////////////////////////
    private CatalogTools mCatalogTools;

    /**
     * Reference to the CatalogTools this class uses.
     * 
     * 
     * @beaninfo description: Reference to the CatalogTools this class uses 
     * @parm pCatalogTools  the reference to the CatalogTools this class uses
     */
    public void setCatalogTools(CatalogTools pCatalogTools) {
        mCatalogTools = pCatalogTools;
    }

    /* getter method */
    public CatalogTools getCatalogTools() {
        return mCatalogTools;
    }

    ///////////////////////////////////////////////////////
    //
    // General properties
    //
    ///////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////
    // globalRefineConfigName property
    ///////////////////////////////////////////////////////
    private String mGlobalRefineConfigName;

    /**
     * Name of global refine config item
     * 
     * 
     * @beaninfo description: Name of global refine config item  
     * @parm pGlobalRefineConfigName  name of global refine config item
     */
    public void setGlobalRefineConfigName(String pGlobalRefineConfigName) {
        mGlobalRefineConfigName = pGlobalRefineConfigName;
    }

    /* getter */
    public String getGlobalRefineConfigName() {
        return mGlobalRefineConfigName;
    }

    ///////////////////////////////////////////////////////
    // categoryId property
    ///////////////////////////////////////////////////////
    private String mCategoryId;

    /**
     * ID of category
     * 
     * 
     * @beaninfo description: ID of category 
     * @parm pCategoryId  category ID
     */
    public void setCategoryId(String pCategoryId) {
        mCategoryId = pCategoryId;
    }

    /* getter */
    public String getCategoryId() {
        return mCategoryId;
    }

    ///////////////////////////////////////////////////////
    //
    // Property - commerceRefinementConfigurationPropertyManager
    //
    ///////////////////////////////////////////////////////
    private CommerceRefinementConfigurationPropertyManager mCRCPropertyManager =
            new CommerceRefinementConfigurationPropertyManager();

    /**
     * Provides the property manager, which is used to map properties between RefinementConfiguration and the backend
     * store. This property manager always provides access for Commerce-specific properties (as an instance of the
     * CommerceRefinementConfigurationPropertyManager).
     * 
     * 
     * @param pCRCPropertyManager The commerce refinement configuration property manager.
     * 
     * @beaninfo description: Provides access to the property manager. 
     * @pattern propertyOrder 500
     */
    public void setCommerceRefinementConfigurationPropertyManager(
            CommerceRefinementConfigurationPropertyManager pCRCPropertyManager) {
        mCRCPropertyManager = pCRCPropertyManager;
    }

    /* getter method */
    public CommerceRefinementConfigurationPropertyManager getCommerceRefinementConfigurationPropertyManager() {
        return mCRCPropertyManager;
    }

    ///////////////////////////////////////////////////////
    //
    // Property - facetSourceGenerator
    //
    ///////////////////////////////////////////////////////
    private CommerceFacetSourceGenerator mFacetSourceGenerator;

    /**
     * Provides access to the CommerceFacetSourceGenerator used by this class. It builds the category ancestor
     * information and the source documents used for generating search testing refine configs.
     * 
     * @param pFacetSourceGenerator The facet source generator used by this class.
     * 
     * @beaninfo description: Provides access to the CommerceFacetSourceGenerator. 
     * @pattern propertyOrder 1000
     */
    public void setFacetSourceGenerator(CommerceFacetSourceGenerator pFacetSourceGenerator) {
        mFacetSourceGenerator = pFacetSourceGenerator;
    }

    /* getter method */
    public CommerceFacetSourceGenerator getFacetSourceGenerator() {
        return mFacetSourceGenerator;
    }

    ///////////////////////////////////////////////////////
    // Property categoryIdPropertyName
    //////////////////////////////////////////////////////
    private String mCategoryIdPropertyName = "ancestorCategories.$repositoryId";

    /**
     * Property name to use on QueryRequest's documentSetConstraints for passing up a category id to perform guided
     * navigation and search refinement by products and/or assets. The recommended value is used by default
     * 
     * 
     * @beaninfo description: Property name to use on QueryRequest's documentSetConstraints for passing up a category id to 
perform guided navigation and search refinement by products and/or assets. 
     * @parm pCategoryIdPropertyName  property name for category id
     */
    public void setCategoryIdPropertyName(String pCategoryIdPropertyName) {
        mCategoryIdPropertyName = pCategoryIdPropertyName;
    }

    /* getter method */
    public String getCategoryIdPropertyName() {
        return mCategoryIdPropertyName;
    }

    ///////////////////////////////////////////////////////
    // Property skipAncestorsToCategoriesInTrail
    //////////////////////////////////////////////////////
    private boolean mSkipAncestorsToCategoriesInTrail = true;

    /**
     * Ancestor refinement values are categories that are ineligible for showing up in the list of refinement values by
     * default. This is determined true if any of its descendant categories in the hierarchy are currently
     * selected. This makes sense since the user shouldn't get a refinement on an ancestor which would intersect with a
     * pre-selected child refinement. With this set to false it is possible to still get ancestor refinements regardless.
     * This should generally be left as true
     * 
     * 
     * @beaninfo description: Ancestor refinement values are categories that are ineligible for showing up in the list 
of refinement values if any of its descendant categories in the hierarchy are currently 
selected. With this set to false it is possible to still get ancestor refinements regardless. 
This should generally be left as true 
     * @parm pSkipAncestorsToCategoriesInTrail  true if ancestor refinement values should be ineligible for refinement
     */
    public boolean isSkipAncestorsToCategoriesInTrail() {
        return mSkipAncestorsToCategoriesInTrail;
    }

    /* setter method */
    public void setSkipAncestorsToCategoriesInTrail(boolean pSkipAncestorsToCategoriesInTrail) {
        mSkipAncestorsToCategoriesInTrail = pSkipAncestorsToCategoriesInTrail;
    }

    ///////////////////////////////////////////////////////
    // property enableUnverifiedCategoryLookup
    //////////////////////////////////////////////////////

    private boolean mEnableUnverifiedCategoryLookup = false;

    /**
     * This flag determines whether or not a category facet value's category should be looked up during testing or
     * runtime mode to ensure it is a valid category in the Commerce repository.
     * 
     * 
     * @beaninfo description: This flag determines whether or not a category facet value's category should be looked 
up during testing or runtime mode to ensure it is a valid category. Generally leave as false. 
     * @parm pEnableUnverifiedCategoryLookup  true to attempt category lookup during testing or runtime
     */
    public void setEnableUnverifiedCategoryLookup(boolean pEnableUnverifiedCategoryLookup) {
        mEnableUnverifiedCategoryLookup = pEnableUnverifiedCategoryLookup;
    }

    /* getter method */
    public boolean isEnableUnverifiedCategoryLookup() {
        return mEnableUnverifiedCategoryLookup;
    }

    ///////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////

    /**
     * Determine the name of the RefinementConfiguration item to use for guided navigation / search refinement. At
     * runtime, refinement configurations can be found in one of 5 ways, listed here in order of preference: <br>
     * 1) the configuration associated with the category specified on the query request.<br>
     * 2) the configuration associated with last category on the facet trail<br>
     * 3) The Commerce catalog's refine config<br>
     * 4) The configuration name passed with the query request.<br>
     * 5) The configured global refine configuration name.
     * 
     * @param pTrail The facet trail.
     * @param pRequest The query request.
     * @return The name of the RefinementConfiguration item. This value may be null.
     */
    public String determineCommerceRefineConfigName(FacetTrail pTrail, QueryRequest pRequest) {
        if (isLoggingDebug()) {
            logDebug("determineCommerceRefineConfigName() entered");
            logDebug("pTrail == " + pTrail);
            logDebug("pRequest == " + pRequest);
        }

        String oRefineConfigName = null;

        // Determine category id if available
        if (StringUtils.isEmpty(pRequest.getQuestion())) {
            // The category lookups below run only for navigation, which is a request with no
            // question text. A search with a question starts the chain at the facet trail.
            RefinementConfiguration oRefineConfig;

            // A set categoryId property wins over the start category carried on the request.
            String catId = getCategoryId();

            if (catId == null) {
                if (isLoggingDebug()) {
                    logDebug("catId == null");
                }
                String startCategoryFormatString = pRequest.getStartCategory();

                if (startCategoryFormatString != null) {
                    // Extract the last category in the path
                    MessageFormat mf = new MessageFormat(getDocSetPathFormat());
                    ParsePosition parsePos = new ParsePosition(0);
                    // parse returns null when the text does not match the format, and then catId
                    // stays null. With the default format "/Meta/{0}/{1}",
                    // "/Meta/ancestorCategories.$repositoryId/cat10" parses to
                    // {"ancestorCategories.$repositoryId", "cat10"}.
                    Object[] objs = mf.parse(startCategoryFormatString, parsePos);

                    // /Meta/propertyName/catId
                    if (objs != null && objs.length > 0 && objs[1] != null) {
                        catId = (String) objs[1]; // Index 1 because it is the
                                                  // 2nd placeholder that is
                                                  // we're interested in
                    }
                }
            }
            if (isLoggingDebug()) {
                logDebug("catId == " + catId);
            }
            if (catId != null) {
                RepositoryItem oCategory;

                try {
                    oCategory = findCategory(catId);
                    if (oCategory != null) {
                        oRefineConfig = getRefineConfig(oCategory);
                        if (oRefineConfig != null) {
                            // Found one on category
                            oRefineConfigName = oRefineConfig.getRefineConfigName();
                            if (isLoggingDebug()) {
                                logDebug("Refine config name from categoryId: " + oRefineConfigName);
                            }
                        }
                    }

                } catch (RepositoryException e) {
                    logError(e);
                }
            }
        }
        
        // check for the last category that's on the trail 
        if (oRefineConfigName == null) {
            RefinementConfiguration oRefineConfig = getLastCategoryRefineConfig(pTrail);
            if (oRefineConfig != null) {
                // Found one on trail
                oRefineConfigName = oRefineConfig.getRefineConfigName();
                if (isLoggingDebug()) {
                    logDebug("Refine config name from last category in trail: " + oRefineConfigName);
                }
            }
        }
        // check whether catalog itself has global rc or not
        if (oRefineConfigName == null) {
            RefinementConfiguration oRefineConfig = getCatalogRefineConfig(pTrail, pRequest);
            if (oRefineConfig != null) {
                // Found one on users catalog
                oRefineConfigName = oRefineConfig.getRefineConfigName();
                if (isLoggingDebug()) {
                    logDebug("Refine config name from users catalog: " + oRefineConfigName);
                }
            }
        }
        // Still null. See if it was on request
        if (oRefineConfigName == null) {
            // This may still be null. Then the global name is tried, and null is returned when
            // that is unset too.
            oRefineConfigName = pRequest.getRefineConfig();
            if (isLoggingDebug()) {
                logDebug("Refine config name from request: " + oRefineConfigName);
            }
        }
        // Still null. Check for global refine config
        if (oRefineConfigName == null && getGlobalRefineConfigName() != null) {
            // The global name is used only when set. Otherwise the method returns null.
            oRefineConfigName = getGlobalRefineConfigName();
            if (isLoggingDebug()) {
                logDebug("Refine config name from global: " + oRefineConfigName);
            }
        }

        if (isLoggingDebug()) {
            logDebug("Leaving determineCommerceRefineConfigName: oRefineConfigName == " + oRefineConfigName);
        }
        return oRefineConfigName;
    }

    /**
     * Names the refine config of a query by {@link #determineCommerceRefineConfigName}.
     */
    @Override
    protected String determineRefineConfigName(FacetTrail pTrail, QueryRequest pRequest) {
        return determineCommerceRefineConfigName(pTrail, pRequest);
    }
  
    /**
     * Find a category given its id.
     * 
     * @param pCategoryId The id of the category to locate.
     * @return The category item or null if not found.
     * @throws RepositoryException if any repository errors occur.
     */
    public RepositoryItem findCategory(String pCategoryId) throws RepositoryException {
        return getCatalogTools().findCategory(pCategoryId);
    }
   

    /**
     * Returns the refinement configuration used by the commerce catalog. If the catalog isn't setup to use one then
     * null should be returned.
     * 
     * @param pTrail               The facet trail in case we wish to delegate to category tools for finding 
     *                             the global refinement configuration
     * @param pRequest             The query request in case we wish to delegate to category tools for finding 
     *                             the global refinement configuration
     * @return Commerce catalog configuration; this default implementation returns null
     */
    public RefinementConfiguration getCatalogRefineConfig(FacetTrail pTrail, QueryRequest pRequest) {
        // Returning null makes the chain skip the catalog step and fall back to the request's
        // name.
        return null;
    }

    
    /**
     * Returns the global refinement configuration used by the commerce catalog, or null if it could not be obtained.
     * 
     * @return Global commerce catalog configuration 
     */
    public RefinementConfiguration getGlobalRefineConfig() {
        // get the global refinement configuration used by commerce catalog
        RefinementConfiguration refineConfig = null;
        try {
            // Failures are logged and give null, so callers must handle a missing global config.
            refineConfig = ((CommerceFacetManager) getFacetManager()).getGlobalRefinementConfiguration();
        } catch (RepositoryException re) {
            if (isLoggingError()) {
                logError("Failed to get global refine config", re);
            }

        }
        return refineConfig;
    }

    /**
     * Returns the refinement configuration of last category on trail.
     * 
     * @param pFacetTrail         The facet trail from which category to get refinement config has to be found
     * @return Last category's configuration on trail
     */
    public RefinementConfiguration getLastCategoryRefineConfig(FacetTrail pFacetTrail) {
        RefinementConfiguration refineConfig = null;

        // getLastCategoryFacetValueInTrail returns only a CategoryFacetValue or null, so this cast
        // holds.
        CategoryFacetValue catFacetValue = (CategoryFacetValue) getLastCategoryFacetValueInTrail(pFacetTrail);

        if (catFacetValue != null) {
            try {
                RepositoryItem categoryItem = catFacetValue.getCategoryItem();

                if (categoryItem != null) { // Get category item from last
                                            // category facet value
                    refineConfig = getRefineConfig(categoryItem);
                }

            } catch (FacetException fe) {
                if (isLoggingError()) {
                    logError("Failed to get refine config of last category in trail", fe);
                }
            }
        }
        return refineConfig;
    }
    
    /**
     * Returns the last category facet value in the given facet trail. If the last value on the trail is a category
     * facet value then that is returned. If the last value is not a category facet value then the trail is scanned from
     * last to first until a category facet value is found. If no category facet values are found null is returned.
     * 
     * @param pfacetTrail The facet trail to get the last category from.
     * @return The last category facet value in the given facet trail.
     */
    protected FacetValue getLastCategoryFacetValueInTrail(FacetTrail pfacetTrail) {
        if(isLoggingDebug()) {
            logDebug("getLastCategoryFacetValueInTrail called.");
        }
        FacetValue lastCategoryFacetValue = null;

        // A null trail yields null. An empty trail skips the loop and yields null as well.
        if (pfacetTrail == null) {
            return null;
        }

        FacetValue[] facetValues = pfacetTrail.getFacetValues();

        // Traverse facetValues from last to first. Break out on first category facet value.
        for (int i = facetValues.length - 1; i >= 0; i--) {
            if (facetValues[i] instanceof CategoryFacetValue) {
                lastCategoryFacetValue = facetValues[i];
                break;
            }
        }
        if(isLoggingDebug()) {
            logDebug("Returning with: " + lastCategoryFacetValue);
        }
        return lastCategoryFacetValue;
    }

    /**
     * Returns refine config item of the given category item
     * 
     * @param pCategoryItem       The category item
     * @return Refinement Configuration of category
     */
    public RefinementConfiguration getRefineConfig(RepositoryItem pCategoryItem) {
        RefinementConfiguration refineConfig = null;
        // Categories with no "refineConfig" value yield null with no lookup.
        RepositoryItem refineConfigItem = (RepositoryItem) pCategoryItem.getPropertyValue("refineConfig");

        if (refineConfigItem != null) {
            try {
                refineConfig = getCommerceRefinementConfiguration(refineConfigItem);
            } catch (FacetException fe) {
                if (isLoggingError()) {
                    logError("Failed to get global refine config", fe);
                }

            }
        }
        return refineConfig;
    }

    /**
     * Manually bridges the gap between the catalog item representing the refine config and the runtime
     * {@link CommerceRefinementConfiguration}.
     * 
     * @param pItem the refine config item to be converted.
     * @return the refine config.
     * @throws FacetException if the property manager is missing or a repository error occurs.
     */
    protected CommerceRefinementConfiguration
    getCommerceRefinementConfiguration(RepositoryItem pItem) throws FacetException {
        CommerceRefinementConfiguration refineConfig = null;
        CommerceRefinementConfigurationPropertyManager manager = null;
        try {
            manager =
                    ((CommerceFacetManager) getFacetManager()).getCommerceRefinementConfigurationPropertyManager();
            if (manager == null) {
                throw new FacetException("Couldn't get reference to commerce refine config property manager.");
            }
            refineConfig = manager.createNewCommerceRefinementConfiguration();
            manager.populateCommerceRefinementConfiguration(pItem, refineConfig);
        } catch (RepositoryException re) {
            // Only the message of the repository error is kept in the FacetException.
            throw new FacetException(re.getMessage());
        }

        return refineConfig;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String determineDocSetPath(FacetTrail pTrail, QueryRequest pRequest) {
        String id = null;
        // The superclass path is kept whenever no category id can be found on this class or the
        // trail.
        String docSetPath = super.determineDocSetPath(pTrail, pRequest);

        id = getIdForDocSetPath(pTrail);

        if (!StringUtils.isEmpty(id)) {
            MessageFormat mf = new MessageFormat(getDocSetPathFormat());
            // Arguments are passed as Strings, so MessageFormat inserts them without number
            // formatting. With the defaults and id "cat10" this gives
            // "/Meta/ancestorCategories.$repositoryId/cat10". The format must keep the id at {1},
            // because determineCommerceRefineConfigName parses it back from that position.
            docSetPath = mf.format(new String[]{getIdPropertyNameForDocSetPath(), id});
            if (isLoggingDebug()) {
                logDebug("In determineDocSetPath.");
                logDebug("docSetPathFormat:" + getDocSetPathFormat());
                logDebug("idPropertyName:" + getCategoryIdPropertyName());
                logDebug("id:" + id);
                logDebug("docSetPath:" + docSetPath);
            }
        }

        return docSetPath;
    }

    /**
     * Return property name to use for setting category id in doc set constraint. By default, this method returns return
     * value of {@link #getCategoryIdPropertyName()}.
     * 
     * @return Name of category id property.
     */
    protected String getIdPropertyNameForDocSetPath() {
        return getCategoryIdPropertyName();
    }

    /**
     * Get the category id to lookup in a guided navigation search. This method does the following: <br>
     * If the "categoryId" property is set use this value. This would allow for forced queries to be done against a
     * specific category regardless of the facet trail. <br>
     * Otherwise, attempt to get a category facet value from the given facet trail. If it exists, get the category id
     * property from there and search on this <br>
     * If none of the above are true, then return null
     * 
     * @param pTrail the FacetTrail to use to find the category id
     * @return the String category id or null if no category could be determined
     */
    protected String getIdForDocSetPath(FacetTrail pTrail) {
        if (isLoggingDebug()) {
            logDebug("In getIdForDocSetPath(): pTrail = " + pTrail);
        }
        String id = getCategoryId();

        // The categoryId property overrides the trail, which allows a query forced to one category
        // whatever the trail holds.
        if (StringUtils.isEmpty(id)) {
            // Try getting the category from facet trail
            FacetValue lastCategoryFacetValue = getLastCategoryFacetValueInTrail(pTrail);

            if (lastCategoryFacetValue != null) {
                try {
                    id = (String) lastCategoryFacetValue.getValue();
                } catch (ClassCastException cce) {
                    if (isLoggingDebug()) {
                        logDebug("Failed to convert facet value to string <"
                                        + lastCategoryFacetValue.getValue() + ">", cce);
                    }
                }
            }
        }
        if (isLoggingDebug()) {
            logDebug("getIdForDocSetPath(): returning id = " + id);
        }
        return id;
    }

    /**
     * Reorders the category IDs based on the number of ancestors of each category, as sorted by the facet source
     * generator.
     * 
     * @param pCategoryIds the list of String category IDs
     * @return The reordered list of String category IDs, or null if pCategoryIds is null.
     */
    public List<String> reorderCategories(List<String> pCategoryIds) {
        List<String> resultList = new ArrayList<String>();

        if (isLoggingDebug()) {
            logDebug("Entered reorderCategories().");
            logDebug("pCategoryIds: " + pCategoryIds);
        }
        // A null input gives null. An empty input gives an empty list.
        if (pCategoryIds == null) {
            return null;
        }

        HashMap<String, Set<RepositoryItem>> fullAncestorMap = new HashMap<String, Set<RepositoryItem>>();
        HashMap<RepositoryItem, Integer> countMap = new HashMap<RepositoryItem, Integer>();

        Set<RepositoryItem> ancestorSet = null;
        RepositoryItem categoryItem = null;
        CatalogTools tools = getCatalogTools();
        int count = 0;

        // get full count of ancestors of all categories
        for (String catId : pCategoryIds) {
            if (isLoggingDebug()) {
                logDebug("Processing category id:" + catId);
            }
            try {
                categoryItem = tools.getCatalog().getItem(catId, tools.getBaseCategoryItemType());
                // The same ancestor map is passed for every category, while each call gets a fresh
                // stack.
                ancestorSet =
                        getFacetSourceGenerator().generateAncestorsForCategory(categoryItem, fullAncestorMap,
                                                                               new Stack<RepositoryItem>());
                if (ancestorSet != null) {
                    count = ancestorSet.size();
                    if (isLoggingDebug()) {
                        logDebug("Ancestor count: " + count);
                    }
                } else {
                    count = 0;
                }
                countMap.put(categoryItem, count);
            } catch (RepositoryException re) {
                // A category that cannot be read is left out of countMap and so is missing from
                // the result.
                if (isLoggingDebug()) {
                    logDebug("Couldn't get category in catalog.", re);
                }
            }
        }

        List<CommerceFacetSourceGenerator.ComparableCategory> reorderedCats =
                getFacetSourceGenerator().sortCategories(countMap);

        if (reorderedCats != null) {
            for (CommerceFacetSourceGenerator.ComparableCategory comparableCat : reorderedCats) {
                // The result holds ids in the order returned by sortCategories.
                resultList.add(comparableCat.mCategory.getRepositoryId());
            }
        }
        return resultList;
    }

    /**
     * Processes the search request prior to its being sent to the Content Server for processing. This method collects
     * all relevant information and builds the appropriate information. Subclassers can choose to override this
     * method for greater customization.
     * 
     * @param pSearchRequest The initial search request object. At this point this object has the values shipped up by
     *        the client set but may have other parameters missing.
     *        In test mode the query request will have the refineConfigXml property set with XML derived from the
     *        category's refine elements.
     * @param pDynamoRequest the current pDynamoRequest
     * @param pCallback A second callback object. This generic (java.lang.Object) callback object is intended to convey
     *        additional information deemed relevant to this processing by whatever conduit (client) is calling this
     *        object. It is simply passed through.
     * 
     * @return The filled-in SearchRequest.
     * @throws SearchClientException When an error occurs.
     */
    public SearchRequest processSearchRequest(SearchRequest pSearchRequest, DynamoHttpServletRequest pDynamoRequest,
                                              Object pCallback) throws SearchClientException {
        if (isLoggingDebug()) {
            logDebug("processSearchRequest() called in CommerceFacetSearchTools.");
        }

        if (pSearchRequest instanceof QueryRequest) {
            QueryRequest queryRequest = null;
            boolean oIsCatNav = false;

            try {
                queryRequest = (QueryRequest) pSearchRequest;

                String question;
                FacetTrail facetTrail = null;

                // getting the facets from here.
                String trail = queryRequest.getFacetTrail();
                if (trail == null) {
                    facetTrail = getCurrentFacetTrail(pDynamoRequest, pCallback);
                } else {
                    facetTrail = createFacetTrail(trail);
                }
                if (isLoggingDebug()) {
                    logDebug("facetTrail: " + facetTrail);
                }
                question = determineQuestionText(facetTrail, queryRequest);
                if (StringUtils.isEmpty(question)) {
                    oIsCatNav = true;
                }

                String categoryId = getCategoryId();
                
                if(isLoggingDebug()){
                    logDebug("categoryId: " + categoryId);
                }

                // There may be situations in which a facetTrail will have a
                // category id and that putting the category id inside a
                // constraint setup will
                // also be used. In these cases, reset the start category in the
                // request
                // before processing the facet trail.
                if (!StringUtils.isEmpty(categoryId) && !StringUtils.isEmpty(queryRequest.getStartCategory())) {
                    // When the categoryId property is set, the start category is cleared before
                    // the trail is processed. This keeps the request from holding both the
                    // property's category and a start category.
                    queryRequest.setStartCategory(null);
                }

                // Add category constraint if a question was asked (not
                // navigation).
                if (!StringUtils.isEmpty(categoryId) && !oIsCatNav) {
                    // Only searches with a question get the category as a constraint. Navigation
                    // requests are left to the doc set path.
                    addCategoryConstraint(categoryId, queryRequest);
                }

                // process that trail
                queryRequest = processFacetTrail(facetTrail, queryRequest, oIsCatNav);

                if (isLoggingDebug()) {
                    logDebug("testingMode: " + getTestingMode());
                }

                // only generate the xml in testing mode
                if (!getTestingMode()) {
                    String refineConfigName = queryRequest.getRefineConfig();

                    String mapKey;

                    if (isLoggingDebug()) {
                        logDebug("facetTrail: " + facetTrail);
                        logDebug("refineConfigName: " + refineConfigName);
                    }

                    // Only set refineConfigMapKey if running navigation
                    if (oIsCatNav && (refineConfigName != null) && (refineConfigName.equals("$map"))) {
                        mapKey = getIdForDocSetPath(facetTrail);
                        queryRequest.setRefineConfigMapKey(mapKey);
                        if (isLoggingDebug()) {
                            logDebug("Setting refineConfigMapKey property in request = " + mapKey);
                        }
                    }
                } else {
                    // If testing mode is true and search testing is deployed
                    // then just use $map. Otherwise use the last category on
                    // the trail (or the category id property) and generate a
                    // refine config from its local and derived refine
                    // elements. If no category is known, use $map.

                    boolean testingDeployed = false;

                    if (pCallback instanceof QueryFormHandler) {
                        testingDeployed = ((QueryFormHandler) pCallback).isForceDeployedOnlyAssets();
                    }

                    // With deployed-only testing, the refine config is chosen by map, keyed on the
                    // same id property and id that the doc set path uses.
                    if (testingDeployed) {
                        // search testing is deployed
                        queryRequest.setRefineConfig("$map");
                        queryRequest.setRefineConfigMapProperty(getIdPropertyNameForDocSetPath());
                        String mapKey = getIdForDocSetPath(facetTrail);
                        if (mapKey != null) {
                            queryRequest.setRefineConfigMapKey(mapKey);
                        }
                        if (isLoggingDebug()) {
                            logDebug("testingMode=true; testingDeployed=true; QueryRequest=" + queryRequest);
                        }
                    } else {
                        // search testing not deployed

                        if (facetTrail != null) {
                            // get the last category facet value
                            FacetValue catValue = getLastCategoryFacetValueInTrail(facetTrail);

                            // if present, then it overrides the category given
                            // in the category id property
                            if (catValue != null) {
                                // In testing mode the last category on the trail overrides the
                                // categoryId property.
                                categoryId = (String) catValue.getValue();
                                if (isLoggingDebug()) {
                                    logDebug("Found category on facet trail.");
                                }
                            }
                        }

                        if (isLoggingDebug()) {
                            logDebug("Testing with category id: " + categoryId);
                        }

                        RepositoryItem category = null;

                        // Look up the category; a repository failure is
                        // reported as a search client exception.
                        if (categoryId != null) {
                            try {
                                CatalogTools tools = getCatalogTools();
                                category = tools.getCatalog().getItem(categoryId, tools.getBaseCategoryItemType());
                                if (isLoggingDebug()) {
                                    logDebug("Got category: " + category);
                                }
                            } catch (RepositoryException re) {
                                if (isLoggingError()) {
                                    logError("Couldn't get category for id: " + categoryId, re);
                                }
                                // In testing mode a repository failure aborts the whole request. A
                                // category that is simply not found, or a missing id, falls
                                // through to "$map" below.
                                throw new SearchClientException("Couldn't get category for id: " + categoryId);
                            }
                        }

                        List refineElementList = null;

                        if (category != null) {
                            refineElementList = getLocalRefineElements(category);
                            // This relies on getLocalRefineElements returning a new mutable list.
                            // Overrides must keep returning a non-null list that accepts addAll.
                            refineElementList.addAll(getDerivedRefineElements(category));
                        }

                        // The list is null only when no category item was found. A found category
                        // with no elements still goes on to generate a config with an empty
                        // element list.
                        if (refineElementList == null) {
                            // No category was found, so use $map
                            queryRequest.setRefineConfig("$map");
                            queryRequest.setRefineConfigMapProperty(getIdPropertyNameForDocSetPath());

                            if (isLoggingDebug()) {
                                logDebug("Testing mode without known facets so using $map");
                            }
                        } else {
                            if (isLoggingDebug()) {
                                logDebug("refineElements: " + refineElementList);
                            }
                            RepositoryItem sourceItem = getSourceItem(category);
                            // Duplicates are removed before the set is built and before the
                            // generator runs. Both the source document and the generated XML
                            // therefore see only the kept element for each property.
                            removeDuplicateRefineElements(refineElementList);
                            Set refineElements = new HashSet();
                            refineElements.addAll(refineElementList);
                            RefineConfigXMLGenerator generator = getRefineConfigXMLGenerator();
                            ByteArrayOutputStream xmlStream = new ByteArrayOutputStream();
                            RefineConfigXMLInfo info = new RefineConfigXMLInfo();

                            Document sourceDoc = getFacetSourceGenerator().getSourceDocument(sourceItem, refineElements, true);
                            info.mSourceDocument = sourceDoc;

                            // With the default prefix and a source item with id "cat10", the name
                            // is "testing-categorycat10".
                            String rcName = getSearchTestingRefineConfigName(sourceItem, SEARCH_TESTING_RC_NAME_PREFIX);

                            generator.generateRefineConfigXML(rcName, refineElementList, info, xmlStream);
                            try {
                                // The stream is decoded as UTF-8, which every Java runtime
                                // supports, so the catch below is not expected to run.
                                queryRequest.setRefineConfigXml(xmlStream.toString("UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                if (isLoggingError()) {
                                    logError(e);
                                }
                                throw new SearchClientException(e);
                            }
                            // The request refers to the config by the same name that the generated
                            // XML was built with.
                            queryRequest.setRefineConfig(rcName);

                            if (isLoggingDebug()) {
                                logDebug("Generated refine config xml: " + queryRequest.getRefineConfigXml());
                            }
                        }
                    }
                }

            } catch (FacetException e) {
                if (isLoggingError()) {
                    logError("Error.", e);
                }

                // Facet failures from any step above reach the caller as a SearchClientException.
                throw new SearchClientException(e);
            }
        }

        // The passed object is returned. Requests that are not a QueryRequest come back untouched.
        return pSearchRequest;
    }

    /**
     * Get the item which will be used as source of the testing refine config.
     * 
     * @param pCategory         the category item from which the source item is derived
     * @return                  the source item, by default, this method returns pCategory item.
     */
    protected RepositoryItem getSourceItem(RepositoryItem pCategory) {
        return pCategory;
    }

    /**
     * Returns the search testing RefinementConfiguration name: the prefix followed by "category" and the source item's
     * id, or by "nosource" if there is no source item.
     * 
     * @param pSourceItem         The category item
     * @param pPrefix The prefix to scope this config name under.
     * @return the search testing RefinementConfiguration name.
     */
    protected String getSearchTestingRefineConfigName(RepositoryItem pSourceItem, String pPrefix) {
        if (isLoggingDebug()) {
            logDebug("getSearchTestingRefineConfigName(): pSourceItem = " + pSourceItem + "pPrefix = " + pPrefix);
        }
        StringBuffer sb = new StringBuffer(pPrefix);
        if (pSourceItem != null) {
            // With prefix "testing-" and id "cat10" this gives "testing-categorycat10". With no
            // item it gives "testing-nosource".
            sb.append("category").append(pSourceItem.getRepositoryId());
        } else {
            sb.append("nosource");
        }
        if (isLoggingDebug()) {
            logDebug("getSearchTestingRefineConfigName(): returning " + sb);
        }
        return sb.toString();
    }

    /**
     * Add category constraint to given query request's document set constraints
     * 
     * @param pCategoryId         The category id to add to constraints
     * @param pRequest            The query request object
     */
    protected void addCategoryConstraint(String pCategoryId, QueryRequest pRequest) {
        // AND a string constraint onto the whole thing
        PropConstraint constraint = new PropConstraint();
        constraint.setPropertyName(getCategoryIdPropertyName());
        // The constraint is a case-insensitive string equality on the category id property.
        constraint.setType(PropType.STRING);
        constraint.setValue(pCategoryId);
        constraint.setOperation(StringOp.EQUAL);
        constraint.setCaseSensitive(Boolean.FALSE);

        ConstraintsGroup oConstraintsGroup = new ConstraintsGroup();
        oConstraintsGroup.setOperation(BooleanExpressionType.AND);
        oConstraintsGroup.add(constraint);

        DocumentSetConstraint docConstraints = pRequest.getDocumentSetConstraints();

        // The new AND group is merged with any constraints already on the request instead of
        // replacing them.
        pRequest.setDocumentSetConstraints(mergeConstraints(oConstraintsGroup, docConstraints));

    }

    /**
     * Get derived refine elements of given category item
     * 
     * @param pCategory           The category item
     * @return List of derived REs of given category 
     */
    protected List getDerivedRefineElements(RepositoryItem pCategory) {
        // A new list is returned, so callers may append to it or remove from it without changing
        // the list taken from the item.
        List derivedREs = new ArrayList();

        List refineElements = (List) pCategory.getPropertyValue("derivedRefineElements");
        if (refineElements != null) {
            derivedREs.addAll(refineElements);
        }

        if (isLoggingDebug()) {
            logDebug("getDerivedRefineElements(): returning " + derivedREs);
        }

        return derivedREs;
    }

    /**
     * Get local refine elements of given category item
     * 
     * @param pCategory           The category item
     * @return List of local REs of given category 
     */
    protected List getLocalRefineElements(RepositoryItem pCategory) {
        // A new list is returned even when the category has no refine config. Callers always get a
        // non-null list they can append to.
        List localREs = new ArrayList();

        RepositoryItem refineConfig = (RepositoryItem) pCategory.getPropertyValue("refineConfig");

        if (refineConfig != null) {
            List refineElements = (List) refineConfig.getPropertyValue("refineElements");
            if (refineElements != null) {
                localREs.addAll(refineElements);
            }
        }

        if (isLoggingDebug()) {
            logDebug("getLocalRefineElements(): returning " + localREs);
        }

        return localREs;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isEligibleFacetValue(FacetTrail pFacetTrail, FacetValue pFacetValue) {
        if (isLoggingDebug()) {
            logDebug("Start of DCS isEligibleFacetValue method");
            logDebug("facetTrail = <" + pFacetTrail + ">");
            logDebug("facetValue = <" + pFacetValue + ">");
            logDebug("Is facet value a category? " + (pFacetValue instanceof CategoryFacetValue));
            logDebug("Value of skipAncestorsToCategoriesInTrail property is " + isSkipAncestorsToCategoriesInTrail());
        }

        // Test the facet value for normal eligibility first.
        boolean isEligibleFlag = super.isEligibleFacetValue(pFacetTrail, pFacetValue);
        // The generic checks run first. The category ancestor check below only narrows their
        // result further.
        if (!isEligibleFlag) {
            if (isLoggingDebug())
                logDebug("Generic checks show that facet value is not eligible");
            return false;
        }
        // If the facetValue is a category, and we are configured to avoid categories
        // which are parents (etc) of a category already on trail, compare this value
        // with the trail to ensure we are OK. If this facetValue is an ancestor of a
        // category already on the trail then fail this as an eligible facetValue
        if (pFacetValue instanceof CategoryFacetValue && isSkipAncestorsToCategoriesInTrail() && (pFacetValue != null)
                && (pFacetTrail != null) && (pFacetTrail.getFacetValues() != null)
                && (pFacetTrail.getFacetValues().length > 0)) {

            if (isLoggingDebug())
                logDebug("Checking to see if facet value <" + pFacetValue
                         + ">  is an ancestor of a category already on the trail");

            // the facetValue is a category and we have a trail; compare against trail to ensure
            // this currently processing category is not an ancestor of a category already on
            // the trail
            CategoryFacetValue categoryFacetValue = (CategoryFacetValue) pFacetValue;
            try {
                RepositoryItem categoryItem = categoryFacetValue.getCategoryItem();

                // loop through each value in the trail; ensure current category wasn't an ancestor of the
                // category on the trail
                FacetValue trailValues[] = pFacetTrail.getFacetValues();
                // Every category on the trail is checked, not just the last, so the value is
                // rejected if it is an ancestor of any selected category.
                for (int i = 0; i < trailValues.length; i++) {
                    if (trailValues[i] instanceof CategoryFacetValue) {
                        if (isLoggingDebug())
                            logDebug("facet trail entry " + i + " is a category facet value: " + trailValues[i]);
                        CategoryFacetValue trailCategoryFacetValue = (CategoryFacetValue) trailValues[i];
                        RepositoryItem trailCategoryItem = trailCategoryFacetValue.getCategoryItem();
                        // get the ancestor categories of the category that is on the facet trail
                        // and compare against it
                        Collection ancestorCategories = (Collection) trailCategoryItem.getPropertyValue("ancestorCategories");
                        if (isLoggingDebug())
                            logDebug("Category " + trailCategoryItem + " has " + ancestorCategories.size()
                                     + " ancestor categories");
                        // walk thru each ancestorCategory and see if the facetValue is in this list
                        Iterator categoryIter = ancestorCategories.iterator();
                        while (categoryIter.hasNext()) {
                            RepositoryItem ancestorCategoryItem = (RepositoryItem) categoryIter.next();
                            if (isLoggingDebug()) {
                                logDebug("Category ID to compare is " + categoryItem.getRepositoryId());
                                logDebug("Ancestor Category ID to compare is " + ancestorCategoryItem.getRepositoryId());
                            }

                            // Categories are matched by repository id, not by item identity.
                            boolean inTrail = (ancestorCategoryItem.getRepositoryId().equals(categoryItem.getRepositoryId()));
                            if (inTrail) {
                                if (isLoggingDebug())
                                    logDebug("Category <" + categoryItem
                                             + "> is ineligible because it is an ancestor of category <"
                                             + trailCategoryItem + "> which is already on the trail");
                                // this category is already an ancestor of a category on the trail; exit
                                return (false);
                            }
                        }

                    }
                }

            } catch (FacetException fe) {
                if (isLoggingError()) {
                    logError("Failed to get category associated with facet value <" + pFacetValue + ">", fe);
                }
                // A category that cannot be resolved is treated as ineligible rather than shown.
                return (false);
            }

        }

        // we must have passed all tests
        if (isLoggingDebug()) {
            logDebug("Facet value is eligible");
            logDebug("Leaving DCS isEligibleFacetValue method");
        }

        return (true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected FacetValue convertRefineValue(RefinementFacet pRefineFacet, RefinementValue pRefineValue,
                                            boolean pIsLastValue) {
        FacetValue facetValue = null;
    
        facetValue = super.convertRefineValue(pRefineFacet, pRefineValue, pIsLastValue);
        // Range values never become category values, so they are returned before the facet manager
        // is consulted.
        if (facetValue instanceof RangeFacetValue){
            return facetValue;
        }

        // check if this is a category facet to do further processing
        CommerceFacetManager facetManager = null;

        try {
            // If the facet manager is not a CommerceFacetManager, the generic value from the
            // superclass is returned unchanged.
            facetManager = ((CommerceFacetManager) getFacetManager());
        } catch (Exception e) {
            if(isLoggingWarning()){
                logDebug("FacetManager is not an instance of CommerceFacetManager");
            }
            //Ignore        
            return facetValue;
        }

        // Both tests must pass. A value on a category facet that is not a category id keeps the
        // generic FacetValue.
        if (facetManager.isCategoryFacet(pRefineFacet) && facetManager.isValueACategoryId(pRefineValue.getValue())) {
            if(isLoggingDebug()) {
                logDebug("Got a category facet value");
            }
            // Replaces the generic value. The refinement value, match count and a score of 0 are
            // copied onto the new object.
            facetValue = new CategoryFacetValue(pRefineFacet, pRefineValue.getValue(), ":", facetManager);
            facetValue.setRefinementValue(pRefineValue);
            facetValue.setMatchingDocsCount(pRefineValue.getCount());
            facetValue.setScore(0);
        }

        return facetValue;
    }

    /**
     * Returns true if the given facet value is a category facet value.
     * 
     * @param pValue the facet value to check
     * @return true if pValue is a {@link CategoryFacetValue}
     */
    protected boolean isCategoryFacet(FacetValue pValue) {
        return (pValue instanceof CategoryFacetValue);
    }

    /**
     * Removes category facet values that are ancestors of other category facet values in the given list. Nothing is
     * removed in testing mode or when the list holds at most one category facet value. If
     * skipAncestorsToCategoriesInTrail is set, all category facet values but the last are removed.
     * 
     * @param pFacetValuesList the facet values to filter
     * @throws FacetException if a category item cannot be obtained
     */
    protected void removeAncestorCategoriesFromFacetValues(List<FacetValue> pFacetValuesList)
                    throws FacetException {
        if (isLoggingDebug()) {
            StringBuilder sb = new StringBuilder("Entered ");
            sb.append("removeAncestorCategoriesFromFacetValues: ");
            sb.append("facetValuesList == ").append(pFacetValuesList);
            logDebug(sb.toString());
        }
        if (pFacetValuesList == null || pFacetValuesList.isEmpty()) {
            if (isLoggingDebug()) {
                StringBuilder sb = new StringBuilder("pFacetValuesList is null or empty. ");
                sb.append("Returning.");
                logDebug(sb.toString());
            }
            return;
        }
        // In testing mode all category values are kept as they are.
        if (getTestingMode()) {
            if (isLoggingDebug()) {
                StringBuilder sb = new StringBuilder("getTestingMode() == true. ");
                sb.append("facetValuesList == ").append(pFacetValuesList);
                logDebug(sb.toString());
            }
            return;
        }
        List<CategoryFacetValue> categoryFacetValues = new ArrayList<CategoryFacetValue>();
        for (int i = 0; i < pFacetValuesList.size(); i++) {
            FacetValue nextFacetValue = pFacetValuesList.get(i);
            if (isCategoryFacet(nextFacetValue)) {
                categoryFacetValues.add((CategoryFacetValue) nextFacetValue);
            }
        }
        // With zero or one category value there is no pair that can stand in an ancestor relation.
        if (categoryFacetValues.size() <= 1) {
            if (isLoggingDebug()) {
                StringBuilder sb = new StringBuilder("categoryFacetValues.size() <= 1. ");
                sb.append("facetValuesList == ").append(pFacetValuesList);
                logDebug(sb.toString());
            }
            return;
        }

        if (isSkipAncestorsToCategoriesInTrail()) {
            // Drops the last category value from the local list only. removeAll then strips every
            // other category value from pFacetValuesList, leaving the last category value and all
            // non-category values. No ancestor lookup is done on this path.
            categoryFacetValues.remove(categoryFacetValues.size() - 1);
            pFacetValuesList.removeAll(categoryFacetValues);
            if (isLoggingDebug()) {
                StringBuilder sb = new StringBuilder("isSkipAncestorsToCategoriesInTrail == true. ");
                sb.append("facetValuesList == ").append(pFacetValuesList);
                logDebug(sb.toString());
            }
            return;
        }

        // Ancestor ids from every category value go into one set. A value is removed below if any
        // other value in the list names it as an ancestor.
        Set<String> facetValueAncestors = new HashSet<String>();
        for (int i = 0; i < categoryFacetValues.size(); i++) {
            CategoryFacetValue nextCategoryFacetValue = categoryFacetValues.get(i);
            RepositoryItem category = nextCategoryFacetValue.getCategoryItem();
            // Categories with no ancestors add nothing to the set but can still be removed if
            // another value names them.
            Collection ancestorCategories = (Collection) category.getPropertyValue("ancestorCategories");
            if (ancestorCategories == null || ancestorCategories.isEmpty()) {
                continue;
            }
            Iterator categoryIter = ancestorCategories.iterator();
            while (categoryIter.hasNext()) {
                RepositoryItem ancestorCategoryItem = (RepositoryItem) categoryIter.next();
                facetValueAncestors.add(ancestorCategoryItem.getRepositoryId());
            }
        }
        if (isLoggingDebug()) {
            StringBuilder sb = new StringBuilder("facetValueAncestors == ");
            sb.append(facetValueAncestors);
            logDebug(sb.toString());
        }
        if (facetValueAncestors.size() > 0) {
            int noOfCategoryFacetValues = categoryFacetValues.size();
            List<CategoryFacetValue> toRemoveList = new ArrayList<CategoryFacetValue>();
            for (int i = 0; i < noOfCategoryFacetValues; i++) {
                CategoryFacetValue nextCategoryFacetValue = categoryFacetValues.get(i);
                RepositoryItem category = nextCategoryFacetValue.getCategoryItem();
                if (facetValueAncestors.contains(category.getRepositoryId())) {
                    toRemoveList.add(nextCategoryFacetValue);
                }
            }
            if (isLoggingDebug()) {
                StringBuilder sb = new StringBuilder("toRemoveList == ");
                sb.append(toRemoveList);
                logDebug(sb.toString());
            }
            // Nothing is removed when every category value is an ancestor of another one. This
            // keeps at least one category value in the list. For example, with values A, B and C
            // where only A is an ancestor of B, the list loses A and keeps B and C.
            if (toRemoveList.size() > 0 && toRemoveList.size() < noOfCategoryFacetValues) {
                pFacetValuesList.removeAll(toRemoveList);
            }
        }

        if (isLoggingDebug()) {
            StringBuilder sb = new StringBuilder("Leaving ");
            sb.append("removeAncestorCategoriesFromFacetValues: ");
            sb.append("facetValuesList == ").append(pFacetValuesList);
            logDebug(sb.toString());
        }

    }

    /**
     * If duplicate refine elements are detected based on the value of their property property then the RE with the
     * higher priority is kept.
     * 
     * @param pRefinementList refine element list to detect duplicates in.
     */
    protected void removeDuplicateRefineElements(List pRefinementList) {
        if (isLoggingDebug()) {
            StringBuilder sb = new StringBuilder("Entered ");
            sb.append("removeDuplicateRefineElements: ");
            sb.append("pRefinementList == ").append(pRefinementList);
            logDebug(sb.toString());
        }

        // A null or empty list is left as it is.
        if (pRefinementList == null || pRefinementList.isEmpty()) {
            if (isLoggingDebug()) {
                logDebug("Nothing to do - returning");
            }
            return;
        }
        List repositoryItemList = new ArrayList();
        repositoryItemList.addAll(pRefinementList);
        // Duplicates are detected by the value of the element property named by the refinement
        // element property manager.
        String propertyPropertyName =
                getFacetManager().getRefinementElementPropertyManager().getPropertyPropertyName();
        // Maintain a map of property values to refinement elements as we iterate over
        // the list to detect duplicates...
        Map<String, RepositoryItem> refineElementsByPropertyValue = new HashMap<String, RepositoryItem>();
        // Iterate over a copy, because matches are removed from pRefinementList inside the loop;
        // iterating the caller's list directly would invalidate its iterator. The copy also means
        // an element dropped from pRefinementList is still visited here.
        for (Iterator i = repositoryItemList.iterator(); i.hasNext();) {
            RepositoryItem nextItem = (RepositoryItem) i.next();
            // Elements whose property value is null all share the null key of the HashMap, so they
            // are treated as duplicates of one another.
            String propertyPropertyValue = (String) nextItem.getPropertyValue(propertyPropertyName);
            RepositoryItem itemFromMap = refineElementsByPropertyValue.get(propertyPropertyValue);
            if (itemFromMap == null) {
                refineElementsByPropertyValue.put(propertyPropertyValue, nextItem);
                continue;
            }
            if (isLoggingDebug()) {
                StringBuilder sb = new StringBuilder("Duplicate refinements detected: ");
                sb.append("refinementElementFromMap=[").append(itemFromMap);
                sb.append("] nextItem=[").append(nextItem).append("]");
                logDebug(sb.toString());
            }
            try {
                RefinementElement refineElementFromMap =
                        getFacetManager().getRefinementElementPropertyManager().createRefinementElementForItem(itemFromMap);
                RefinementElement nextRefineElement =
                        getFacetManager().getRefinementElementPropertyManager().createRefinementElementForItem(nextItem);
                // Only a result of exactly 1 lets the later element replace the one kept in the
                // map. Any other result keeps the earlier element and removes the later one.
                if (refineElementFromMap.compareTo(nextRefineElement) == 1) {
                    if (isLoggingDebug()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(nextRefineElement.getId());
                        sb.append(" has higher priority than ");
                        sb.append(refineElementFromMap.getId());
                        sb.append(" and so ");
                        sb.append(refineElementFromMap.getId());
                        sb.append(" will be removed from pRefinementList");
                        logDebug(sb.toString());
                    }
                    refineElementsByPropertyValue.put(propertyPropertyValue, nextItem);
                    // Removes the first element equal to the one being replaced. The map entry now
                    // points at nextItem, so a third element with the same property value is
                    // compared against nextItem.
                    pRefinementList.remove(itemFromMap);
                } else {
                    pRefinementList.remove(nextItem);
                }
            } catch (Exception e) {
                // If either element cannot be converted or compared, the error is logged and both
                // elements stay in the list.
                logError(e);
            }
        }
        if (isLoggingDebug()) {
            StringBuilder sb = new StringBuilder("Leaving ");
            sb.append("removeDuplicateRefineElements: ");
            sb.append("repositoryItemList == ").append(repositoryItemList);
            logDebug(sb.toString());
        }
    }

}
