package atg.commerce.pricing;

import java.io.Serializable;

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
}
