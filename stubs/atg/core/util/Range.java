// Stand-in for the server platform's range of whole numbers, both bounds included.
package atg.core.util;

import java.io.Serializable;

/**
 * A range of whole numbers from a low to a high bound, both included.
 */
public class Range implements Serializable {
  private long mLowBound;
  private long mHighBound;

  public Range(long pLowBound, long pHighBound) {
    mLowBound = pLowBound;
    mHighBound = pHighBound;
  }

  public long getLowBound() { return mLowBound; }
  public void setLowBound(long pLowBound) { mLowBound = pLowBound; }
  public long getHighBound() { return mHighBound; }
  public void setHighBound(long pHighBound) { mHighBound = pHighBound; }

  /** Returns the number of numbers in the range. */
  public long getSize() { return mHighBound - mLowBound + 1; }

  public String toString() { return "[" + mLowBound + ".." + mHighBound + "]"; }
}
