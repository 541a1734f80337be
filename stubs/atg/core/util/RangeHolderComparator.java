// Stand-in for the server platform's comparator of objects that hold a range.
package atg.core.util;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;

import java.util.Comparator;

/**
 * Orders objects by the low bound of the range that a named property of theirs holds.
 */
public class RangeHolderComparator implements Comparator {
  private String mRangePropertyName;

  public RangeHolderComparator(String pRangePropertyName) {
    mRangePropertyName = pRangePropertyName;
  }

  public int compare(Object pO1, Object pO2) {
    return Long.compare(range(pO1).getLowBound(), range(pO2).getLowBound());
  }

  private Range range(Object pHolder) {
    try {
      return (Range) DynamicBeans.getPropertyValue(pHolder, mRangePropertyName);
    } catch (PropertyNotFoundException e) {
      throw new ClassCastException(pHolder.getClass().getName() + " has no " + mRangePropertyName);
    }
  }
}
