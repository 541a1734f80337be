package atg.commerce.pricing;

/**
 * What an aggregator totalled so far: the aggregated value and the quantity matched.
 */
public class AggregatorInfo {

  /** Makes the result of an aggregation. */
  public AggregatorInfo(double pAggregatedValue, long pQuantityMatched) {
    mAggregatedValue = pAggregatedValue;
    mQuantityMatched = pQuantityMatched;
  }

  //-------------------------------------
  // property: aggregatedValue
  private double mAggregatedValue;

  /** Returns the aggregated value. */
  public double getAggregatedValue() {
    return mAggregatedValue;
  }

  //-------------------------------------
  // property: quantityMatched
  private long mQuantityMatched;

  /** Returns the number of units counted. */
  public long getQuantityMatched() {
    return mQuantityMatched;
  }

  public String toString() {
    return "AggregatorInfo(" + mAggregatedValue + ", " + mQuantityMatched + ")";
  }
}
