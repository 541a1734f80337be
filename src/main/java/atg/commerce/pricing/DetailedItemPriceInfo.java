package atg.commerce.pricing;

import atg.core.util.Range;

/**
 * The price of a range of the units of a commerce item, all priced alike.
 */
public class DetailedItemPriceInfo extends AmountInfo {

  //-------------------------------------
  // property: range
  private Range mRange;

  /**
   * Returns the range of the item's units that this detail prices.
   */
  public Range getRange() {
    return mRange;
  }

  /**
   * Sets the range of the item's units that this detail prices.
   */
  public void setRange(Range pRange) {
    mRange = pRange;
  }

  /**
   * Returns the number of units in the range.
   */
  public long getQuantity() {
    return mRange == null ? 0 : mRange.getSize();
  }

  /**
   * Returns the price of one unit of the range: the amount over the number of units.
   */
  public double getDetailedUnitPrice() {
    return getQuantity() == 0 ? 0 : getAmount() / getQuantity();
  }
}
