package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.pricing.definition.MatchingObject;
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
 * This class is an implementation of the <code>TaxPricingEngine</code> interface. This class is responsible for
 * all the tax computations.
 *
 * @see TaxPricingEngine
 */
public class TaxPricingEngineImpl extends PricingEngineService implements TaxPricingEngine {

    //-------------------------------------
    // class version string

    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/TaxPricingEngineImpl.java#1 $$Change: 683854 $";

    //-------------------------------------
    // constants

    /**
     * Holds the name of the resource bundle.
     */
    static final String MY_RESOURCE_NAME =  "atg.commerce.pricing.Resources";
    /**
     * Every method here reports under this name to PerformanceMonitor. Each startOperation is
     * paired with an endOperation in a finally block, so the monitor stack stays balanced even
     * when pricing throws.
     */
    private static final String PERFORM_MONITOR_NAME =  "TaxPricingEngineImpl";
    
    //-------------------------------------
    // member variables

    TaxPricingCalculator[] mPreCalculators;
    
    /**
     * Runs after the pre-calculators and before any promotion in priceTax. It sees the base tax
     * but no discounts yet.
     */
    PromotionProcessingComponent[] mPrePromotionProcessing;
    
    /**
     * Runs after all promotions, so these calculators work on the tax already reduced by
     * discounts.
     */
    TaxPricingCalculator[] mPostCalculators;

    //-------------------------------------
    // property:PreCalculators variable

    /**
     * Set property PreCalculators.
     */
    public void setPreCalculators(TaxPricingCalculator[] pPreCalculators) {
        mPreCalculators = pPreCalculators;
    }

    /**
     * Return property PreCalculators.
     */

    public TaxPricingCalculator[] getPreCalculators() {
       return mPreCalculators;
    }

    //-------------------------------------
    // property:PrePromotionProcessing variable

    /**
     * Set property PrePromotionProcessing.
     */
    public void setPrePromotionProcessing(PromotionProcessingComponent[] pPrePromotionProcessing) {
        mPrePromotionProcessing = pPrePromotionProcessing;
    }

    /**
     * Return property PrePromotionProcessing.
     */

    public PromotionProcessingComponent[] getPrePromotionProcessing() {
       return mPrePromotionProcessing;
    }

    //-------------------------------------
    // property:PostCalculators variable

    /**
     * Set property PostCalculators.
     */
    public void setPostCalculators(TaxPricingCalculator[] pPostCalculators) {
        mPostCalculators = pPostCalculators;
    }

    /**
     * Return property PostCalculators.
     */

    public TaxPricingCalculator[] getPostCalculators() {
       return mPostCalculators;
    }

    //---------------------------------------------
    /**
     * This method returns a <code>Collection</code> of all of the valid
     * tax price models that are applicable for the specified profile.
     *
     * If there has been a problem and the tax price models can not be
     * retrieved, <code>null</code> will be returned.
     *
     * @param pProfile - the profile to get applicable price models for.
     * @return a <code>Collection</code> of all of the applicable tax price models
     * for the specified profile, or <code>null</code> if they can not be retrieved.
     *
     */
    public Collection getPricingModels(RepositoryItem pProfile) {
        // Failure is logged and turned into a null return rather than an exception. Callers must
        // treat null apart from an empty collection.
        try {
            return getInitialPromotions(pProfile);
        }
        catch (PricingException exc) {
            if (isLoggingError())
                logError(exc);
        }
        return null;
    }

    
    /**
     * Get the currency code to use based on the profile and/or the locale.
     */
    protected String getCurrencyCode(Order pOrder,
                                     Collection pPricingModels,
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters)
        throws PricingException
    {
        // The currency comes only from the profile, locale and extra parameters. The order and
        // pricing models are not consulted here.
        return getPricingCurrencyCode(pProfile, null, true, pExtraParameters, pLocale);
    }


    //---------------------------------------------
    /**
     * This method calculates the order-level tax
     * for the given <code>Order</code>.
     *
     * @param pOrder - The order to calculate taxes for.
     * @param pPricingModels - A <code>Collection</code> of the applicable price models to evaluate. Optional.
     * @param pLocale - The <code>java.util.Locale</code> to use. Optional.
     * @param pProfile - The user's profile. Optional.
     * @param pExtraParameters - Extra parameters to use. Optional.
     * @return the resulting <code>TaxPriceInfo</code> object or null if no tax price info can be obtained.
     * @exception PricingException if an error occurred while pricing
     *
     */
    public TaxPriceInfo priceTax(Order pOrder,
                                 Collection pPricingModels,
                                 Locale pLocale,
                                 RepositoryItem pProfile,
                                 Map pExtraParameters)
        throws PricingException
    {
        String perfName = "priceTax";
        // Started before the try so the finally block always ends it, including on the early
        // returns below.
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;

        boolean emptyPriceInfos = false;
        try {
            if (pOrder == null)
                return null;

            TaxPriceInfo info = pOrder.getTaxPriceInfo();
            // A tax amount marked final is returned unchanged. No calculator, promotion or
            // closeness check runs. The finally block still calls pricingComplete.
            if ((info != null) && (info.isAmountIsFinal()))
                return info;
            
            Locale locale = pLocale;
            if (locale == null)
                locale = getDefaultLocale();
            String currencyCode = getCurrencyCode(pOrder,
                                                  pPricingModels,
                                                  locale,
                                                  pProfile,
                                                  pExtraParameters);

            // A new price info is built on every call and returned. The order's own tax price info
            // is not modified by this method.
            TaxPriceInfo result = (TaxPriceInfo) createPriceInfo();
            result.setCurrencyCode(currencyCode);

            List wrappedItems = null;
            List<CommerceItem> items = pOrder.getCommerceItems();
            if (items != null) {
                List<ItemPriceInfo> priceQuotes = new ArrayList<ItemPriceInfo>(items.size());
                ItemPriceInfo priceInfo = null;
                // Builds one price quote per item, in item order, so wrapCommerceItems can pair
                // them by position.
                for (CommerceItem item : items) {
                    priceInfo = item.getPriceInfo();
                    // An item with no price info gets a placeholder in the order's currency, so
                    // every wrapped item has a quote. The flag makes the finally block remove
                    // these placeholders again.
                    if (priceInfo == null) {
                        priceInfo = createEmptyItemPriceInfo();
                        emptyPriceInfos = true;
                        priceInfo.setCurrencyCode(currencyCode);
                        item.setPriceInfo(priceInfo);
                    }
                    priceQuotes.add(priceInfo);
                }
                // wrappedItems stays null when the order has no item list.
                wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(items, priceQuotes);
            }

            
            PricingContext pricingContext = getPricingTools().getPricingContextFactory()
                    .createPricingContext(wrappedItems, null, pProfile, pLocale, pOrder, null);
            // Tax calculators and qualifiers read the order's current price info from the context,
            // not a recalculated one.
            pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
            pricingContext.setTaxPriceQuote(result);
            
            // A map is created when none was passed, so calculators can always read the
            // "pricingContext" entry. A caller-supplied map is changed in place, and the entry is
            // left in it.
            if (pExtraParameters == null)
                pExtraParameters = new HashMap();
            pExtraParameters.put("pricingContext", pricingContext);
                        
            // Let the base tax be calculated
            if (getPreCalculators() != null) {
                // Pre-calculators run in array order, each adding to the same result.
                int num = getPreCalculators().length;
                for (int c = 0; c < num; c++) {
                    TaxPricingCalculator calc = getPreCalculators()[c];
                    applyCalculator(calc, result, pricingContext, pExtraParameters);
                }
            }

            PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();
            if (prePromotionProcessing != null) {
                vlogDebug("About to apply pre-promotion processing");
                applyPromotionProcessing(prePromotionProcessing, pPricingModels, pricingContext, pExtraParameters);
            }

            // Returns the models left after vetoing, or null when none were given. In that case
            // the closeness check below is skipped.
            Collection<RepositoryItem> appliedModels = applyPromotions(pPricingModels, result, pricingContext, pExtraParameters);
            
            // Let the post tax calculators modify the final tax
            if (getPostCalculators() != null) {
                int num = getPostCalculators().length;
                for (int c = 0; c < num; c++) {
                    TaxPricingCalculator calc = getPostCalculators()[c];
                    applyCalculator(calc, result, pricingContext, pExtraParameters);
                }
            }
            
            // Runs after the post-calculators, so closeness is judged on the final tax.
            if (appliedModels != null && appliedModels.size() > 0)
                checkPromotionsForCloseness(result, pOrder, appliedModels, locale, pProfile, pExtraParameters);

            return result;
        }
        finally {
            // Runs on every exit path. pExtraParameters may still be null here when the method
            // returned before the map was created.
            pricingComplete(pExtraParameters);
            
            if(emptyPriceInfos) {
                // Clears the placeholder price infos set above, so this call does not leave them
                // on the order.
                resetEmptyItemPriceInfos(pOrder);
            }
            
            // A monitor mismatch is only logged, so it never replaces the result or an exception
            // already in flight.
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException perfEx) {
                if(isLoggingWarning()) {
                    logWarning(perfEx);
                }
            }
        }     
    
    } // priceTax(...)

 
    /**
     * Applies each pricing model to the tax quote in the collection's order. Returns the models
     * that survived vetoing (applied or not), or null when there were none. Models that qualified
     * nowhere or did not apply are published under "promotionsNotApplied".
     */
    protected Collection<RepositoryItem> applyPromotions(Collection pPricingModels,
                                                         TaxPriceInfo pTaxPriceQuote,
                                                         PricingContext pPricingContext,
                                                         Map pExtraParameters)
            throws PricingException {
        String perfName = "applyPromotions";
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;

        Collection<RepositoryItem> pricingModels = null;
        Map<String, UserMessage> stackingRuleAppMessages = null;
        Map<RepositoryItem, RepositoryItem> includedPromotions = null;
        Map<RepositoryItem, RepositoryItem> excludedPromotions = null;
        Map<RepositoryItem, RepositoryItem> excludedStackingRules = null;
        Map<RepositoryItem, Integer> stackingRuleUsage = null;
        // Filled across the loop. It is put into the extra parameters only if non-empty.
        Set<RepositoryItem> promotionsNotApplied = new HashSet<RepositoryItem>();
        boolean processStackingRules = true; // optimization flag (to avoid extra method calls)  
        try {
            if(isLoggingDebug()) {
                logDebug("Entered applyPromotions.");
                logDebug("pPricingModels: " + pPricingModels);
                logDebug("pPricingContext: " + pPricingContext);              
            }          
            
            // Returns null, not an empty collection, when there is nothing to apply.
            if (pPricingModels == null || pPricingModels.size() <= 0) {
                if(isLoggingDebug()) {
                    logDebug("No promotions to apply.");
                }
                return pricingModels;
            }
            
            // If disabled via extra parameters, skip stacking rule processing
            if(pExtraParameters == null) {   
                // Stacking rules are off when no map was passed. A local map is made so the puts
                // and removes below work. Its entries stay inside this call.
                pExtraParameters = new HashMap<String, Object>(2);
                if(isLoggingDebug()) {
                    logDebug("Stacking Rule processing disabled; extra parameters map null");
                }
                processStackingRules = false;
            }
            else {
                // Only the presence of the key counts; its value is ignored, so even a false value
                // disables stacking rules.
                if(pExtraParameters.containsKey("disableStackingRuleProcessing")) {
                    if(isLoggingDebug()) {
                        logDebug("Stacking Rule processing disabled by extra parameter");
                    }
                    processStackingRules = false;
                }
            }

            // The five stacking maps are read back after setup and stay null when processing is
            // off. Every use of them below is guarded by processStackingRules.
            if(processStackingRules) {    
                // set up the stacking rule collections in the pricing parameters
                setupStackingRuleCollections(pPricingContext, pExtraParameters);
              
                // retrieve the stacking rule collections
                includedPromotions = (Map<RepositoryItem, RepositoryItem>)pExtraParameters.get("includedPromotions");
                excludedPromotions = (Map<RepositoryItem, RepositoryItem>)pExtraParameters.get("excludedPromotions");
                excludedStackingRules = (Map<RepositoryItem, RepositoryItem>)pExtraParameters.get("excludedStackingRules");
                stackingRuleUsage = (Map<RepositoryItem, Integer>)pExtraParameters.get("stackingRuleUsage");
                stackingRuleAppMessages = (Map<String, UserMessage>)pExtraParameters.get("stackingRuleAppMessages");
            }

            if(isLoggingDebug()) {
                logDebug("# of promotions before vetoing: " + pPricingModels.size());
            }

            // run vetoer, set based on extra parameters
            pricingModels = vetoPromotionsForEvaluation(pPricingContext, pExtraParameters, pPricingModels);
            if(pricingModels != null) {
                if(isLoggingDebug()) {
                    logDebug("# of promotions after vetoing: " + pricingModels.size());
                }
               
                for (RepositoryItem model : pricingModels) {
                    // Set before the skip check so stacking-rule logic and calculators see the
                    // model being evaluated. The finally block resets it to null.
                    pPricingContext.setPricingModel(model);
                    if(processStackingRules) {              
                        // check if the promotion should be skipped
                        if (wasPromotionSkipped(pPricingContext, model, includedPromotions, excludedPromotions,
                                                excludedStackingRules, stackingRuleUsage, stackingRuleAppMessages,
                                                pExtraParameters)) {
                            continue;
                        }
                    }
                               // Clear the status flag before evaluating the pricing model.
                               pExtraParameters.remove("didPromotionApply");

                               int pmdlVersion = getPromotionTools().getPMDLVersion(model);

                               TaxPricingCalculator calc = null;
                               // Version 1 or lower maps the model straight to one calculator.
                               // Higher versions must first find a qualifying order and then apply
                               // one calculator per discount structure.
                               if (pmdlVersion <= 1) {
                                   calc = (TaxPricingCalculator) getCalculator(model);
                                   applyCalculator(calc, pTaxPriceQuote, pPricingContext, pExtraParameters);
                               }
                               else {
                                   MatchingObject matchingObject = getQualifierService(model, pExtraParameters).findQualifyingOrder(pPricingContext, pExtraParameters);
                                   if (isLoggingDebug()) logDebug("matchingObject: " + matchingObject);

                                   // Can't apply an incentive if the qualifier was not met.
                                   if (matchingObject == null) {
                                     // An unqualified model counts as not applied and skips
                                     // stacking-rule tracking entirely.
                                     promotionsNotApplied.add(model);
                                     continue;
                                   }
                                   else {
                                     // Calculators read this entry. It is removed after each model
                                     // so the next model starts without it.
                                     pExtraParameters.put("matchingObject", matchingObject);

                                     // Since the matchingObject was found there are discounts defined
                                     // on this incentive that need to be calculated.
                                     List<DiscountStructure> discounts = matchingObject.getDiscounts();
                                     if (discounts != null) {
                                       for (DiscountStructure discount : discounts) {
                                         // Discounts apply in list order. "discountStructure" is
                                         // overwritten for each one, so a calculator sees only its
                                         // own structure.
                                         calc = (TaxPricingCalculator) getCalculatorForCalculatorType(discount.getCalculatorType());

                                         pExtraParameters.put("discountStructure", discount);

                                         applyCalculator(calc, pTaxPriceQuote, pPricingContext, pExtraParameters);
                                       }
                                     }
                                     pExtraParameters.remove("matchingObject");
                                     pExtraParameters.remove("discountStructure");
                                   }
                               }

                               // A calculator may set the flag explicitly. When it is absent,
                               // didPromotionApply decides. An explicit true with stacking rules
                               // off changes nothing; an explicit false marks the model not
                               // applied.
                               Boolean didPromotionApply = (Boolean)pExtraParameters.get("didPromotionApply");
                               if (didPromotionApply == null) {
                                   if (didPromotionApply(model, pTaxPriceQuote, pExtraParameters)) {
                                       if(processStackingRules) {                      
                                           // update the relevant stacking rule data structures
                                           updateStackingRuleTracking(model, includedPromotions, excludedPromotions, excludedStackingRules,
                                                                      stackingRuleUsage, pExtraParameters);
                                       }
                                   }
                                   else
                                       promotionsNotApplied.add(model);
                               }
                               else if(didPromotionApply && processStackingRules) {
                                   // Update the stacking rule tracking data structures.
                                   updateStackingRuleTracking(model, includedPromotions, excludedPromotions, excludedStackingRules,
                                                              stackingRuleUsage, pExtraParameters);
                               }
                               else {
                                   // The promotion did not apply.
                                   if(!didPromotionApply)
                                       promotionsNotApplied.add(model);
                               }
                           }
                      
                           // Published only when non-empty. checkPromotionsForCloseness reads a
                           // missing key as "every promotion applied".
                           if (!promotionsNotApplied.isEmpty()) {
                               pExtraParameters.put("promotionsNotApplied", promotionsNotApplied);
                           }
                       }
            return pricingModels;
        } finally {
            // Clears the current model and per-model entries even when a calculator throws.
            // Post-calculators therefore always get a null pricing model.
            pPricingContext.setPricingModel(null);
            if(pExtraParameters != null){
                pExtraParameters.remove("matchingObject");
                pExtraParameters.remove("discountStructure");
                pExtraParameters.remove("didPromotionApply");
            }
            
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException perfEx) {
                if(isLoggingWarning()) {
                    logWarning(perfEx);
                }
            }
        }
    } // applyPromotions(...)



   
    
    /**
     * @param pCalc  A PricingCalculator
     * @param pTaxPriceQuote  The item to apply the price information to.
     * @param pPricingContext  a PricingContext to apply the calculator on.
     * @param pExtraParameters  A map of parameters
     */
    protected void applyCalculator(Object pCalc,
                                   TaxPriceInfo pTaxPriceQuote,
                                   PricingContext pPricingContext,
                                   Map pExtraParameters)
            throws PricingException
    {
        String perfName = "applyCalculator";
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        
        try {
            if(isLoggingDebug()) {
                logDebug("Entered applyCalculator.");
                logDebug("pCalc: " + pCalc);
            }
            
            // A null or wrongly typed calculator is logged and skipped instead of thrown, so the
            // remaining calculators still run.
            if (pCalc == null) {
                if(isLoggingError()) {
                    logError(Constants.ERROR_NULL_CALCULATOR);
                }
                return ;
            }
            
            if (!(pCalc instanceof TaxPricingCalculator)) {
                if(isLoggingError()) {
                    logError(MessageFormat.format(Constants.ERROR_INVALID_CALCULATOR, new Object[]{"TaxPricingCalculator"}));
                }
                return;
            }

            TaxPricingCalculator calc = (TaxPricingCalculator) pCalc;
            // Order, model, locale and profile all come from the context. The model is whichever
            // was set last on it.
            calc.priceTax(pTaxPriceQuote,
                           pPricingContext.getOrder(),
                           pPricingContext.getPricingModel(),
                           pPricingContext.getLocale(),
                           pPricingContext.getProfile(),
                           pExtraParameters);
        } finally {
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException perfEx) {
                if(isLoggingWarning()) {
                    logWarning(perfEx);
                }
            }      
        }
    } // applyCalculator(...)
    
    //---------------------------------------------
    /**
     * This method checks the upsellable promotions for an order that were
     * not applied, to see if the order with tax is close to qualifying for them,
     * and evaluates their closeness qualifiers.
     *
     * @param pOrder - The order to check the closeness qualifiers for.
     * @param pPriceInfo - The price info to check the closeness qualifiers for.
     * @param pPricingModels - A <code>Collection</code> of the applicable price models to evaluate. Optional.
     * @param pLocale - The <code>java.util.Locale</code> to use. Optional.
     * @param pProfile - The user's profile. Optional.
     * @param pExtraParameters - Extra parameters to use.
     * @exception PricingException if an error occurred while pricing
     */
    public void checkPromotionsForCloseness(TaxPriceInfo pPriceInfo,
                                            Order pOrder,
                                            Collection pPricingModels,
                                            Locale pLocale,
                                            RepositoryItem pProfile,
                                            Map pExtraParameters)
        throws PricingException
    {
            
        // Returns before the evaluator is cast, so a misconfigured evaluator raises only when
        // there are models to check.
        if(pPricingModels == null || pPricingModels.size() == 0){
            return;
        }
        TaxClosenessQualifierEvaluator closenessQualifierEvaluator = null;
        try {
            // A wrong evaluator type becomes a PricingException instead of a ClassCastException.
            closenessQualifierEvaluator = (TaxClosenessQualifierEvaluator)getClosenessQualifierEvaluator();
        }
        catch(ClassCastException cce){
            throw new PricingException(Constants.INVALID_CLOSENESS_QUALIFIER_EVALUATOR);    
        }
        if (pPriceInfo == null)
            return;
        
        // Check if the final order price meets any closeness qualifiers of upsellable promotions.
        if(isLoggingDebug())
            logDebug("Checking if order: " + pOrder + " satisfies any closenessQualifiers");
       
        // If all promotions were applied there are no closeness qualifiers to check.
        if(pExtraParameters == null || !pExtraParameters.containsKey("promotionsNotApplied"))
            return;
        
        // The Set written by applyPromotions on the same map.
        Collection promotionsNotApplied = (Set)pExtraParameters.get("promotionsNotApplied");
        
        // A separate context is built, with item quotes taken from the evaluator rather than the
        // items' price infos. It replaces the "pricingContext" entry in the map.
        List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(pOrder.getCommerceItems(),
                                                                                    closenessQualifierEvaluator.getPriceQuotes(pOrder.getCommerceItems()));
        PricingContext pricingContext = getPricingTools().getPricingContextFactory()
                .createPricingContext(wrappedItems, null, pProfile, pLocale, pOrder, null);
        pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
        pricingContext.setTaxPriceQuote(pPriceInfo);
       
        if (pExtraParameters == null)
            pExtraParameters = new HashMap();
        pExtraParameters.put("pricingContext", pricingContext);
        
        Iterator pricingModelsIter = pPricingModels.iterator();
        while(pricingModelsIter.hasNext()){
            RepositoryItem pricingModel = (RepositoryItem)pricingModelsIter.next();
            // Only upsellable, non-null models that did not apply are evaluated.
            if(pricingModel != null && closenessQualifierEvaluator.isUpsellable(pricingModel) && promotionsNotApplied.contains(pricingModel)) {
                if(isLoggingDebug())
                    logDebug("Evaluating closenessQualifiers for promotion: " + pricingModel);
                // The model is set per evaluated promotion and is not reset when the loop ends.
                pricingContext.setPricingModel(pricingModel);
                closenessQualifierEvaluator.evaluateClosenessQualifier(pricingContext, pExtraParameters);
            }
        }
    } // checkPromotionsForCloseness(...)

    
    /**
     * This method determines whether a promotion was applicable to the order.
     * @param pPricingModel The promotion to check.
     * @param pPricingContext A pricing context.
     * @param pExtraParameters The extra parameters map.
     * @return true if a qualifying order was found for the promotion.
     */
    @Override
    protected boolean didPromotionQualify(RepositoryItem pPricingModel, 
                                          PricingContext pPricingContext, 
                                          Map pExtraParameters) 
        throws PricingException
    {
        // If finding the qualifying order doesn't return null, then we know that the promotion qualified.
        return null != getQualifierService(pPricingModel, pExtraParameters).findQualifyingOrder(pPricingContext, pExtraParameters);
    }

    /**
     * @param pPricingContext A pricing context.
     * @param pExtraParameters The extra parameters map.
     * @return a list holding the order's tax price info.
     */
    @Override
    protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters) {
        // Always exactly one entry, the order's tax price info, which may be null.
        List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();
        amountInfos.add(pPricingContext.getOrder().getTaxPriceInfo());
        return amountInfos;
    }

    /**
     * @return The message identifier for the order limit reached error message.
     */
    @Override
    protected String getStackingRuleOrderLimitReachedMessageIdentifier() {
        // Tax-specific message key used when a stacking rule's order limit is reached.
        return "SRTaxOrderLimitReached";
    }

    /**
     * @return The message identifier for a promotion excluded error message.
     */
    @Override
    protected String getStackingRulePromotionExcludedMessageIdentifier() {
        // Tax-specific message key used when a stacking rule excludes a promotion.
        return "SRTaxPromotionExcluded";
    }
    
    
} // TaxPricingEngineImpl
