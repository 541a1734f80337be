package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.definition.CompoundPricingModelExpression;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.pricing.definition.MatchingObject;
import atg.commerce.pricing.definition.PricingModelElem;
import atg.commerce.pricing.definition.QuantifierExpression;
import atg.nucleus.GenericService;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.RepositoryItem;
import atg.service.cache.Cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The qualifier service: evaluates a promotion's rule against what is being priced, to find
 * whether the order, a shipping group or the tax qualifies for the promotion, and which items
 * its discounts target. The rules are read through the PMDL cache.
 */
public class Qualifier extends GenericService implements ApplicationLogging {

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
  // property: pmdlCache
  private Cache mPmdlCache;

  /** Returns the cache of the parsed rules, keyed by promotion. */
  public Cache getPmdlCache() {
    return mPmdlCache;
  }

  /** Sets the cache of the parsed rules, keyed by promotion. */
  public void setPmdlCache(Cache pPmdlCache) {
    mPmdlCache = pPmdlCache;
  }

  //-------------------------------------
  // property: aggregatorManager
  private AggregatorManager mAggregatorManager;

  /** Returns the manager of the aggregators that rules name. */
  public AggregatorManager getAggregatorManager() {
    return mAggregatorManager;
  }

  /** Sets the manager of the aggregators that rules name. */
  public void setAggregatorManager(AggregatorManager pAggregatorManager) {
    mAggregatorManager = pAggregatorManager;
  }

  //-------------------------------------
  // property: callingContext
  private final ThreadLocal<Integer> mCallingContext = new ThreadLocal<Integer>();

  /**
   * Returns what the rule being evaluated on this thread is used for: 1 (a qualifier, the
   * condition) or 2 (a target, the items discounted); 0 outside an evaluation.
   */
  public int getCallingContext() {
    Integer context = mCallingContext.get();
    return context == null ? 0 : context.intValue();
  }

  /**
   * Wraps items for pricing, each with the price quote at the same position.
   */
  public List<FilteredCommerceItem> wrapCommerceItems(List pItems, List pPriceQuotes) {
    List<FilteredCommerceItem> wrapped = new ArrayList<FilteredCommerceItem>(pItems.size());
    for (int i = 0; i < pItems.size(); i++) {
      FilteredCommerceItem item = new FilteredCommerceItem((CommerceItem) pItems.get(i));
      item.setPriceQuote((ItemPriceInfo) pPriceQuotes.get(i));
      wrapped.add(item);
    }
    return wrapped;
  }

  /**
   * Returns the parsed rule of a promotion, or null when it has none.
   * @exception PricingException if there is no PMDL cache or the rule cannot be parsed
   */
  public PricingModelElem getRule(RepositoryItem pPricingModel) throws PricingException {
    if (getPmdlCache() == null)
      throw new PricingException(Constants.FILTER_NO_PMDL_CACHE);
    try {
      return (PricingModelElem) getPmdlCache().get(pPricingModel);
    }
    catch (PricingException exc) {
      throw exc;
    }
    catch (Exception exc) {
      throw new PricingException(exc);
    }
  }

  /**
   * Returns a match of the context's order when it meets the condition of the context's
   * promotion, else null.
   */
  public MatchingObject findQualifyingOrder(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    return match(pPricingContext, pExtraParameters, pPricingContext.getOrder());
  }

  /**
   * Returns a match of the context's shipping group when the order meets the condition of the
   * context's promotion, else null.
   */
  public MatchingObject findQualifyingShipping(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    return match(pPricingContext, pExtraParameters, pPricingContext.getShippingGroup());
  }

  /** Returns a match of the object, with the rule's discounts, when the condition holds. */
  MatchingObject match(PricingContext pPricingContext, Map pExtraParameters, Object pMatched)
    throws PricingException
  {
    PricingModelElem rule = getRule(pPricingContext.getPricingModel());
    if (!qualifies(rule, pPricingContext, pExtraParameters))
      return null;
    return new MatchingObject(pMatched, 1, rule.getDiscountStructures());
  }

  /**
   * Returns the items that the context's promotion targets, with the units to discount and the
   * discount, when the order meets the promotion's condition; else null. A rule without
   * discounts targets the items with none.
   */
  public Collection<QualifiedItem> findQualifyingItems(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    PricingModelElem rule = getRule(pPricingContext.getPricingModel());
    if (!qualifies(rule, pPricingContext, pExtraParameters))
      return null;
    List<FilteredCommerceItem> targets = new ArrayList<FilteredCommerceItem>();
    filterItems(Constants.TARGET_FILTER_CONTEXT, pPricingContext, pExtraParameters,
                rule.getTargetSortBy(), rule.getTargetSortOrder(), targets);
    UUID targetSet = UUID.randomUUID();
    List<DiscountStructure> discounts = rule.getDiscountStructures().isEmpty() ?
      Collections.<DiscountStructure>singletonList(null) : rule.getDiscountStructures();
    List<QualifiedItem> qualified = new ArrayList<QualifiedItem>();
    for (DiscountStructure discount : discounts)
      for (FilteredCommerceItem target : targets) {
        QualifiedItem item = new QualifiedItem(target);
        item.setDiscount(discount);
        item.setQualifyingDetailsMap(target.getDetailsRangesValidForTarget());
        item.setTargetSetUUID(targetSet);
        qualified.add(item);
      }
    return qualified;
  }

  /**
   * Adds to pFilteredItems the context's items that have a quantity and, in the target
   * context (2), meet the target condition of the context's promotion; then sorts them.
   * @param pFilterContext 1 for the items that may qualify, 2 for the items that may be targeted
   * @param pSortBy the item property to sort the items by, or null to keep their order
   * @param pSortOrder "descending", or else ascending
   */
  public void filterItems(int pFilterContext, PricingContext pPricingContext, Map pExtraParameters,
                          String pSortBy, String pSortOrder, List<FilteredCommerceItem> pFilteredItems)
    throws PricingException
  {
    PricingModelElem rule = getRule(pPricingContext.getPricingModel());
    Map bindings = createBindings(pPricingContext, pExtraParameters);
    for (Object object : pPricingContext.getItems()) {
      FilteredCommerceItem item = (FilteredCommerceItem) object;
      if (item.getQuantity() <= 0)
        continue;
      if (pFilterContext == Constants.TARGET_FILTER_CONTEXT && rule != null && rule.getTarget() != null) {
        bindings.put(rule.getTargetElementName(), item);
        if (!Boolean.TRUE.equals(evaluate(rule.getTarget(), pFilterContext, bindings)))
          continue;
      }
      pFilteredItems.add(item);
    }
    QuantifierExpression.sortByProperty(pFilteredItems, pSortBy, pSortOrder);
  }

  /** Tells whether the rule's condition holds: TRUE, or a list of matches that is not empty. */
  boolean qualifies(PricingModelElem pRule, PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException
  {
    if (pRule == null)
      return false;
    Object result = evaluate(pRule.getQualifier(), Constants.QUALIFIER_FILTER_CONTEXT,
                             createBindings(pPricingContext, pExtraParameters));
    if (isLoggingDebug())
      logDebug("condition of " + pPricingContext.getPricingModel() + ": " + result);
    return Boolean.TRUE.equals(result) || (result instanceof Collection && !((Collection) result).isEmpty());
  }

  /** Evaluates an expression of a rule in the calling context. */
  Object evaluate(CompoundPricingModelExpression pExpression, int pCallingContext, Map pBindings)
    throws PricingException
  {
    Integer outer = mCallingContext.get();
    mCallingContext.set(pCallingContext);
    try {
      return pExpression.evaluate(null, this, pBindings);
    }
    finally {
      mCallingContext.set(outer);
    }
  }

  /** Returns the objects that a rule's names stand for. */
  Map createBindings(PricingContext pPricingContext, Map pExtraParameters) {
    Map bindings = new HashMap();
    bindings.put(Constants.ORDER_BINDING_NAME, pPricingContext.getOrder());
    bindings.put(Constants.PROFILE_BINDING_NAME, pPricingContext.getProfile());
    bindings.put(Constants.LOCALE_BINDING_NAME, pPricingContext.getLocale());
    bindings.put(Constants.ITEMS_BINDING_NAME, pPricingContext.getItems());
    bindings.put(Constants.SHIPPING_GROUP_BINDING_NAME, pPricingContext.getShippingGroup());
    bindings.put(Constants.PRICING_CONTEXT_BINDING_NAME, pPricingContext);
    bindings.put(Constants.QUALIFIER_SERVICE_BINDING_NAME, this);
    bindings.put(Constants.EXTRA_PARAMS_BINDING_NAME, pExtraParameters);
    return bindings;
  }
}
