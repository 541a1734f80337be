package atg.commerce.pricing;

import atg.repository.RepositoryItem;

import java.io.Serializable;

/**
 * A change made to a price: what made it (a description and, for a promotion, its pricing
 * model), by how much, and over how many units.
 */
public class PricingAdjustment implements Serializable {

  //-------------------------------------
  // property: adjustmentDescription
  private String mAdjustmentDescription;

  /** Returns what the adjustment is. */
  public String getAdjustmentDescription() {
    return mAdjustmentDescription;
  }

  //-------------------------------------
  // property: pricingModel
  private RepositoryItem mPricingModel;

  /** Returns the promotion that made the adjustment, or null. */
  public RepositoryItem getPricingModel() {
    return mPricingModel;
  }

  //-------------------------------------
  // property: adjustment
  private double mAdjustment;

  /** Returns the change of the amount: negative for a discount. */
  public double getAdjustment() {
    return mAdjustment;
  }

  //-------------------------------------
  // property: quantityAdjusted
  private long mQuantityAdjusted;

  /** Returns the number of units adjusted. */
  public long getQuantityAdjusted() {
    return mQuantityAdjusted;
  }

  /**
   * Makes an adjustment.
   * @param pAdjustmentDescription what the adjustment is
   * @param pPricingModel the promotion that made it, or null
   * @param pAdjustment the change of the amount
   * @param pQuantityAdjusted the number of units adjusted
   */
  public PricingAdjustment(String pAdjustmentDescription, RepositoryItem pPricingModel,
                           double pAdjustment, long pQuantityAdjusted) {
    mAdjustmentDescription = pAdjustmentDescription;
    mPricingModel = pPricingModel;
    mAdjustment = pAdjustment;
    mQuantityAdjusted = pQuantityAdjusted;
  }

  /** Returns the description, the promotion, the amount and the units. */
  public String toString() {
    return mAdjustmentDescription + (mPricingModel == null ? "" : " (" + mPricingModel.getRepositoryId() + ")")
      + ": " + mAdjustment + " x" + mQuantityAdjusted;
  }
}
