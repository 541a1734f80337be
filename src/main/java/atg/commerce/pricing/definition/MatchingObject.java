package atg.commerce.pricing.definition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a promotion's rule matched (an order, a shipping group or an item), how many times, and
 * the discounts to apply to it.
 */
public class MatchingObject {

  /**
   * Makes a match.
   * @param pMatchingObject the object matched
   * @param pQuantity how many times, or units, it matched
   * @param pDiscounts the discounts of the rule
   */
  public MatchingObject(Object pMatchingObject, long pQuantity, List<DiscountStructure> pDiscounts) {
    mMatchingObject = pMatchingObject;
    mQuantity = pQuantity;
    mDiscounts = pDiscounts;
  }

  //-------------------------------------
  // property: matchingObject
  private Object mMatchingObject;

  /** Returns the object matched. */
  public Object getMatchingObject() {
    return mMatchingObject;
  }

  //-------------------------------------
  // property: quantity
  private long mQuantity;

  /** Returns how many times, or units, the object matched. */
  public long getQuantity() {
    return mQuantity;
  }

  /** Sets how many times, or units, the object matched. */
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }

  //-------------------------------------
  // property: discounts
  private List<DiscountStructure> mDiscounts;

  /** Returns the discounts to apply to the match. */
  public List<DiscountStructure> getDiscounts() {
    return mDiscounts;
  }

  //-------------------------------------
  // property: iteratorIndexMap
  private Map<Integer, Long> mIteratorIndexMap = new HashMap<Integer, Long>();

  /**
   * Returns the quantity matched by each part of a union, by the part's position (from 1).
   */
  public Map<Integer, Long> getIteratorIndexMap() {
    return mIteratorIndexMap;
  }

  public String toString() {
    return "MatchingObject(" + mMatchingObject + " x" + mQuantity + ", " + mDiscounts + ")";
  }
}
