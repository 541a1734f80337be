package atg.commerce.pricing.result;

/**
 * One adjustment of a shipping or tax price in a pricing result: what it is and by how much.
 */
public class PriceAdjustment {

  //-------------------------------------
  // property: adjustmentDescription
  String mAdjustmentDescription;

  /** Sets what the adjustment is. */
  public void setAdjustmentDescription(String pAdjustmentDescription) {
    mAdjustmentDescription = pAdjustmentDescription;
  }

  /** Returns what the adjustment is. */
  public String getAdjustmentDescription() {
    return mAdjustmentDescription;
  }

  //-------------------------------------
  // property: adjustment
  double mAdjustment;

  /** Sets the change of the amount. */
  public void setAdjustment(double pAdjustment) {
    mAdjustment = pAdjustment;
  }

  /** Returns the change of the amount. */
  public double getAdjustment() {
    return mAdjustment;
  }
}
