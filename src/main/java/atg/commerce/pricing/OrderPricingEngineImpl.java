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

//------------------------------------------------------------------------------
/**
 * This Service prices orders using a list of pricing models.
 * <p>
 * This class can be extended to provide custom solutions, such as
 * filtering and ordering the promotions to apply.
 *
 */
public class OrderPricingEngineImpl
       extends     PricingEngineService
       implements  OrderPricingEngine
{
  //------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/OrderPricingEngineImpl.java#1 $$Change: 683854 $";

  // Resources
  /** The name of this class' message properties file */
  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";

  
  /* 
   * constant to hold the perfromance service monitor name
   */
  private static final String PERFORM_MONITOR_NAME = "OrderPricingEngineImpl";
 
  //------------------------------------
  // property: preCalculators
  OrderPricingCalculator[] mPreCalculators;

  /**
   * Sets preCalculators, the array of OrderPricingCalculators to
   * apply to the order before any pricing is done.
   **/
  public void setPreCalculators(OrderPricingCalculator[] pPreCalculators) {
    mPreCalculators = pPreCalculators;
  }

  /**
   * Return preCalculators, the array of OrderPricingCalculators to
   * apply to the order before any pricing is done.
   **/
  public OrderPricingCalculator[] getPreCalculators() {
    return mPreCalculators;
  }

  //------------------------------------
  // property: prePromotionProcessing
  PromotionProcessingComponent[] mPrePromotionProcessing;
  
  /**
   * Changes the set of promotion processing components to
   * apply to the order before the promotions are evaluated.
   **/
  public void setPrePromotionProcessing( PromotionProcessingComponent[] pPrePromotionProcessing )
  {
    mPrePromotionProcessing = pPrePromotionProcessing;
  }
  /**
   * Returns the array of promotion processing components to
   * apply to the order before the promotions are evaluated.
   *
   * @see #applyPromotions
   **/
  public PromotionProcessingComponent[] getPrePromotionProcessing()
  {
    return mPrePromotionProcessing;
  }

  //------------------------------------
  // property: postCalculators
  OrderPricingCalculator[] mPostCalculators;

  /**
   * Sets postCalculators, the array of OrderPricingCalculators to
   * apply to the order after all pricing is done.
   **/
  public void setPostCalculators(OrderPricingCalculator[] pPostCalculators) {
    mPostCalculators = pPostCalculators;
  }

  /**
   * Return postCalculators, the array of OrderPricingCalculators to
   * apply to the order after all pricing is done.
   **/
  public OrderPricingCalculator[] getPostCalculators() {
    return mPostCalculators;
  }

  //---------------------------------------------
  /**
   * Get all the promotions that apply to the given profile.
   * Returns null if they cannot be retrieved.
   **/
  public Collection getPricingModels(RepositoryItem pProfile) {

    // A PricingException is logged and turned into a null return, so callers must accept null.
    // applyPromotions treats null models as nothing to apply.
    try {
      return getInitialPromotions(pProfile);
    }
    catch (PricingException exc) {
      if (isLoggingError()) { logError(exc); }
      return null;
    }
  }

  //---------------------------------------------
  /**
   * Returns the currency code used to price the order.
   */
  protected String getCurrencyCode(Order pOrder, 
                                   Collection pPricingModels,
                                   Locale pLocale,
                                   RepositoryItem pProfile,
                                   Map pExtraParameters)
    throws PricingException
  {
    // Only the profile, locale and extra parameters decide the currency here. The order and
    // pricing models are unused, but they still reach any overriding method.
    return getPricingCurrencyCode(pProfile, null, true, pExtraParameters, pLocale);
  }

  //---------------------------------------------
  /**
   * Prices an order, applying all appropriate pricing
   * models.
   * This method first initializes the OrderPriceInfo and
   * creates a PricingContext object for use by all methods.
   * Then it applies
   * the calculators for the pre-calculators and the custom
   * promotion processing components, calls applyPromotions
   * and applies the post-calculators.
   * The closeness qualifiers are then checked using the
   * OrderClosenessQualifierEvaluator.
   *
   * This method may be overridden to modify the order before and after
   * the promotions are applied, and to provide its own way of ordering
   * and applying promotions over what is provided by this implementation.
   *
   * @param pOrder the order of the commerce items to price
   * @param pPricingModels the list of all pricing models to consider
   * @param pLocale the locale of the locale used to perform
   *   localization.
   * @param pProfile the profile of the user making the order.
   * @param pExtraParameters a generic parameter that can be treated as
   *   a map of parameters to the calls of the calculators.
   * @return an OrderPriceInfo describing the current pricing of the
   *   order, or null if there is no order.
   */
  public OrderPriceInfo priceOrder(Order pOrder,
                                   Collection pPricingModels,
                                   Locale pLocale,
                                   RepositoryItem pProfile,
                                   Map pExtraParameters)
    throws PricingException
  {
    
    // The performance operation started here is ended in the finally block on every exit path,
    // including the null-order and already-final returns.
    String perfName = "priceOrder";
    PerformanceMonitor.startOperation( PERFORM_MONITOR_NAME, perfName );
    boolean perfCancelled = false;

    // Tracks whether empty item price infos were created for the order
    boolean emptyPriceInfos = false;

    try {

      if (isLoggingDebug()) {
        logDebug("Entered priceOrder");
        logDebug("pOrder: "+pOrder);
      }

      // nothing to price without an order
      if( pOrder == null )
        return null;
      
      // An order whose price info is flagged final is returned as is. No calculators run and no
      // new price info is created.
      OrderPriceInfo info = pOrder.getPriceInfo();

      // We stop pricing immediately if the OrderPriceInfo is flagged as already final.
      if ((info != null) && (info.isAmountIsFinal())) {
        return info;
      }

      // A null locale falls back to the service default for the currency lookup and the closeness
      // check.
      Locale locale = pLocale;
      if (locale == null) {
        locale = getDefaultLocale();
      }
      
      String currencyCode = getCurrencyCode(pOrder,
                                            pPricingModels,
                                            locale,
                                            pProfile,
                                            pExtraParameters);

      // Create result
      OrderPriceInfo result = (OrderPriceInfo) createPriceInfo();
      // Every pass builds a new quote rather than updating the order's existing price info.
      result.setCurrencyCode(currencyCode);

      // Create item priceInfos -- wrap
      List wrappedItems = null;
      List<CommerceItem> items = pOrder.getCommerceItems();

      // With no item list, wrappedItems stays null and the pricing context is built without
      // wrapped items.
      if (items != null) {
        // priceQuotes stays parallel to items: the i-th quote belongs to the i-th item, and both
        // lists go to wrapCommerceItems in that order.
        List<ItemPriceInfo> priceQuotes = new ArrayList(items.size());
        ItemPriceInfo priceInfo = null;

        for (CommerceItem item : items) {
          priceInfo = item.getPriceInfo();
          
          // See if we need to create an item priceinfo
          if (priceInfo == null) {
            // Items without a price info get an empty one so every item has a quote to wrap. The
            // flag makes the finally block call resetEmptyItemPriceInfos even if pricing fails.
            priceInfo = createEmptyItemPriceInfo();
            emptyPriceInfos = true;
            
            priceInfo.setCurrencyCode(currencyCode);
            item.setPriceInfo(priceInfo);
          } 
          priceQuotes.add(priceInfo);
        }

        wrappedItems = getQualifierService(pExtraParameters).
          wrapCommerceItems(items, priceQuotes);
      }

      // Create the pricing context
      PricingContext pricingContext = getPricingTools().
        getPricingContextFactory().
        createPricingContext(wrappedItems,
                             null,
                             pProfile,
                             pLocale,
                             pOrder,
                             null);
      pricingContext.setOrderPriceQuote(result);
      // A null map is replaced so "pricingContext" can be shared with the calculators. A map
      // supplied by the caller is modified in place and receives this entry.
      if (pExtraParameters == null) {
        pExtraParameters = new HashMap();
      }
      pExtraParameters.put("pricingContext", pricingContext);


      if ( isLoggingDebug() ) logDebug("About to apply pre-calculators.");
      // Pre-calculators run in array order against the quote before any promotion is considered.
      if (getPreCalculators() != null) {
        int num = getPreCalculators().length;
        for (int c = 0; c < num; c++) {
          OrderPricingCalculator calc = getPreCalculators()[c];
          applyCalculator(calc, result, pricingContext, pExtraParameters);
        }
      }

      // Pre-promotion processing runs after the pre-calculators and before promotions are
      // evaluated.
      PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();
      if (prePromotionProcessing != null)
      {
        vlogDebug( "About to apply pre-promotion processing" );
        
        applyPromotionProcessing(prePromotionProcessing, pPricingModels, pricingContext,
                pExtraParameters);
      }

      if ( isLoggingDebug() ) logDebug("About to apply promotions.");
      // The returned collection holds the vetoed models whether or not they applied. It is null
      // when there were no models.
      Collection<RepositoryItem> appliedModels = applyPromotions(pPricingModels, result, pricingContext, pExtraParameters);

      
      vlogDebug( "About to apply post-calculators." );
      // Post-calculators see the quote after all promotions have been applied.
      if (getPostCalculators() != null) {
        int num = getPostCalculators().length;
        for (int c = 0; c < num; c++) {
          OrderPricingCalculator calc = getPostCalculators()[c];
          applyCalculator(calc, result, pricingContext, pExtraParameters);
        }
      }

      if ( isLoggingDebug() ) { logDebug("About to check closeness qualifiers.");  }
      // Closeness is only checked when promotions were evaluated. checkPromotionsForCloseness
      // further limits itself to the ones that did not apply.
      if (appliedModels != null && appliedModels.size() > 0) {
        checkPromotionsForCloseness(result, pOrder, appliedModels,
                                    locale, pProfile, pExtraParameters);
      }

      return result;
    } finally
    {
      // Notes the pricing as complete
      pricingComplete(pExtraParameters);

      // Reset the empty item price infos that were created
      if (emptyPriceInfos) {
        // Runs after pricingComplete whether pricing returned or threw. It is skipped when every
        // item already had a price info.
        resetEmptyItemPriceInfos(pOrder);
      }
      
      try
      {
        // The flag guards against ending the operation twice. A stack mismatch is only logged, so
        // it never replaces the result or the original exception.
        if(!perfCancelled)
        {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e)
      {
        if(isLoggingWarning())
        {
          logWarning(e);
        }
      }
    }
  }

  //---------------------------------------------
  /**
   * Apply promotions to the order.
   * The promotions are first vetoed for evaluation, then each remaining
   * promotion is checked against the stacking rules (unless stacking rule
   * processing is disabled) and its calculators are applied.
   * Promotions that did not apply are stored in the extra parameters
   * under "promotionsNotApplied".
   *
   * @param pPricingModels the list of all pricing models to consider
   * @param pOrderPriceQuote the OrderPriceInfo which will contain the pricing information about all the Commerce Items in the order.
   * @param pPricingContext the pricing related data about the profile and order that is used by the pricing models during evaluation
   * @param pExtraParameters a generic parameter that can be treated as
   *   a map of parameters to the calls of the pricing engine.
   * @return the Collection of pricing models that were evaluated.  This may be null
   * if there are no pricing models to evaluate.
   *
   * @exception PricingException if an error occurs while applying the promotions
   **/
  protected Collection<RepositoryItem> applyPromotions(Collection pPricingModels,
                                                       OrderPriceInfo pOrderPriceQuote,
                                                       PricingContext pPricingContext,
                                                       Map pExtraParameters)
    throws PricingException
  {
    // Monitored separately from priceOrder; the operation is ended in the finally block on every
    // exit path.
    String perfName = "applyPromotions";
    PerformanceMonitor.startOperation( PERFORM_MONITOR_NAME, perfName );
    boolean perfCancelled = false;

    // Initialize some objects that gets passed around to store datastructures that contain the details of the different promotions including exclusions.
    Collection<RepositoryItem> pricingModels = null;    
    Map<String, UserMessage> stackingRuleAppMessages = null;
    Map<RepositoryItem, RepositoryItem> includedPromotions = null;
    Map<RepositoryItem, RepositoryItem> excludedPromotions = null;
    Map<RepositoryItem, RepositoryItem> excludedStackingRules = null;
    Map<RepositoryItem, Integer> stackingRuleUsage = null;
    // Collects models that did not qualify or did not apply. The set is only published to the map
    // when it is non-empty.
    Set<RepositoryItem> promotionsNotApplied = new HashSet<RepositoryItem>();
    boolean processStackingRules = true;
    try
    {
      if (isLoggingDebug()) {
        logDebug("Entered applyPromotions.");
        logDebug("pPricingModels: "+pPricingModels);
        logDebug("pPricingContext: "+pPricingContext);
      }
      //Check to see if the pricingmodels is empty. If it is doesn't make an applied pricigmodels call
      if( pPricingModels == null || pPricingModels.size() <=0 ){
       if (isLoggingDebug()) 
         logDebug("No promotions to apply.");
       // pricingModels is still null here, so callers get null for a null or empty input.
       return pricingModels;
      }
  
      // Stacking rule configuration arrives through this map, so without one stacking rules are
      // skipped. A map created here is local, so results such as "promotionsNotApplied" never
      // reach the caller. priceOrder never passes null.
      if (pExtraParameters == null)
      {
        pExtraParameters = new HashMap(2);
        // It does not contain the Stacking Rule configuration, so Disable Stacking Rule Processing
        if (isLoggingDebug()) logDebug("Stacking Rule processing disabled; extra parameters map null");
        processStackingRules = false;
      }
      else
      {
        // Only the key's presence counts. Any value, even false, disables stacking rule
        // processing.
        if (pExtraParameters.containsKey("disableStackingRuleProcessing"))
        {
          if (isLoggingDebug()) logDebug("Stacking Rule processing disabled by extra parameter");
          processStackingRules = false;
        }
      }
  
      // setupStackingRuleCollections fills the map entries read next. They stay null when stacking
      // rules are off, and every use below is also guarded by processStackingRules.
      if (processStackingRules)
      {
        // Init the Stacking Rules Data Structure
        setupStackingRuleCollections(pPricingContext, pExtraParameters);
        // Extract the Stacking Rules Data Structure for use
        includedPromotions = (Map)pExtraParameters.get("includedPromotions");
        excludedPromotions = (Map)pExtraParameters.get("excludedPromotions");
        excludedStackingRules = (Map)pExtraParameters.get("excludedStackingRules");
        stackingRuleUsage = (Map)pExtraParameters.get("stackingRuleUsage");
        stackingRuleAppMessages = (Map)pExtraParameters.get("stackingRuleAppMessages");
      }
  
      if (isLoggingDebug()) { logDebug("# of promotions before vetoing: " + pPricingModels.size()); }
      
      /*
       * Get the promotions that are left for evaluation after vetoing.
       */
      pricingModels = vetoPromotionsForEvaluation( pPricingContext, pExtraParameters,
          pPricingModels );
  
      
      // vetoPromotionsForEvaluation may drop models or return null. With null, nothing is applied
      // and null is returned.
      if (pricingModels != null)
      {
        if (isLoggingDebug()) { logDebug("# of promotions after vetoing: " + pricingModels.size()); }
        
        int pmdlVersion;
        OrderPricingCalculator calc = null;
  
        for (RepositoryItem model : pricingModels) {
          // Calculators read the current model from the context, so it must be set before any
          // calculator runs for this promotion.
          pPricingContext.setPricingModel(model);
  
          // Check with stacking rules first
          if (processStackingRules && wasPromotionSkipped(pPricingContext, model,
                                                          includedPromotions, excludedPromotions,
                                                          excludedStackingRules,
                                                          stackingRuleUsage,
                                                          stackingRuleAppMessages,
                                                          pExtraParameters))
          {
            // A model skipped by stacking rules is not added to promotionsNotApplied, so closeness
            // is never checked for it.
            continue;
          }
          
          // Clears a flag that a previous promotion's calculator may have left, so it is not taken
          // as this promotion's result.
          pExtraParameters.remove("didPromotionApply");
  
          pmdlVersion = getPromotionTools().getPMDLVersion(model);
          // Version 1 or lower uses the one calculator of the model. Later versions first qualify
          // the order, then run one calculator per matched discount.
          if (pmdlVersion <= 1)  { // PMDL version 1 or lower: use the calculator of the pricing model
  
            calc = (OrderPricingCalculator)getCalculator(model);
            applyCalculator( calc, pOrderPriceQuote, pPricingContext, pExtraParameters);
          }
          else  // later PMDL versions: apply a calculator for each matched discount structure
          {
            MatchingObject matchingObject = null;
  
            matchingObject =
              getQualifierService( model, pExtraParameters ).findQualifyingOrder( pPricingContext, pExtraParameters );
  
            if (isLoggingDebug()) { logDebug("matchingObject: "+matchingObject); }
            
            // An unmatched promotion is recorded as not applied. It skips the applied check and
            // the stacking rule updates.
            if( matchingObject == null ) {
              promotionsNotApplied.add(model);
              continue;
            }
            
  
            // Calculators for later PMDL versions read the match and the current discount from the
            // map. Both are removed once this model is done.
            pExtraParameters.put("matchingObject", matchingObject);
  
            // We iterate over the matched discounts and tie
            // discount structs with matching calculators.
            List<DiscountStructure> discounts = matchingObject.getDiscounts();
            // With no discounts no calculator runs, and whether the promotion applied is still
            // decided below.
            if (discounts != null)
            {
              for( DiscountStructure discount : discounts ) {
                // The discount's calculator type selects the calculator, and "discountStructure"
                // is overwritten for each discount.
                calc = (OrderPricingCalculator)getCalculatorForCalculatorType(discount.getCalculatorType());
                pExtraParameters.put("discountStructure", discount);
  
                applyCalculator(calc, pOrderPriceQuote, pPricingContext, pExtraParameters);
              }
            }
  
            pExtraParameters.remove("matchingObject");
            pExtraParameters.remove("discountStructure");
          }
  
  
          /* determine if promotion was applied and update stacking rules appropriately */
          Boolean didPromotionApply = (Boolean)
          pExtraParameters.get("didPromotionApply");
          // A calculator may report the outcome by setting "didPromotionApply". Only when none did
          // does the engine decide with didPromotionApply(). Only applied promotions update
          // stacking rule tracking.
          if ( didPromotionApply == null )
          {
            if ( didPromotionApply( model, pOrderPriceQuote, pExtraParameters ) )
            {
              if ( processStackingRules )
              {
                // Update the Stacking Rules Data based on the new promotion that may have been applied
                updateStackingRuleTracking(model, includedPromotions, excludedPromotions, excludedStackingRules, stackingRuleUsage, pExtraParameters);
              }
            }
            else
            {
              promotionsNotApplied.add(model);
            }
  
          }
          else if (didPromotionApply && processStackingRules)
          {
            // Stacking Rules are enabled and a promotion was applied so we need to update the rules tracking
            updateStackingRuleTracking(model, includedPromotions, excludedPromotions, excludedStackingRules, stackingRuleUsage, pExtraParameters);
          }
          else if (!didPromotionApply)
          {
            promotionsNotApplied.add(model);
          }
        }
  
        // The set is stored only when non-empty, and checkPromotionsForCloseness returns early
        // when the key is missing.
        if( !promotionsNotApplied.isEmpty() )
          pExtraParameters.put("promotionsNotApplied", promotionsNotApplied);
      }
  
    }
    finally
    {
      // Clear model and other things from context.
      // Also remove their values from parameters as they are duplicated there.
      pPricingContext.setPricingModel(null);
      // Clearing these in finally keeps a failure mid-loop from leaving a stale match or discount
      // in the map for the post-calculators.
      if (pExtraParameters != null)
      {
        pExtraParameters.remove("matchingObject");
        pExtraParameters.remove("discountStructure");
        pExtraParameters.remove("didPromotionApply");
      }
      
      try
      {
        if(!perfCancelled)
        {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e)
      {
        if(isLoggingWarning())
        {
          logWarning(e);
        }
      }
    }
    
    // Returns the vetoed models, applied or not.
    return pricingModels;
  }

  //---------------------------------------------
  /**
   * Applies the given calculator to the order price quote, using
   * the order, pricing model, locale and profile of the pricing context.
   * Logs an error if the calculator is null or not an OrderPricingCalculator.
   */
  protected void applyCalculator(Object pCalc,
                                 OrderPriceInfo pOrderPriceQuote,
                                 PricingContext pPricingContext,
                                 Map pExtraParameters)
    throws PricingException
  {

    // A null calculator, or one of another type, is logged and skipped without throwing, so
    // pricing continues without it.
    String perfName = "applyCalculator";
    PerformanceMonitor.startOperation( PERFORM_MONITOR_NAME, perfName );
    boolean perfCancelled = false;

    try
    {
      if (isLoggingDebug()) {
        logDebug("Entered applyCalculator.");
        logDebug("pCalc: "+pCalc);
      }

      if (pCalc == null) {
        if (isLoggingError()) { logError(Constants.ERROR_NULL_CALCULATOR); }
        return;
      }
      if (!(pCalc instanceof OrderPricingCalculator)) {
        if (isLoggingError()) { logError(MessageFormat.format(
                                           Constants.ERROR_INVALID_CALCULATOR,
                                           "OrderPricingCalculator"));
                              }
        return;
      }
      OrderPricingCalculator calc = (OrderPricingCalculator)pCalc;
      // Order, model, locale and profile come from the context, so the model passed is whatever
      // the caller last set there.
      calc.priceOrder(pOrderPriceQuote,
                      pPricingContext.getOrder(),
                      pPricingContext.getPricingModel(),
                      pPricingContext.getLocale(),
                      pPricingContext.getProfile(),
                      pExtraParameters);
    }
    finally
    {
      try
      {
        if(!perfCancelled)
        {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e)
      {
        if(isLoggingWarning())
        {
          logWarning(e);
        }
      }
    }
  }


  //---------------------------------------------
  /**
   * For upsellable promotions that were not applied, evaluates their
   * closeness qualifiers to see how close the order is to qualifying.
   *
   * @param pPriceInfo the OrderPriceInfo to receive the promotions data
   * @param pOrder the order to be qualified for multiple promotions
   * @param pPricingModels the collection of promotions considered
   * @param pLocale the user's locale. Can be null.
   * @param pProfile the user's profile. Can be null.
   * @param pExtraParameters a generic parameter that can be treated as
   *   a map of parameters.
   *
   * @exception PricingException if an error occurs while checking the closeness of the given order
   *            to the given promotions
   **/
  public void checkPromotionsForCloseness(OrderPriceInfo pPriceInfo,
                                          Order pOrder,
                                          Collection pPricingModels,
                                          Locale pLocale,
                                          RepositoryItem pProfile,
                                          Map pExtraParameters)
    throws PricingException
  {
    // No models means nothing to check. The evaluator type check below only runs when there are
    // models.
    if (pPricingModels == null || pPricingModels.size() == 0) return;

    OrderClosenessQualifierEvaluator closenessQualifierEvaluator = null;

    try
    {
      closenessQualifierEvaluator =
        (OrderClosenessQualifierEvaluator) getClosenessQualifierEvaluator();
    }
    catch( ClassCastException cce )
    {
     // An evaluator of the wrong type is reported as a PricingException, even where the price info
     // check below would have returned early.
     throw new PricingException( Constants.INVALID_CLOSENESS_QUALIFIER_EVALUATOR );
    }

    // Nothing to check without a price info
    if (pPriceInfo == null) return;
    if (isLoggingDebug()) logDebug("Checking if order: " + pOrder +
                                   " satisfies any closenessQualifiers");

    // Return if there is no map or it doesn't contain the key
    if( pExtraParameters == null || !pExtraParameters.containsKey( "promotionsNotApplied" ) ) return;

    // Get the list of promotions that were not applied
    Collection promotionsNotApplied = ( Set )
        pExtraParameters.get( "promotionsNotApplied" );

    // Setup the pricingContext
    List wrappedItems = getQualifierService(pExtraParameters).
      wrapCommerceItems(pOrder.getCommerceItems(),
                        closenessQualifierEvaluator.
                          getPriceQuotes(pOrder.getCommerceItems())
                       );

    // A separate context is built from the order's current item quotes. It replaces the
    // "pricingContext" entry in the map.
    PricingContext pricingContext = getPricingTools().
      getPricingContextFactory().
      createPricingContext(wrappedItems,
                           null,
                           pProfile,
                           pLocale,
                           pOrder,
                           null);
    pricingContext.setOrderPriceQuote(pPriceInfo);

    if (pExtraParameters == null) {
      pExtraParameters = new HashMap();
    }
    pExtraParameters.put("pricingContext", pricingContext);

    // Iterate through all the upsellable promotions
    Iterator pricingModelsIter = pPricingModels.iterator();
    while( pricingModelsIter.hasNext() )
    {
      RepositoryItem pricingModel = ( RepositoryItem ) pricingModelsIter.next();

      // Only promotions that are non-null, upsellable and recorded as not applied are evaluated.
      // The "promotionsNotApplied" entry must be a Set, as applyPromotions stores it.
      if( ( pricingModel != null ) &&
          ( closenessQualifierEvaluator.isUpsellable( pricingModel )) &&
          promotionsNotApplied.contains( pricingModel ) )
      {
        if (isLoggingDebug())  logDebug("Evaluating closenessQualifiers for promotion: " + pricingModel);
        // The evaluator reads the promotion from the shared context, so the context is switched
        // before each evaluation.
        pricingContext.setPricingModel(pricingModel);

        // Let the evaluator check how close the order is to qualifying
        closenessQualifierEvaluator.
          evaluateClosenessQualifier(pricingContext, pExtraParameters);
      }
    }
  }


  /**
   * Checks if the promotion qualifies for the order.
   * @param pPricingModel The current PMDL that is being processed
   * @param pPricingContext The pricing context
   * @param pExtraParameters The parameters
   * @return true if a qualifying order match is found for the pricing model
   */
  @Override
  protected boolean didPromotionQualify( RepositoryItem pPricingModel,
                                          PricingContext pPricingContext,
                                          Map pExtraParameters )
    throws PricingException
  {
    // returns true if the pricingmodel qualifies else will return false
    return null != getQualifierService( pPricingModel, pExtraParameters ).findQualifyingOrder( pPricingContext, pExtraParameters );
  }


  /**
   * Return a list holding the price info of the order in the pricing context.
   */
  @Override
  protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters)
  {
    // Holds the order's own price info, not the quote held in the pricing context.
    List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();
    amountInfos.add(pPricingContext.
                            getOrder().
                            getPriceInfo());

    return amountInfos;
  }

  /**
   * @return Returns the message identifier used when a stacking rule's order limit is reached
   */
  @Override
  protected String getStackingRuleOrderLimitReachedMessageIdentifier()
  {
    return "SROrderOrderLimitReached";
  }

  /**
   * @return Returns the message identifier used when a promotion is excluded by a stacking rule
   */
  @Override
  protected String getStackingRulePromotionExcludedMessageIdentifier()
  {
    return "SROrderPromotionExcluded";
  }

}
