package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.promotion.PromotionTools;
import atg.naming.NameResolver;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceMap;
import atg.repository.RepositoryItem;
import atg.web.messaging.UserMessage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The base of the pricing engines: the promotions of a shopper, the currency and price info of
 * a quote, the calculators of promotions, the promotion processing steps, and the stacking
 * rules that decide which promotions may be combined.
 * <p>
 * A promotion may have a stacking rule, which limits how many promotions of the rule apply to an
 * order (maxPromotionsPerOrder) and names rules whose promotions may not be combined with it
 * (excludedStackingRules), and may name promotions it may not be combined with
 * (excludedPromotions). Once a promotion applies, the promotions and rules it excludes are
 * skipped.
 */
public abstract class PricingEngineService extends GenericService {

  //-------------------------------------
  // property: pricingTools
  private PricingTools mPricingTools;

  /** Returns the pricing tools. */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  /** Sets the pricing tools. */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  //-------------------------------------
  // property: promotionTools
  private PromotionTools mPromotionTools;

  /** Returns the promotion tools. */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  /** Sets the promotion tools. */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  //-------------------------------------
  // property: pricingModelProperties
  private PricingModelProperties mPricingModelProperties;

  /** Returns the names of the promotion properties. */
  public PricingModelProperties getPricingModelProperties() {
    return mPricingModelProperties;
  }

  /** Sets the names of the promotion properties. */
  public void setPricingModelProperties(PricingModelProperties pPricingModelProperties) {
    mPricingModelProperties = pPricingModelProperties;
  }

  //-------------------------------------
  // property: qualifierService
  private Qualifier mQualifierService;

  /** Returns the qualifier service. */
  public Qualifier getQualifierService() {
    return mQualifierService;
  }

  /** Sets the qualifier service. */
  public void setQualifierService(Qualifier pQualifierService) {
    mQualifierService = pQualifierService;
  }

  /** Returns the qualifier service for a pricing with the extra parameters: the configured one. */
  public Qualifier getQualifierService(Map pExtraParameters) {
    return getQualifierService();
  }

  /** Returns the qualifier service for a promotion's rule: the configured one. */
  public Qualifier getQualifierService(RepositoryItem pPricingModel, Map pExtraParameters) {
    return getQualifierService(pExtraParameters);
  }

  //-------------------------------------
  // property: closenessQualifierEvaluator
  private ClosenessQualifierEvaluator mClosenessQualifierEvaluator;

  /** Returns the evaluator of the closeness qualifiers of promotions that did not apply. */
  public ClosenessQualifierEvaluator getClosenessQualifierEvaluator() {
    return mClosenessQualifierEvaluator;
  }

  /** Sets the evaluator of the closeness qualifiers of promotions that did not apply. */
  public void setClosenessQualifierEvaluator(ClosenessQualifierEvaluator pClosenessQualifierEvaluator) {
    mClosenessQualifierEvaluator = pClosenessQualifierEvaluator;
  }

  //-------------------------------------
  // property: calculatorTypeCalculators
  private ServiceMap mCalculatorTypeCalculators;

  /** Returns the calculators by the calculator type that a rule's discount names. */
  public ServiceMap getCalculatorTypeCalculators() {
    return mCalculatorTypeCalculators;
  }

  /** Sets the calculators by the calculator type that a rule's discount names. */
  public void setCalculatorTypeCalculators(ServiceMap pCalculatorTypeCalculators) {
    mCalculatorTypeCalculators = pCalculatorTypeCalculators;
  }

  /** Returns the calculator of a calculator type, or null. */
  public Object getCalculatorForCalculatorType(String pCalculatorType) {
    return getCalculatorTypeCalculators() == null ? null : getCalculatorTypeCalculators().get(pCalculatorType);
  }

  //-------------------------------------
  // property: nameResolver
  private NameResolver mNameResolver;

  /** Returns the resolver of the calculator names of version 1 promotions. */
  public NameResolver getNameResolver() {
    return mNameResolver;
  }

  /** Sets the resolver of the calculator names of version 1 promotions. */
  public void setNameResolver(NameResolver pNameResolver) {
    mNameResolver = pNameResolver;
  }

  /**
   * Returns the calculator that a version 1 promotion names, or null.
   */
  public Object getCalculator(RepositoryItem pPricingModel) {
    Object name = PricingModelProperties.getValue(pPricingModel, getPricingModelProperties().getPricingCalculatorService());
    return (name == null || getNameResolver() == null) ? null : getNameResolver().resolveName(name.toString());
  }

  //-------------------------------------
  // property: priceInfoClass
  private Class mPriceInfoClass;

  /** Returns the class of the price infos that the engine makes. */
  public Class getPriceInfoClass() {
    return mPriceInfoClass;
  }

  /** Sets the class of the price infos that the engine makes. */
  public void setPriceInfoClass(Class pPriceInfoClass) {
    mPriceInfoClass = pPriceInfoClass;
  }

  /**
   * Makes a price info of the engine's class.
   * @exception PricingException if the class cannot be made
   */
  protected AmountInfo createPriceInfo() throws PricingException {
    try {
      return (AmountInfo) getPriceInfoClass().getDeclaredConstructor().newInstance();
    }
    catch (Exception exc) {
      throw new PricingException(MessageFormat.format(Constants.PROPERTY_NOT_SET, "priceInfoClass"), exc);
    }
  }

  /** An item price info that pricing made for an item that had none. */
  static class EmptyItemPriceInfo extends ItemPriceInfo {
  }

  /** Makes an empty price info for an item that has none while it is priced. */
  protected ItemPriceInfo createEmptyItemPriceInfo() {
    return new EmptyItemPriceInfo();
  }

  /** Takes the empty price infos made by createEmptyItemPriceInfo off the order's items again. */
  protected void resetEmptyItemPriceInfos(Order pOrder) {
    for (Object item : pOrder.getCommerceItems())
      if (((CommerceItem) item).getPriceInfo() instanceof EmptyItemPriceInfo)
        ((CommerceItem) item).setPriceInfo(null);
  }

  /** Returns the locale of the pricing tools, used when no locale is given. */
  public Locale getDefaultLocale() {
    return getPricingTools().getDefaultLocale();
  }

  /**
   * Returns the currency of the prices: the currency of the locale, or of the default locale
   * when it is null. Prices here are not kept in price lists, so the profile's price list
   * (pPriceListPropertyName) and the default list (pUseDefaultPriceList) are not consulted.
   * @exception PricingException if the locale has no currency
   */
  protected String getPricingCurrencyCode(RepositoryItem pProfile, String pPriceListPropertyName,
                                          boolean pUseDefaultPriceList, Map pExtraParameters, Locale pLocale)
    throws PricingException
  {
    try {
      return getPricingTools().getInternationalCurrencySymbol(pLocale == null ? getDefaultLocale() : pLocale);
    }
    catch (IllegalArgumentException exc) {
      throw new PricingException(exc);
    }
  }

  /**
   * Returns the promotions that the profile holds under its active promotions property; none
   * for a null profile.
   * @exception PricingException if the profile has no such property
   */
  protected List getInitialPromotions(RepositoryItem pProfile) throws PricingException {
    List promotions = new ArrayList();
    if (pProfile == null)
      return promotions;
    try {
      Collection active = (Collection) DynamicBeans.getPropertyValue(pProfile, getPricingModelProperties().getActivePromotions());
      if (active != null)
        promotions.addAll(active);
      return promotions;
    }
    catch (PropertyNotFoundException exc) {
      throw new PricingException(exc);
    }
  }

  /** Runs the promotion processing steps in order. */
  protected void applyPromotionProcessing(PromotionProcessingComponent[] pComponents, Collection pPricingModels,
                                          PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    for (PromotionProcessingComponent component : pComponents)
      component.invoke(pPricingModels, pPricingContext, pExtraParameters);
  }

  /**
   * Notes that this engine has priced, in the set of engines kept in the extra parameters under
   * "processedPricingEngines".
   */
  protected void pricingComplete(Map pExtraParameters) {
    if (pExtraParameters != null)
      ((Set) pExtraParameters.computeIfAbsent(Constants.PROCESSED_PRICING_ENGINES, key -> new HashSet())).add(this);
  }

  /**
   * Returns the promotions to evaluate, in order. When the extra parameters hold
   * "quickPromoEvaluation" as TRUE, only the promotions that applied at the last pricing (their
   * adjustments are in getPriceInfoDetails) and still qualify are kept; each is set on the
   * context while it is asked about, and the context's promotion is restored afterwards.
   */
  protected Collection<RepositoryItem> vetoPromotionsForEvaluation(PricingContext pPricingContext,
                                                                   Map pExtraParameters,
                                                                   Collection pPricingModels)
    throws PricingException
  {
    List<RepositoryItem> models = new ArrayList<RepositoryItem>(pPricingModels);
    if (pExtraParameters == null || !Boolean.TRUE.equals(pExtraParameters.get(Constants.QUICK_PROMO_EVALUATION)))
      return models;
    Set<RepositoryItem> applied = new HashSet<RepositoryItem>();
    for (AmountInfo info : getPriceInfoDetails(pPricingContext, pExtraParameters))
      if (info != null)
        for (Object adjustment : info.getAdjustments())
          applied.add(((PricingAdjustment) adjustment).getPricingModel());
    List<RepositoryItem> kept = new ArrayList<RepositoryItem>();
    RepositoryItem current = pPricingContext.getPricingModel();
    try {
      for (RepositoryItem model : models) {
        pPricingContext.setPricingModel(model);
        if (applied.contains(model) && didPromotionQualify(model, pPricingContext, pExtraParameters))
          kept.add(model);
      }
    }
    finally {
      pPricingContext.setPricingModel(current);
    }
    return kept;
  }

  /**
   * Puts the stacking rule collections into the extra parameters, unless an engine that priced
   * before in the same pass did: the promotions applied (includedPromotions), those excluded
   * and the rules excluded, each with the promotion that excluded it, the number of promotions
   * applied per rule (stackingRuleUsage) and the messages of the promotions skipped.
   */
  protected void setupStackingRuleCollections(PricingContext pPricingContext, Map pExtraParameters) {
    for (String name : new String[] { Constants.INCLUDED_PROMOTIONS, Constants.EXCLUDED_PROMOTIONS,
                                      Constants.EXCLUDED_STACKING_RULES, Constants.STACKING_RULE_USAGE,
                                      Constants.STACKING_RULE_APP_MESSAGES })
      pExtraParameters.putIfAbsent(name, new HashMap());
  }

  /**
   * Tells whether a promotion is skipped by the stacking rules: excluded by a promotion that
   * applied, of a rule excluded by one, or of a rule whose limit of promotions per order is
   * reached. A skipped promotion gets a message.
   */
  protected boolean wasPromotionSkipped(PricingContext pPricingContext, RepositoryItem pPricingModel,
                                        Map<RepositoryItem, RepositoryItem> pIncludedPromotions,
                                        Map<RepositoryItem, RepositoryItem> pExcludedPromotions,
                                        Map<RepositoryItem, RepositoryItem> pExcludedStackingRules,
                                        Map<RepositoryItem, Integer> pStackingRuleUsage,
                                        Map<String, UserMessage> pStackingRuleAppMessages,
                                        Map pExtraParameters)
  {
    RepositoryItem rule = (RepositoryItem) PricingModelProperties.getValue(pPricingModel, getPricingModelProperties().getStackingRule());
    String message = null;
    if (pExcludedPromotions.containsKey(pPricingModel) || (rule != null && pExcludedStackingRules.containsKey(rule)))
      message = getStackingRulePromotionExcludedMessageIdentifier();
    else if (rule != null) {
      Number limit = (Number) PricingModelProperties.getValue(rule, getPricingModelProperties().getMaxPromotionsPerOrder());
      if (limit != null && pStackingRuleUsage.getOrDefault(rule, 0) >= limit.intValue())
        message = getStackingRuleOrderLimitReachedMessageIdentifier();
    }
    if (message == null)
      return false;
    if (isLoggingDebug())
      logDebug(pPricingModel + " skipped: " + message);
    pStackingRuleAppMessages.put(message + ":" + pPricingModel.getRepositoryId(), new UserMessage(message,
      MessageFormat.format(Constants.getStringResource(message), pPricingModel.getItemDisplayName())));
    return true;
  }

  /**
   * Records a promotion that applied: it is included, the promotions and rules it excludes are
   * excluded, and its rule counts one more promotion.
   */
  protected void updateStackingRuleTracking(RepositoryItem pPricingModel,
                                            Map<RepositoryItem, RepositoryItem> pIncludedPromotions,
                                            Map<RepositoryItem, RepositoryItem> pExcludedPromotions,
                                            Map<RepositoryItem, RepositoryItem> pExcludedStackingRules,
                                            Map<RepositoryItem, Integer> pStackingRuleUsage,
                                            Map pExtraParameters)
  {
    pIncludedPromotions.put(pPricingModel, pPricingModel);
    excludeAll(PricingModelProperties.getValue(pPricingModel, getPricingModelProperties().getExcludedPromotions()),
               pExcludedPromotions, pPricingModel);
    RepositoryItem rule = (RepositoryItem) PricingModelProperties.getValue(pPricingModel, getPricingModelProperties().getStackingRule());
    if (rule != null) {
      pStackingRuleUsage.merge(rule, 1, Integer::sum);
      excludeAll(PricingModelProperties.getValue(rule, getPricingModelProperties().getExcludedStackingRules()),
                 pExcludedStackingRules, pPricingModel);
    }
  }

  /** Records each item of a collection as excluded by the promotion. */
  private void excludeAll(Object pExcluded, Map<RepositoryItem, RepositoryItem> pExclusions, RepositoryItem pBy) {
    if (pExcluded != null)
      for (Object item : (Collection) pExcluded)
        pExclusions.put((RepositoryItem) item, pBy);
  }

  /**
   * Tells whether a promotion applied to the quote: whether one of the quote's adjustments was
   * made by it.
   */
  protected boolean didPromotionApply(RepositoryItem pPricingModel, AmountInfo pPriceQuote, Map pExtraParameters) {
    for (Object adjustment : pPriceQuote.getAdjustments())
      if (((PricingAdjustment) adjustment).getPricingModel() == pPricingModel)
        return true;
    return false;
  }

  /** Tells whether what the engine prices meets the promotion's condition. */
  protected abstract boolean didPromotionQualify(RepositoryItem pPricingModel, PricingContext pPricingContext,
                                                 Map pExtraParameters)
    throws PricingException;

  /** Returns the price infos that the last pricing by this engine left on the order. */
  protected abstract List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters);

  /** Returns the message identifier of a promotion skipped because its rule's limit is reached. */
  protected abstract String getStackingRuleOrderLimitReachedMessageIdentifier();

  /** Returns the message identifier of a promotion skipped because it is excluded. */
  protected abstract String getStackingRulePromotionExcludedMessageIdentifier();
}
