// Stand-in for the server platform's hash key made of several values.
package atg.core.util;

import java.util.Arrays;

/**
 * A map key made of several values: equal when all its values are equal, in order.
 */
public class MultiHashKey {
  private Object[] mKeys;

  /** Makes a key of the values, copying the array when asked to. */
  public MultiHashKey(Object[] pKeys, boolean pCopyKeys) {
    mKeys = pCopyKeys ? pKeys.clone() : pKeys;
  }

  /** Returns the values of the key. */
  public Object[] getKeys() {
    return mKeys;
  }

  public boolean equals(Object pOther) {
    return pOther instanceof MultiHashKey && Arrays.equals(mKeys, ((MultiHashKey) pOther).mKeys);
  }

  public int hashCode() {
    return Arrays.hashCode(mKeys);
  }

  public String toString() {
    return Arrays.toString(mKeys);
  }
}
