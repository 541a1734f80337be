package atg.commerce.pricing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A price: an amount in a currency.
 */
public class AmountInfo implements Serializable {
  //-------------------------------------
  // property: amount
  private double mAmount;

  /** Returns the amount. */
  public double getAmount() {
    return mAmount;
  }

  /** Sets the amount. */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  //-------------------------------------
  // property: currencyCode
  private String mCurrencyCode;

  /** Returns the ISO 4217 code of the amount's currency. */
  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  /** Sets the ISO 4217 code of the amount's currency. */
  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }

  //-------------------------------------
  // property: adjustments
  private List mAdjustments = new ArrayList();

  /** Returns the adjustments that made the amount, in the order they were made. */
  public List getAdjustments() {
    return mAdjustments;
  }

  //-------------------------------------
  // property: amountIsFinal
  private boolean mAmountIsFinal;

  /** Tells whether the amount is final: pricing then returns it as it is. */
  public boolean isAmountIsFinal() {
    return mAmountIsFinal;
  }

  /** Sets whether the amount is final. */
  public void setAmountIsFinal(boolean pAmountIsFinal) {
    mAmountIsFinal = pAmountIsFinal;
  }

  //-------------------------------------
  // property: discounted
  private boolean mDiscounted;

  /** Tells whether a promotion lowered the amount. */
  public boolean isDiscounted() {
    return mDiscounted;
  }

  /** Sets whether a promotion lowered the amount. */
  public void setDiscounted(boolean pDiscounted) {
    mDiscounted = pDiscounted;
  }

  //-------------------------------------
  // property: closenessQualifiers
  private List mClosenessQualifiers = new ArrayList();

  /**
   * Returns the closeness qualifiers that the priced object meets: promotions it came near to
   * qualifying for.
   */
  public List getClosenessQualifiers() {
    return mClosenessQualifiers;
  }
}
