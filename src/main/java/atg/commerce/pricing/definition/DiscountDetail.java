package atg.commerce.pricing.definition;

import java.util.HashMap;
import java.util.Map;

/**
 * One detail of a discount of a promotion's rule: named attributes, such as the gift and its
 * quantity of a gift with purchase. Two details with the same attributes are equal.
 */
public class DiscountDetail {

  //-------------------------------------
  // property: attributes
  private Map<String, Object> mAttributes = new HashMap<String, Object>();

  /** Returns the named attribute of the detail, or null. */
  public Object getAttribute(String pName) {
    return mAttributes.get(pName);
  }

  /** Sets the named attribute of the detail. */
  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }

  public boolean equals(Object pOther) {
    return pOther instanceof DiscountDetail && mAttributes.equals(((DiscountDetail) pOther).mAttributes);
  }

  /** Returns a hash of the attributes, so it stays the same for the same detail of a rule. */
  public int hashCode() {
    return mAttributes.hashCode();
  }

  public String toString() {
    return "DiscountDetail" + mAttributes;
  }
}
