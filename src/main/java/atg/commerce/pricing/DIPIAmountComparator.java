package atg.commerce.pricing;

import java.text.MessageFormat;
import java.util.Comparator;

/**
 * This class implements the Comparator interface and adds one
 * method to let you set the sort order.
 */

public class DIPIAmountComparator
  implements Comparator
{
  
  //---------------------------------------------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/DIPIAmountComparator.java#1 $$Change: 683854 $";

  /**
   * These values differ from the "ascending" and "descending" strings in Constants. Callers pass
   * these ints, not the strings.
   */
  public static final int SORTBY_ORDER_ASCENDING = 0;
  public static final int SORTBY_ORDER_DESCENDING = 1;

  //---------------------------------------------------------------------------
  // property: sortOrder

  private int mSortOrder;

  /**
   * Set the new value of property "sortOrder".
   */
  public void setSortOrder(int pSortOrder) {
    mSortOrder = pSortOrder;
  }
  /**
   * Get the value of property "sortOrder".
   * @beaninfo preferred: true
   */
  public int getSortOrder() {
    return mSortOrder;
  }

  //---------------------------------------------------------------------------
  /**
   * The constructor requires the sort order.
   */
  public DIPIAmountComparator(int pSortOrder) {
    mSortOrder = pSortOrder;
  }

  //---------------------------------------------------------------------------
  /**
   * Implements the method from Comparator.
   */
  public int compare(Object pO1, Object pO2)
  {
    if (!(pO1 instanceof DetailedItemPriceInfo) &&
        (pO1.getClass() != pO2.getClass()))
      throw new ClassCastException(MessageFormat.format(Constants.CANNOT_COMPARE,
                                                        pO1.getClass().getName(),
                                                        pO2.getClass().getName()));

    double pO1Amount = getAmount((DetailedItemPriceInfo)pO1);
    double pO2Amount = getAmount((DetailedItemPriceInfo)pO2);
    // Details are compared by per-unit amount, so a detail with a larger total but more units can
    // still sort lower.
    if (pO1Amount == pO2Amount)
      return 0;
    // In ascending order, the detail with the smaller unit amount comes first. In descending
    // order, the larger one comes first.
    if ((pO1Amount < pO2Amount) &&
        (getSortOrder() == SORTBY_ORDER_ASCENDING))
      return -1;
    if ((pO1Amount > pO2Amount) &&
        (getSortOrder() == SORTBY_ORDER_DESCENDING))
      return -1;
   
    return 1;
  }

  /**
   * Returns the per-unit amount of the given detail.
   */
  protected double getAmount(DetailedItemPriceInfo pDIPI) {
    long quantity = pDIPI.getQuantity();
    double amount = pDIPI.getAmount();
    // A zero or negative quantity throws before the division, which would otherwise give Infinity
    // or NaN and leave the ordering undefined.
    if (quantity <= 0) {
      throw new IllegalArgumentException(MessageFormat.format(Constants.CANNOT_CALCULATE_AMOUNT,
                                                              Long.valueOf(quantity)));
    }
    else {
      // For example, an amount of 30.0 over a quantity of 4 gives a unit amount of 7.5.
      return amount/(double)quantity;
    }
  }
}
