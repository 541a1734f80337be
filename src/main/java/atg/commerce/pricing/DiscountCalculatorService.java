package atg.commerce.pricing;

import atg.commerce.pricing.definition.DiscountStructure;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.Map;

/**
 * The base of the discount calculators: the discount of a promotion (from the discount of its
 * rule being applied, or from a version 1 promotion's own properties) and the price it leaves.
 */
public class DiscountCalculatorService extends GenericService {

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

  /** Returns the qualifier service for a promotion's rule: the configured one. */
  public Qualifier getQualifierService(RepositoryItem pPricingModel, Map pExtraParameters) {
    return getQualifierService();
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
   * Returns the amount or percentage of the discount: the adjuster of the rule's discount being
   * applied (under "discountStructure" in the extra parameters; NaN when it has none), or else
   * the promotion's own.
   * @exception PricingException if neither gives one
   */
  protected double getAdjuster(RepositoryItem pPricingModel, Map pExtraParameters) throws PricingException {
    DiscountStructure discount = getDiscountStructure(pExtraParameters);
    if (discount != null)
      return discount.getAdjuster();
    Number adjuster = (Number) PricingModelProperties.getValue(pPricingModel, getPricingModelProperties().getAdjuster());
    if (adjuster == null)
      throw new PricingException(Constants.NO_ADJUSTER);
    return adjuster.doubleValue();
  }

  /**
   * Returns the discount type: the one of the rule's discount being applied, or else the
   * promotion's own.
   * @exception PricingException if neither gives one
   */
  protected String getDiscountType(RepositoryItem pPricingModel, Map pExtraParameters) throws PricingException {
    DiscountStructure discount = getDiscountStructure(pExtraParameters);
    Object type = discount != null ? discount.getDiscountType() :
      PricingModelProperties.getValue(pPricingModel, getPricingModelProperties().getDiscountType());
    if (type == null)
      throw new PricingException(Constants.NO_DISCOUNT_TYPE);
    return type.toString();
  }

  /** Returns the rule's discount being applied, or null. */
  DiscountStructure getDiscountStructure(Map pExtraParameters) {
    return pExtraParameters == null ? null : (DiscountStructure) pExtraParameters.get(Constants.DISCOUNT_STRUCTURE);
  }

  /**
   * Returns the amount that a discount leaves: the adjuster for a fixed price, the amount less
   * the adjuster for an amount off, the amount less the adjuster percent of it for a percent
   * off. A discount below zero leaves zero, and is logged.
   * @param pOrderId the order priced, for the log
   * @exception PricingException if the discount type is none of these
   */
  public double adjust(double pAmount, double pAdjuster, String pDiscountType, String pOrderId)
    throws PricingException
  {
    double amount;
    if (Constants.FIXED_PRICE.equals(pDiscountType))
      amount = pAdjuster;
    else if (Constants.AMOUNT_OFF.equals(pDiscountType))
      amount = pAmount - pAdjuster;
    else if (Constants.PERCENT_OFF.equals(pDiscountType))
      amount = pAmount - pAmount * pAdjuster / 100;
    else
      throw new PricingException(MessageFormat.format(Constants.BAD_DISCOUNT_TYPE, pDiscountType));
    if (amount < 0) {
      if (isLoggingWarning())
        logWarning(Constants.NEGATIVE_PRICE + " " + pOrderId + ": " + amount);
      amount = 0;
    }
    return amount;
  }
}
