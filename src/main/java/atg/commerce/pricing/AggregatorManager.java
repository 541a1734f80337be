package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.nucleus.GenericService;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the aggregators of promotion rules, by the names the rules give them.
 */
public class AggregatorManager extends GenericService {

  //-------------------------------------
  // property: aggregators
  private Map<String, Aggregator> mAggregators = new HashMap<String, Aggregator>();

  /** Returns the aggregators by name. */
  public Map<String, Aggregator> getAggregators() {
    return mAggregators;
  }

  /** Sets the aggregators by name. */
  public void setAggregators(Map<String, Aggregator> pAggregators) {
    mAggregators = pAggregators;
  }

  /**
   * Adds an item to a total with the named aggregator.
   * @exception PricingException if there is no aggregator of the name, or it fails
   */
  public AggregatorInfo calculate(String pName, String pOperation, Double pAggValueSoFar, Long pQuantityMatched,
                                  Double pTargetValue, CommerceItem pItem, Map pAttributes)
    throws PricingException
  {
    Aggregator aggregator = getAggregators().get(pName);
    if (aggregator == null)
      throw new PricingException(MessageFormat.format(Constants.AGGREGATOR_OPERATION_NOT_SUPPORTED, pName, pOperation));
    return aggregator.calculate(pOperation, pAggValueSoFar, pQuantityMatched, pTargetValue, pItem, pAttributes);
  }
}
