/*
 * Holds five separate long counts for one gift: automatic, selected, old targeted, new targeted
 * and removed. Each starts at zero and has a plain getter and setter. The class keeps no link
 * between the counts, so callers must keep any relation among them themselves.
 */
package atg.commerce.promotion;

/**
 * <p>
 * Utility class to store various quantity info for a gift
 * 
 * 
 */
public class GWPQuantityHolder {
  /**
   * Version string for this class
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/GWPQuantityHolder.java#1 $$Change: 683854 $"; 

  // -------------------------------------
  // property: AutomaticQuantity
  protected long mAutomaticQuantity = 0;

  public long getAutomaticQuantity() {
    return mAutomaticQuantity;
  }

  /**
   * Any long is stored as given, including a negative value; there is no range check.
   */
  public void setAutomaticQuantity(long pAutomaticQuantity) {
    mAutomaticQuantity = pAutomaticQuantity;
  }

  // -------------------------------------
  // property: SelectedQuantity
  protected long mSelectedQuantity = 0;

  public long getSelectedQuantity() {
    return mSelectedQuantity;
  }

  public void setSelectedQuantity(long pSelectedQuantity) {
    mSelectedQuantity = pSelectedQuantity;
  }

  // -------------------------------------
  // property: OldTargetedQuantity
  protected long mOldTargetedQuantity = 0;

  public long getOldTargetedQuantity() {
    return mOldTargetedQuantity;
  }

  public void setOldTargetedQuantity(long pOldTargetedQuantity) {
    mOldTargetedQuantity = pOldTargetedQuantity;
  }

  // -------------------------------------
  // property: NewTargetedQuantity
  protected long mNewTargetedQuantity = 0;

  public long getNewTargetedQuantity() {
    return mNewTargetedQuantity;
  }

  /**
   * Nothing here relates this to the old targeted count, and no difference between the two is
   * computed.
   */
  public void setNewTargetedQuantity(long pNewTargetedQuantity) {
    mNewTargetedQuantity = pNewTargetedQuantity;
  }

  // -------------------------------------
  // property: RemovedQuantity
  protected long mRemovedQuantity = 0;

  public long getRemovedQuantity() {
    return mRemovedQuantity;
  }

  public void setRemovedQuantity(long pRemovedQuantity) {
    mRemovedQuantity = pRemovedQuantity;
  }
}
