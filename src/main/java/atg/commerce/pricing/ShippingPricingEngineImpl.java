package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.pricing.definition.MatchingObject;
import atg.commerce.promotion.PromotionTools;
import atg.nucleus.ServiceMap;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.web.messaging.UserMessage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ShippingPricingEngine for applying shipping discount promotions.
 *
 */

public class ShippingPricingEngineImpl extends PricingEngineService implements ShippingPricingEngine {
    /** Class version string */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/ShippingPricingEngineImpl.java#1 $$Change: 683854 $";//$NON-NLS-1$

    //-------------------------------------
    // Properties
    //-------------------------------------

    /**
     * the name of this resource.
     */
    static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources"; //$NON-NLS-1$

    //-------------------------------------
    // property: IgnoreEmptyShippingGroups
    /** True if empty shipping groups should not be priced.
     * A shipping group is empty if it has no shipping relationships
     * with commerce items (for example, if there is no value specified
     * for the <i>commerceItemRelationships</i> property). */
    private boolean mIgnoreEmptyShippingGroups = true;

    //-------------------------------------
    // property: IgnoreEmptyShippingGroups
    /** True if empty shipping groups should not be priced.
     * A shipping group is empty if it has no shipping relationships
     * with commerce items (for example, if there is no value specified
     * for the <i>commerceItemRelationships</i> property). */
    public void setIgnoreEmptyShippingGroups(boolean pIgnoreEmptyShippingGroups) {
        mIgnoreEmptyShippingGroups = pIgnoreEmptyShippingGroups;
    }

    /** True if empty shipping groups should not be priced.
     * A shipping group is empty if it has no shipping relationships
     * with commerce items (for example, if there is no value specified
     * for the <i>commerceItemRelationships</i> property). */
    public boolean isIgnoreEmptyShippingGroups() {
        return mIgnoreEmptyShippingGroups;
    }

    //-------------------------------------
    // property: PreCalculators
    /** An optional list of ShippingPricingCalculator implementation
     * objects prefixed to the set calculated from promotions.
     * Those calculators, if any, in this array (or JavaBeans property)
     * are run before applying any promotion calculators.  This is useful
     * for system stories where the promotion calculators would not be
     * sufficient.
     */
    ShippingPricingCalculator[] mPreCalculators;

    /** An optional list of ShippingPricingCalculator implementation
     * objects prefixed to the set calculated from promotions.
     * Those calculators, if any, in this array (or JavaBeans property)
     * are run before applying any promotion calculators.  This is useful
     * for system stories where the promotion calculators would not be
     * sufficient.
     */
    public void setPreCalculators(ShippingPricingCalculator[] pPreCalculators) {
        mPreCalculators = pPreCalculators;
    }

    /** An optional list of ShippingPricingCalculator implementation
     * objects prefixed to the set calculated from promotions.
     * Those calculators, if any, in this array (or JavaBeans property)
     * are run before applying any promotion calculators.  This is useful
     * for system stories where the promotion calculators would not be
     * sufficient.
     */
    public ShippingPricingCalculator[] getPreCalculators() {
        return mPreCalculators;
    }

    /**
    * The optional prefixed promotion processing components. The components
    * will run before any promotion calculators.
    */
    PromotionProcessingComponent[] mPrePromotionProcessing;

    /**
    * set the prefixed promotion processing components.
    */
    public void setPrePromotionProcessing(PromotionProcessingComponent[] pPrePromotionProcessing) {
        mPrePromotionProcessing = pPrePromotionProcessing;
    }

    /**
     * Optional list of promotion processing components. These components will
     * run before promotion calculators.
     */
    public PromotionProcessingComponent[] getPrePromotionProcessing() {
        return mPrePromotionProcessing;
    }


    //-------------------------------------
    // property: PostCalculators
    /** An optional list of ShippingPricingCalculator implementation
     * objects appended to the set calculated from promotions.
     * Those calculators, if any, in this array (or JavaBeans property)
     * are run after applying any promotion calculators.  This is useful
     * for system stories where the promotion calculators would not be
     * sufficient.
     */
    ShippingPricingCalculator[] mPostCalculators;

    /** An optional list of ShippingPricingCalculator implementation
     * objects appended to the set calculated from promotions.
     * Those calculators, if any, in this array (or JavaBeans property)
     * are run after applying any promotion calculators.  This is useful
     * for system stories where the promotion calculators would not be
     * sufficient.
     */
    public void setPostCalculators(ShippingPricingCalculator[] pPostCalculators) {
        mPostCalculators = pPostCalculators;
    }

    /** An optional list of ShippingPricingCalculator implementation
     * objects appended to the set calculated from promotions.
     * Those calculators, if any, in this array (or JavaBeans property)
     * are run after applying any promotion calculators.  This is useful
     * for system stories where the promotion calculators would not be
     * sufficient.
     */
    public ShippingPricingCalculator[] getPostCalculators() {
        return mPostCalculators;
    }

    /** The performance monitor name for this service */
    private static final String PERFORM_MONITOR_NAME = "ShippingPricingEngineImpl";//$NON-NLS-1$

    //-------------------------------------
    // service methods
    //-------------------------------------

    public Collection getPricingModels(RepositoryItem pProfile) {
        try {
            return getInitialPromotions(pProfile);
        } catch (PricingException exc) {
            // A failure to load the initial promotions is logged and turned into a null result, so
            // callers must handle null.
            if (isLoggingError())
                logError(exc);
            return null;
        }
    }

    protected String getCurrencyCode(ShippingGroup pShipment,
                                     Collection pPricingModels,
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters) throws PricingException {
        // The currency depends only on the profile, locale and extra parameters. The shipment and
        // models are not consulted.
        return getPricingCurrencyCode(pProfile, null, true, pExtraParameters, pLocale);
    }

    /**
     * Prices a shipping group by calling each of the pricing calculators on it.
     * As part of its operation, this method creates a ShippingPriceInfo
     * instance and returns it.
     * @param pOrder the order that is being priced.
     * @param pShipment The shipping information - the destination location,
     *         the shipping style, and the items that will be sent to that location.
     * @param pPricingModels the pricing models being applied
     * @param pLocale the locale to price the order in
     * @param pProfile the user who owns this order.
     * @param pExtraParameters extra information that this method
     *        needs to do its job. For example, one of the calculators might need
     *        information from a servlet session or a database. This extra information
     *        can be passed through this object as long as the calculators know
     *        how to interpret it. Note that <i>info</i> will be passed to each
     *        pricing calculator.
     * @exception PricingException if no information could be returned for this object.
     *
     */

    public ShippingPriceInfo priceShippingGroup(Order pOrder,
                                                ShippingGroup pShipment,
                                                Collection pPricingModels,
                                                Locale pLocale,
                                                RepositoryItem pProfile,
                                                Map pExtraParameters)
            throws PricingException {

        String perfName = "priceShippingGroup";//$NON-NLS-1$
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        boolean emptyPriceInfos = false;
        try {
            if (isLoggingDebug())
                logDebug("pShipment=" + pShipment + //$NON-NLS-1$
                         "; pPricingModels=" + pPricingModels + //$NON-NLS-1$
                         "; pLocale=" + pLocale + //$NON-NLS-1$
                         "; pProfile=" + pProfile + //$NON-NLS-1$
                         "; pExtraParameters=" + pExtraParameters);//$NON-NLS-1$

            if (pShipment == null)
                return null;

            ShippingPriceInfo info = pShipment.getPriceInfo();
            // A shipping price marked final is returned unchanged, and no calculator runs on it.
            if ((info != null) && (info.isAmountIsFinal()))
                return info;

            Locale locale = pLocale;
            if (locale == null)
                locale = getDefaultLocale();

            // Get the currency...
            String currencyCode = getCurrencyCode(pShipment, pPricingModels, locale, pProfile, pExtraParameters);

            // Create and initialize a priceInfo object
            ShippingPriceInfo result = (ShippingPriceInfo) createPriceInfo();
            result.setCurrencyCode(currencyCode);

            // An empty group gets a fresh price info carrying only the currency code. No
            // calculator runs and no pricing context is built for it.
            if (isIgnoreEmptyShippingGroups() && isShippingGroupEmpty(pShipment))
                return result;

            // Create wrapped items to store on the PricingContext
            List wrappedItems = null;
            List<CommerceItem> items = pOrder.getCommerceItems();
            if (items != null) {
                List<ItemPriceInfo> priceQuotes = new ArrayList<ItemPriceInfo>(items.size());
                ItemPriceInfo priceInfo = null;
                for (CommerceItem item : items) {
                    priceInfo = item.getPriceInfo();
                    // Every item needs a price quote to be wrapped. Items without one get a
                    // temporary empty price info in the pricing currency, and the flag makes the
                    // finally block reset them.
                    if (priceInfo == null) {
                        // create a temporary empty item price info
                        priceInfo = createEmptyItemPriceInfo();
                        emptyPriceInfos = true;
                        priceInfo.setCurrencyCode(currencyCode);
                        item.setPriceInfo(priceInfo);
                    }
                    priceQuotes.add(priceInfo);
                }
                wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(items, priceQuotes);
            }

            // The context is created with no shipping quote and no pricing model. The quote and
            // group are set right after, and the model is set per promotion inside
            // applyPromotions.
            PricingContext pricingContext = getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems, // wrapped commerce items
                    null, // no order shippingPriceInfo is passed in !
                    pProfile, // profile
                    pLocale, // locale
                    pOrder, // order
                    null); // no pricingModel yet !
            pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());

            pricingContext.setShippingGroup(pShipment);
            pricingContext.setShippingPriceQuote(result);

            // Share the PricingContext with the calculators
            if (pExtraParameters == null)
                pExtraParameters = new HashMap();

            // When the caller passed null, the map is created here. The calculators,
            // applyPromotions, the closeness check and pricingComplete in the finally block all
            // share this one map.
            pExtraParameters.put("pricingContext", pricingContext);

            // Now run the pre-calculators
            if (getPreCalculators() != null) {
                // The order is: pre-calculators, pre-promotion processing, promotion calculators,
                // post-calculators, then the closeness check. Each step prices the same result
                // object, so later steps see earlier adjustments.
                int num = getPreCalculators().length;
                for (int c = 0; c < num; c++) {
                    ShippingPricingCalculator calc = getPreCalculators()[c];
                    applyCalculator(calc, result, pShipment, pricingContext, pExtraParameters);
                }
            }

            // Apply promotion processing before promotion calculators
            PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();
            if (prePromotionProcessing != null) {
                vlogDebug("About to apply pre-promotion processing", new Object[] {});
                applyPromotionProcessing(prePromotionProcessing, pPricingModels, pricingContext, pExtraParameters);
            }

            // Apply the promotion calculators
            Collection<RepositoryItem> appliedModels = applyPromotions(pPricingModels, result, pShipment, pricingContext,
                    pExtraParameters);

            // Now run the post-calculators
            if (getPostCalculators() != null) {
                int num = getPostCalculators().length;
                for (int c = 0; c < num; c++) {
                    ShippingPricingCalculator calc = getPostCalculators()[c];
                    applyCalculator(calc, result, pShipment, pricingContext, pExtraParameters);
                }
            }

            // Check promotions for closenessQualifiers
            if (appliedModels != null && appliedModels.size() > 0) {
                // Closeness is checked against the promotions returned by applyPromotions. It
                // relies on the "promotionsNotApplied" entry that applyPromotions left in the
                // shared map.
                checkPromotionsForCloseness(result, pShipment, appliedModels, locale, pProfile, pOrder, pExtraParameters);
            }

            return result;
        }
        finally {
            // clean up extra parameters
            pricingComplete(pExtraParameters);
            // reset temp empty item price infos
            if (emptyPriceInfos) {
                // This runs even when pricing throws, so the temporary empty item price infos
                // never outlive this call.
                resetEmptyItemPriceInfos(pOrder);
            }

            try {
                // The guard ensures endOperation runs at most once. A stack mismatch is only
                // logged, so it cannot replace the pricing result or an exception already in
                // flight.
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } // end try
            catch (PerfStackMismatchException e) {
                if (isLoggingWarning())
                    logWarning(e);
            } // end catch
        }
    }

    /**
     * apply promotions
     * @param pPricingModels the pricing models being applied
     * @param pShippingPriceQuote order price quote
     * @param pShippingGroup to be priced
     * @param pPricingContext pricing context
     * @param pExtraParameters extra parameters
     */
    @SuppressWarnings("unchecked")
    protected Collection<RepositoryItem> applyPromotions(Collection pPricingModels, ShippingPriceInfo pShippingPriceQuote, ShippingGroup pShippingGroup, PricingContext pPricingContext, Map pExtraParameters)
            throws PricingException {
        String perfName = "applyPromotions";//$NON-NLS-1$
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        Collection<RepositoryItem> pricingModels = null;

        Map<String, UserMessage> stackingRuleAppMessages = null;
        Map<RepositoryItem, RepositoryItem> includedPromotions = null;
        Map<RepositoryItem, RepositoryItem> excludedPromotions = null;
        Map<RepositoryItem, RepositoryItem> excludedStackingRules = null;
        Map<RepositoryItem, Integer> stackingRuleUsage = null;

        Set<RepositoryItem> promotionsNotApplied = new HashSet<RepositoryItem>();

        boolean processStackingRules = true;

        try {
            if (isLoggingDebug()) {
                logDebug("Entered applyPromotions.");//$NON-NLS-1$
                logDebug("pPricingModels: " + pPricingModels);//$NON-NLS-1$
                logDebug("pPricingContext: " + pPricingContext);//$NON-NLS-1$
            }

            // Null or empty models return null rather than an empty collection. The caller then
            // skips the closeness check.
            if (pPricingModels == null || pPricingModels.size() <= 0) {
                if (isLoggingDebug()) {
                    logDebug("No promotions to apply."); //$NON-NLS-1$
                }
                return pricingModels;
            }

            // Set up stacking rule processing
            if (pExtraParameters == null) {
                pExtraParameters = new HashMap(2);
                if (isLoggingDebug()) {
                    logDebug("Stacking Rule processing disabled; extra parameters map null"); //$NON-NLS-1$
                }
                processStackingRules = false;
            } else if (pExtraParameters.containsKey("disableStackingRuleProcessing")) {
                if (isLoggingDebug()) {
                    logDebug("Stacking Rule processing disabled by extra parameter"); //$NON-NLS-1$
                }
                processStackingRules = false;
            }

            if (processStackingRules) {
                // The stacking rule collections are read back from the map after setup. They are
                // only used while processStackingRules is true, and stay null otherwise.
                setupStackingRuleCollections(pPricingContext, pExtraParameters);

                includedPromotions = (Map)pExtraParameters.get("includedPromotions"); 
                excludedPromotions = (Map)pExtraParameters.get("excludedPromotions"); 
                excludedStackingRules = (Map)pExtraParameters.get("excludedStackingRules");
                stackingRuleUsage = (Map)pExtraParameters.get("stackingRuleUsage");
                stackingRuleAppMessages = (Map)pExtraParameters.get("stackingRuleAppMessages");
            }

            // Apply the promotions

            if (isLoggingDebug())
                logDebug("# of promotions before vetoing: " + pPricingModels.size());//$NON-NLS-1$

            // Vetoing may shrink the collection or return null. A null result applies nothing and
            // is returned as is.
            pricingModels = vetoPromotionsForEvaluation(pPricingContext, pExtraParameters, pPricingModels);

            if (pricingModels != null) {
                if (isLoggingDebug())
                    logDebug("# of promotions after vetoing: " + pricingModels.size());//$NON-NLS-1$

                for (RepositoryItem model: pricingModels) {
                    // The model is set on the context before the skip check so that
                    // wasPromotionSkipped and the calculators both see the promotion currently
                    // being evaluated.
                    pPricingContext.setPricingModel(model);

                    // If stacking rule processing is turned on, check if the promotion has been
                    // excluded.
                    if (processStackingRules && wasPromotionSkipped(pPricingContext, model, includedPromotions, excludedPromotions, excludedStackingRules, stackingRuleUsage, stackingRuleAppMessages, pExtraParameters)) {
                        // skip this promotion
                        continue;
                    }

                    // The flag is cleared before each promotion so a value left by the previous
                    // promotion's calculators is not read as this promotion's result. It is absent
                    // again once the promotion runs, unless a calculator sets it.
                    pExtraParameters.remove("didPromotionApply");

                    ShippingPricingCalculator calc = null;
                    int pmdlVersion = getPromotionTools().getPMDLVersion(model);
                    // Promotions at PMDL version 1 or below use the calculator attached to the
                    // model. Higher versions go through the qualifier service and use one
                    // calculator per discount structure of the match.
                    if (pmdlVersion <= 1) {

                        calc = (ShippingPricingCalculator) getCalculator(model);
                        applyCalculator(calc, pShippingPriceQuote, pShippingGroup, pPricingContext, pExtraParameters);
                    } else {
                        MatchingObject matchingObject = getQualifierService(model, pExtraParameters).findQualifyingShipping(pPricingContext, pExtraParameters);
                        if (isLoggingDebug())
                            logDebug("matchingObject: " + matchingObject); //$NON-NLS-1$
                        // A version 2 promotion whose qualifier finds no matching shipping is
                        // recorded as not applied. The continue skips the didPromotionApply check
                        // and all stacking rule tracking for it.
                        if (matchingObject == null) {
                            promotionsNotApplied.add(model);
                            continue;
                        } else {
                            pExtraParameters.put("matchingObject", matchingObject);
                            List<DiscountStructure> discounts = matchingObject.getDiscounts();

                            if (discounts != null) {

                                for (DiscountStructure discount : discounts) {
                                    // Each discount's calculator runs in list order against the
                                    // same shipping price quote, so a later discount sees the
                                    // amount left by earlier ones. The current discount is handed
                                    // over under "discountStructure".
                                    calc = (ShippingPricingCalculator) getCalculatorForCalculatorType(discount.getCalculatorType());

                                    pExtraParameters.put("discountStructure", discount);
                                    applyCalculator(calc, pShippingPriceQuote, pShippingGroup, pPricingContext, pExtraParameters);
                                }
                            }
                            pExtraParameters.remove("matchingObject");
                            pExtraParameters.remove("discountStructure");

                        }
                    }

                    // check if promotion has been applied
                    Boolean didPromotionApply = (Boolean)pExtraParameters.get("didPromotionApply");
                    if (didPromotionApply == null) {
                        // Call into legacy didPromotionApply hook
                        if (didPromotionApply(model, pShippingPriceQuote, pExtraParameters)) {
                            if (processStackingRules) {
                                updateStackingRuleTracking(model, includedPromotions, excludedPromotions, excludedStackingRules, stackingRuleUsage, pExtraParameters);
                            }
                        } else {
                            promotionsNotApplied.add(model);
                        }
                    } 
                    else if (didPromotionApply && processStackingRules) {
                        // run promotion applied stacking rule tracking.
                        updateStackingRuleTracking(model, includedPromotions, excludedPromotions, excludedStackingRules, stackingRuleUsage, pExtraParameters);
                    }
                    else if (!didPromotionApply) {
                        promotionsNotApplied.add(model);
                    }
                } // for each pricing model

                // insert promotions not applied into the extra parameters
                if (!promotionsNotApplied.isEmpty()) {
                    // The key is set only when at least one promotion failed.
                    // checkPromotionsForCloseness returns early without it, so no closeness
                    // evaluation happens when every promotion applied. The key is not removed in
                    // the finally block, so it stays in the caller's map after this call.
                    pExtraParameters.put("promotionsNotApplied", promotionsNotApplied);
                }
            } // pricingModels != null
        } 
        finally {
            // This runs even when a calculator throws. It clears the current model and the
            // per-promotion keys so they do not leak into post-calculators or later pricing calls
            // that share this map.
            pPricingContext.setPricingModel(null);
            if (pExtraParameters != null) {
                pExtraParameters.remove("matchingObject");
                pExtraParameters.remove("discountStructure");
                pExtraParameters.remove("didPromotionApply");
            }

            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } // end try
            catch (PerfStackMismatchException e) {
                if (isLoggingWarning())
                    logWarning(e);
            } // end catch
        }
        // The returned collection is the vetoed set, including promotions that were skipped or not
        // applied. It is null when there were no models or the veto returned null.
        return pricingModels;
    }

    /**
     * apply calculator
     * @param pCalc calculator
     * @param pShippingPriceQuote ship price quote
     * @param pShippingGroup ship group
     * @param pPricingContext pricing context
     * @param pExtraParameters extra parmeters
     */
    protected void applyCalculator(Object pCalc, ShippingPriceInfo pShippingPriceQuote, ShippingGroup pShippingGroup, PricingContext pPricingContext, Map pExtraParameters)
            throws PricingException {
        String perfName = "applyCalculator";//$NON-NLS-1$
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        try {
            if (isLoggingDebug()) {
                logDebug("Entered applyCalculator.");//$NON-NLS-1$
                logDebug("pCalc: " + pCalc);//$NON-NLS-1$
            }

            // A null or wrongly typed calculator is logged and skipped, not thrown. The price
            // quote is then left as earlier calculators made it.
            if (pCalc == null) {
                if (isLoggingError())
                    logError(Constants.ERROR_NULL_CALCULATOR);
                return;
            }

            if (!(pCalc instanceof ShippingPricingCalculator)) {
                if (isLoggingError())
                    logError(MessageFormat.format(Constants.ERROR_INVALID_CALCULATOR, "ShippingPricingCalculator"));//$NON-NLS-1$
                return;
            }

            ShippingPricingCalculator calc = (ShippingPricingCalculator) pCalc;
            // The promotion comes from the pricing context, not from a parameter. Pre- and
            // post-calculators run while the context's model is null, because the context is
            // created with no model and applyPromotions resets it to null. Only promotion
            // calculators see a model.
            calc.priceShippingGroup(pPricingContext.getOrder(), // order
                    pShippingPriceQuote, // shippingPriceInfo
                    pShippingGroup, // pricingInfo
                    pPricingContext.getPricingModel(), // promotion
                    pPricingContext.getLocale(), // locale
                    pPricingContext.getProfile(), // profile
                    pExtraParameters); // extra parameters
        } 
        finally {
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } // end try
            catch (PerfStackMismatchException e) {
                if (isLoggingWarning())
                    logWarning(e);
            } // end catch
        }
    }

    /**
     * Get methods avaliable for the shipping group
     * @param pShipment shipping group to price
     * @param pPricingModels pricing models used to price order.
     * @param pLocale the locale to price the order in
     * @param pProfile the user who owns this order.
     * @param pExtraParameters extra information that this method
     *        needs to do its job. For example, one of the calculators might need
     *        information from a servlet session or a database. This extra information
     *        can be passed through this object as long as the calculators know
     *        how to interpret it. Note that <i>info</i> will be passed to each
     *        shipping pricing calculator.
     *
     * @exception PricingException if an error occurs while accessing or using
     *         the repositories
     * @return the pricing methods applicable for this order
     */

    public List getAvailableMethods(ShippingGroup pShipment, Collection pPricingModels, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
            throws PricingException {
        String perfName = "getAvailableMethods";//$NON-NLS-1$
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        try {
            if (pShipment == null)
                return null;

            Locale locale = pLocale;
            if (locale == null)
                locale = getDefaultLocale();

            List result = new ArrayList();

            // First the pre-calculators
            if (getPreCalculators() != null) {
                int num = getPreCalculators().length;
                for (int c = 0; c < num; c++) {
                    ShippingPricingCalculator calc = getPreCalculators()[c];
                    // Each calculator appends to the same result list in turn. Nothing here
                    // removes duplicates, and pre- and post-calculators get a null pricing model.
                    calc.getAvailableMethods(result, pShipment, null, // pricingModel
                    locale, pProfile, pExtraParameters);
                }
            }

            // The promotion calculators
            PromotionTools tools = getPromotionTools();

            // A List is read by index, and any other collection by iterator. A null collection
            // skips promotion calculators entirely.
            if (pPricingModels instanceof List) {
                List models = (List) pPricingModels;
                int num = models.size();
                for (int c = 0; c < num; c++) {
                    RepositoryItem model = (RepositoryItem) models.get(c);
                    // Only promotions below PMDL version 2 contribute through their own
                    // calculator. Version 2 promotions contribute only through the calculator type
                    // calculators below.
                    if (tools.getPMDLVersion(model) < 2) {
                        ShippingPricingCalculator calc = (ShippingPricingCalculator) getCalculator(model);

                        calc.getAvailableMethods(result, pShipment, model, locale, pProfile, pExtraParameters);
                    }
                }
            } else if (pPricingModels != null) {

                Iterator itr = pPricingModels.iterator();
                while (itr.hasNext()) {
                    RepositoryItem model = (RepositoryItem) itr.next();
                    if (tools.getPMDLVersion(model) < 2) {
                        ShippingPricingCalculator calc = (ShippingPricingCalculator) getCalculator(model);

                        calc.getAvailableMethods(result, pShipment, model, locale, pProfile, pExtraParameters);
                    }
                }
            }

            // execute any calculators for CalculatorType Manager
            ServiceMap calcMap = getCalculatorTypeCalculators();
            if (calcMap != null) {
                Collection calcs = calcMap.values();
                if (calcs != null) {
                    // Every registered calculator type calculator is asked, with no pricing model,
                    // whether or not a promotion uses it. Entries that are not shipping
                    // calculators are ignored.
                    for (Object calcObj : calcs) {
                        if (calcObj instanceof ShippingPricingCalculator) {
                            ShippingPricingCalculator calc = (ShippingPricingCalculator) calcObj;
                            calc.getAvailableMethods(result, pShipment, null, locale, pProfile, pExtraParameters);
                        }
                    }
                }
            }

            // Finally, the post-calculators
            if (getPostCalculators() != null) {
                int num = getPostCalculators().length;
                for (int c = 0; c < num; c++) {
                    ShippingPricingCalculator calc = getPostCalculators()[c];
                    calc.getAvailableMethods(result, pShipment, null, // pricingModel
                    locale, pProfile, pExtraParameters);
                }
            }

            return result;
        } 
        finally {
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } // end try
            catch (PerfStackMismatchException e) {
                if (isLoggingWarning())
                    logWarning(e);
            } // end catch
        }
    }

    /**
     * determine if the shipping group is empty
     * @param pShippingGroup shipping group
     * @return flag that indicates if empty
     */

    public boolean isShippingGroupEmpty(ShippingGroup pShippingGroup) {
        // A null group counts as empty, so callers treat it as having nothing to price.
        if (pShippingGroup == null){
            return true;
        }

        if (pShippingGroup.getCommerceItemRelationshipCount() == 0){
            return true;
        }
        
        return false;
    }

    /**
     * Evaluates the closeness qualifiers of the upsellable promotions that were
     * not applied to the shipping group.
     */
    public void checkPromotionsForCloseness(ShippingPriceInfo pPriceInfo, ShippingGroup pShippingGroup, Collection pPricingModels, Locale pLocale, RepositoryItem pProfile, Order pOrder, Map pExtraParameters)
            throws PricingException {

        if ((pPricingModels == null) || (pPricingModels.size() == 0))
            return;

        ShippingClosenessQualifierEvaluator closenessQualifierEvaluator = null;
        try {
            // A misconfigured evaluator fails with a PricingException before the price info and
            // parameter checks. That means it surfaces even when there is nothing to evaluate.
            closenessQualifierEvaluator = (ShippingClosenessQualifierEvaluator) getClosenessQualifierEvaluator();
        } catch (ClassCastException cce) {
            throw new PricingException(Constants.INVALID_CLOSENESS_QUALIFIER_EVALUATOR);
        }

        if (pPriceInfo == null)
            return;

        if (isLoggingDebug())
            logDebug("Checking if shipping group: " + pShippingGroup + " satisfies any closenessQualifiers");

        // Without the not-applied set there is nothing to check, since only promotions that failed
        // to apply are evaluated for closeness.
        if (pExtraParameters == null || !pExtraParameters.containsKey("promotionsNotApplied")) {
            return;
        }

        Collection promotionsNotApplied = (Set)pExtraParameters.get("promotionsNotApplied");

        // if we get here then we have something to evaluate
        List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(pOrder.getCommerceItems(), closenessQualifierEvaluator.getPriceQuotes(pOrder.getCommerceItems()));
        PricingContext pricingContext = getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems, // wrapped commerce items
                null, // no order shippingPriceInfo is passed in !
                pProfile, // profile
                pLocale, // locale
                pOrder, // order
                null); // no pricingModel yet !

        pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
        pricingContext.setShippingPriceQuote(pPriceInfo);
        pricingContext.setShippingGroup(pShippingGroup);

        // Create PricingContext that can be used by the closenessQualifierEvaluator
        if (pExtraParameters == null)
            pExtraParameters = new HashMap();

        // only overload the pricingContext property
        pExtraParameters.put("pricingContext", pricingContext);

        Iterator pricingModelsIter = pPricingModels.iterator();
        while (pricingModelsIter.hasNext()) {
            RepositoryItem pricingModel = (RepositoryItem) pricingModelsIter.next();
            // Only non-null, upsellable promotions that failed to apply are evaluated. Applied
            // promotions and non-upsellable ones are skipped.
            if (pricingModel != null && closenessQualifierEvaluator.isUpsellable(pricingModel) && promotionsNotApplied.contains(pricingModel)) {

                if (isLoggingDebug())
                    logDebug("Evaluating closenessQualifiers for promotion: " + pricingModel);

                // The context's model is left set to the last evaluated promotion when the loop
                // ends.
                pricingContext.setPricingModel(pricingModel);
                // Evaluate pricingModel's closenessQualifier.
                closenessQualifierEvaluator.evaluateClosenessQualifier(pricingContext, pExtraParameters);
            }
        }
    }

    /**
     * call to determine if the promotion qualified
     * @param pPricingModel pricing model
     * @param pPricingContext pricing context
     * @param pExtraParameters extra parameters
     * @return flag that indicates if the promotion qualified
     * @throws PricingException pricing exception
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean didPromotionQualify(RepositoryItem pPricingModel, PricingContext pPricingContext, Map pExtraParameters) throws PricingException {
        // A promotion qualifies exactly when the qualifier service finds a matching shipping for
        // the context.
        return null != getQualifierService(pPricingModel, pExtraParameters).findQualifyingShipping(pPricingContext, pExtraParameters);
    }

    /**
     * Retrieve priceInfo objects
     * @param pPricingContext pricing context
     * @param pExtraParameters extra parameters
     * @return list of priceInfo objects (should not return null)
     */
    @Override
    protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters) {
        List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();
        // Price infos of all shipping groups on the order are collected, not just the group being
        // priced. Groups without a price info are left out, and the list is empty rather than
        // null.
        List<ShippingGroup> shippingGroups = pPricingContext.getOrder().getShippingGroups();
        if (shippingGroups != null) {
            for (ShippingGroup shippingGroup : shippingGroups) {
                AmountInfo priceInfo = shippingGroup.getPriceInfo();
                if (priceInfo != null) {
                    amountInfos.add(priceInfo);
                }
            }
        }
        return amountInfos;
    }

    /**
     * get stacking rule order limit reached message id
     * @return string
     */
    @Override
    protected String getStackingRuleOrderLimitReachedMessageIdentifier() {
        // This is the message identifier used when a shipping stacking rule reaches its order
        // limit.
        return "SRShippingOrderLimitReached";
    }

    /**
     * get stacking rule promotion excluded message id
     * @return string
     */
    @Override
    protected String getStackingRulePromotionExcludedMessageIdentifier() {
        // This is the message identifier used when a stacking rule excludes a shipping promotion.
        return "SRShippingPromotionExcluded";
    }
}
