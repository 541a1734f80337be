package atg.commerce.pricing.definition;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount of a promotion's rule: the type of calculator that applies it, how the price
 * changes (the discount type and its adjuster) and its details.
 */
public class DiscountStructure {

  /**
   * Makes a discount for the calculators of the type; its adjuster is not a number until set.
   */
  public DiscountStructure(String pCalculatorType) {
    mCalculatorType = pCalculatorType;
  }

  //-------------------------------------
  // property: calculatorType
  private String mCalculatorType;

  /** Returns the type of calculator that applies the discount. */
  public String getCalculatorType() {
    return mCalculatorType;
  }

  //-------------------------------------
  // property: discountType
  private String mDiscountType;

  /** Returns the discount type: fixed price, amount off or percent off. */
  public String getDiscountType() {
    return mDiscountType;
  }

  /** Sets the discount type. */
  public void setDiscountType(String pDiscountType) {
    mDiscountType = pDiscountType;
  }

  //-------------------------------------
  // property: adjuster
  private double mAdjuster = Double.NaN;

  /** Returns the amount or percentage of the discount; NaN when the discount has none. */
  public double getAdjuster() {
    return mAdjuster;
  }

  /** Sets the amount or percentage of the discount. */
  public void setAdjuster(double pAdjuster) {
    mAdjuster = pAdjuster;
  }

  //-------------------------------------
  // property: discountDetails
  private List<DiscountDetail> mDiscountDetails = new ArrayList<DiscountDetail>();

  /** Returns the details of the discount. */
  public List<DiscountDetail> getDiscountDetails() {
    return mDiscountDetails;
  }

  public String toString() {
    return "DiscountStructure(" + mCalculatorType + ", " + mDiscountType + " " + mAdjuster + ", " + mDiscountDetails + ")";
  }
}
