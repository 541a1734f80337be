package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;

import java.util.Map;

/**
 * Totals a value of items toward a target of a promotion's rule, such as the amount spent.
 */
public abstract class Aggregator {

  /**
   * Adds an item to the total.
   * @param pOperation the operation, such as "total"
   * @param pAggValueSoFar the value aggregated so far
   * @param pQuantityMatched the units counted so far
   * @param pTargetValue the value to reach
   * @param pItem the item to add
   * @param pAttributes the attributes of the rule's aggregator and the qualifier's calling context
   * @return the new value and quantity
   * @exception PricingException if the operation is not supported
   */
  protected abstract AggregatorInfo calculate(String pOperation, Double pAggValueSoFar, Long pQuantityMatched,
                                              Double pTargetValue, CommerceItem pItem, Map pAttributes)
    throws PricingException;

  /**
   * Returns a value of a rule as a number of the type (Long, Integer or Double).
   * @exception NumberFormatException if the value is not a number of the type
   */
  public abstract Number parseValue(String pValue, Class<?> pType) throws NumberFormatException;
}
