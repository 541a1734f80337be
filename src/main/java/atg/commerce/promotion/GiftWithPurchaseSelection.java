package atg.commerce.promotion;

/**
 * A gift that a gift with purchase promotion gives an order or an item: the gift (its type and
 * detail, as the promotion's rule names them), how many the promotion gives, and how many of
 * those were added automatically or selected by the shopper.
 */
public class GiftWithPurchaseSelection {

  private String mPromotionId;
  private int mGiftHashCode;
  private String mGiftType;
  private String mGiftDetail;
  private long mQuantity;
  private long mAutomaticQuantity;
  private long mSelectedQuantity;

  /** Returns the id of the promotion. */
  public String getPromotionId() { return mPromotionId; }

  /** Sets the id of the promotion. */
  public void setPromotionId(String pPromotionId) { mPromotionId = pPromotionId; }

  /** Returns the hash code of the gift's discount detail in the promotion's rule. */
  public int getGiftHashCode() { return mGiftHashCode; }

  /** Sets the hash code of the gift's discount detail in the promotion's rule. */
  public void setGiftHashCode(int pGiftHashCode) { mGiftHashCode = pGiftHashCode; }

  /** Returns the type of the gift: sku, product, category or a content group type. */
  public String getGiftType() { return mGiftType; }

  /** Sets the type of the gift. */
  public void setGiftType(String pGiftType) { mGiftType = pGiftType; }

  /** Returns the id of the gift's SKU, product, category or content group. */
  public String getGiftDetail() { return mGiftDetail; }

  /** Sets the id of the gift's SKU, product, category or content group. */
  public void setGiftDetail(String pGiftDetail) { mGiftDetail = pGiftDetail; }

  /** Returns how many of the gift the promotion gives. */
  public long getQuantity() { return mQuantity; }

  /** Sets how many of the gift the promotion gives. */
  public void setQuantity(long pQuantity) { mQuantity = pQuantity; }

  /** Returns how many of the gift were added automatically. */
  public long getAutomaticQuantity() { return mAutomaticQuantity; }

  /** Sets how many of the gift were added automatically. */
  public void setAutomaticQuantity(long pAutomaticQuantity) { mAutomaticQuantity = pAutomaticQuantity; }

  /** Returns how many of the gift the shopper selected. */
  public long getSelectedQuantity() { return mSelectedQuantity; }

  /** Sets how many of the gift the shopper selected. */
  public void setSelectedQuantity(long pSelectedQuantity) { mSelectedQuantity = pSelectedQuantity; }

  /**
   * Returns how many of the gift the shopper may still select: what the promotion gives, less
   * what was added or selected.
   */
  public long getQuantityAvailableForSelection() {
    return Math.max(0, getQuantity() - getAutomaticQuantity() - getSelectedQuantity());
  }

  public String toString() {
    return "GiftWithPurchaseSelection[" + getPromotionId() + " " + getGiftType() + ":" + getGiftDetail()
      + " quantity " + getQuantity() + ", available " + getQuantityAvailableForSelection() + "]";
  }
}
