package atg.commerce.pricing;

import atg.commerce.pricing.definition.DiscountStructure;
import atg.core.util.Range;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * An item that a promotion targets: the units of its price details to discount, and the
 * discount.
 */
public class QualifiedItem {

  /** Makes the target of the item. */
  public QualifiedItem(FilteredCommerceItem pItem) {
    mItem = pItem;
  }

  //-------------------------------------
  // property: item
  private FilteredCommerceItem mItem;

  /** Returns the item targeted. */
  public FilteredCommerceItem getItem() {
    return mItem;
  }

  //-------------------------------------
  // property: discount
  private DiscountStructure mDiscount;

  /** Returns the discount to apply to the item. */
  public DiscountStructure getDiscount() {
    return mDiscount;
  }

  /** Sets the discount to apply to the item. */
  public void setDiscount(DiscountStructure pDiscount) {
    mDiscount = pDiscount;
  }

  //-------------------------------------
  // property: qualifyingDetailsMap
  private Map<DetailedItemPriceInfo, List<Range>> mQualifyingDetailsMap;

  /** Returns the units to discount, by detail of the item's price quote. */
  public Map<DetailedItemPriceInfo, List<Range>> getQualifyingDetailsMap() {
    return mQualifyingDetailsMap;
  }

  /** Sets the units to discount, by detail of the item's price quote. */
  public void setQualifyingDetailsMap(Map<DetailedItemPriceInfo, List<Range>> pQualifyingDetailsMap) {
    mQualifyingDetailsMap = pQualifyingDetailsMap;
  }

  //-------------------------------------
  // property: targetSetUUID
  private UUID mTargetSetUUID;

  /** Returns the id of the set of targets found together with this one. */
  public UUID getTargetSetUUID() {
    return mTargetSetUUID;
  }

  /** Sets the id of the set of targets found together with this one. */
  public void setTargetSetUUID(UUID pTargetSetUUID) {
    mTargetSetUUID = pTargetSetUUID;
  }

  //-------------------------------------
  // property: iteratorIndexMap
  private Map<Integer, Long> mIteratorIndexMap;

  /**
   * Returns the quantity of the item matched by each part of the rule, by the part's position
   * (from 1), or null when the rule has no such parts.
   */
  public Map<Integer, Long> getIteratorIndexMap() {
    return mIteratorIndexMap;
  }

  /** Sets the quantity of the item matched by each part of the rule. */
  public void setIteratorIndexMap(Map<Integer, Long> pIteratorIndexMap) {
    mIteratorIndexMap = pIteratorIndexMap;
  }

  public String toString() {
    return "QualifiedItem(" + mItem + ", " + mQualifyingDetailsMap + ")";
  }
}
