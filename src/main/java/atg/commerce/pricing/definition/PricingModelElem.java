package atg.commerce.pricing.definition;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion's rule, parsed: the condition that the order must meet, the condition that picks
 * the items a discount targets, and the discounts.
 */
public class PricingModelElem {

  //-------------------------------------
  // property: qualifier
  private CompoundPricingModelExpression mQualifier;

  /** Returns the condition that the order, shipping group or tax must meet. */
  public CompoundPricingModelExpression getQualifier() {
    return mQualifier;
  }

  /** Sets the condition that the order, shipping group or tax must meet. */
  public void setQualifier(CompoundPricingModelExpression pQualifier) {
    mQualifier = pQualifier;
  }

  //-------------------------------------
  // property: target
  private CompoundPricingModelExpression mTarget;

  /**
   * Returns the condition, on the item bound under the target element name, that picks the items
   * discounted; null for all.
   */
  public CompoundPricingModelExpression getTarget() {
    return mTarget;
  }

  /** Sets the condition that picks the items discounted. */
  public void setTarget(CompoundPricingModelExpression pTarget) {
    mTarget = pTarget;
  }

  //-------------------------------------
  // property: targetElementName
  private String mTargetElementName;

  /** Returns the name under which the target condition sees each item. */
  public String getTargetElementName() {
    return mTargetElementName;
  }

  /** Sets the name under which the target condition sees each item. */
  public void setTargetElementName(String pTargetElementName) {
    mTargetElementName = pTargetElementName;
  }

  //-------------------------------------
  // property: targetSortBy
  private String mTargetSortBy;

  /** Returns the item property by which the targeted items are taken, or null. */
  public String getTargetSortBy() {
    return mTargetSortBy;
  }

  /** Sets the item property by which the targeted items are taken. */
  public void setTargetSortBy(String pTargetSortBy) {
    mTargetSortBy = pTargetSortBy;
  }

  //-------------------------------------
  // property: targetSortOrder
  private String mTargetSortOrder;

  /** Returns "ascending" or "descending", the order in which the targeted items are taken. */
  public String getTargetSortOrder() {
    return mTargetSortOrder;
  }

  /** Sets the order in which the targeted items are taken. */
  public void setTargetSortOrder(String pTargetSortOrder) {
    mTargetSortOrder = pTargetSortOrder;
  }

  //-------------------------------------
  // property: discountStructures
  private List<DiscountStructure> mDiscountStructures = new ArrayList<DiscountStructure>();

  /** Returns the discounts of the rule. */
  public List<DiscountStructure> getDiscountStructures() {
    return mDiscountStructures;
  }
}
