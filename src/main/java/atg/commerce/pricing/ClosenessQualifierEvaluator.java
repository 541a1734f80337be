package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Finds how close what is priced comes to a promotion that did not apply: a promotion's closeness
 * qualifiers are looser rules, and each one met is added to the price info concerned.
 */
public abstract class ClosenessQualifierEvaluator extends GenericService {

  //-------------------------------------
  // property: qualifierService
  private Qualifier mQualifierService;

  /** Returns the qualifier service that evaluates the closeness qualifiers' rules. */
  public Qualifier getQualifierService() {
    return mQualifierService;
  }

  /** Sets the qualifier service that evaluates the closeness qualifiers' rules. */
  public void setQualifierService(Qualifier pQualifierService) {
    mQualifierService = pQualifierService;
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

  /**
   * Evaluates the closeness qualifiers of the context's promotion against the context, adding
   * each one met to the price info concerned.
   */
  public abstract void evaluateClosenessQualifier(PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException;

  /** Returns the comparator that orders closeness qualifiers by priority, lowest first. */
  public Comparator<Object> getPricingModelComparator() {
    return Comparator.comparingInt(qualifier -> {
      Object priority = PricingModelProperties.getValue((RepositoryItem) qualifier, getPricingModelProperties().getPriority());
      return priority == null ? 0 : ((Number) priority).intValue();
    });
  }

  /** Tells whether a promotion has closeness qualifiers to evaluate. */
  public boolean isUpsellable(RepositoryItem pPricingModel) {
    Object qualifiers = PricingModelProperties.getValue(pPricingModel, getPricingModelProperties().getClosenessQualifiers());
    return qualifiers instanceof Collection && !((Collection) qualifiers).isEmpty();
  }

  /** Returns the price infos of the items, in order. */
  public List getPriceQuotes(List pItems) {
    List quotes = new ArrayList(pItems.size());
    for (Object item : pItems)
      quotes.add(((CommerceItem) item).getPriceInfo());
    return quotes;
  }

  /**
   * Checks that the price quote, the promotion and what it is about are given.
   * @param pMessageKey the key of the message in the pricing bundle
   * @exception PricingException with the message, if one of them is null
   */
  protected void checkForNullParameters(Object pPriceQuote, RepositoryItem pPricingModel, Object pPriced,
                                        String pMessageKey)
    throws PricingException
  {
    if (pPriceQuote == null || pPricingModel == null || pPriced == null)
      throw new PricingException(Constants.getStringResource(pMessageKey));
  }

  /** Adds a closeness qualifier met to a price info. */
  protected void addClosenessQualifierToPriceInfo(AmountInfo pPriceInfo, RepositoryItem pClosenessQualifier) {
    pPriceInfo.getClosenessQualifiers().add(pClosenessQualifier);
  }
}
