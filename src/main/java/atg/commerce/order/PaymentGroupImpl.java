package atg.commerce.order;

/**
 * The base of the payment groups. The amount and currency are held here; the properties of each
 * kind of group are kept on its repository item. A group observes its billing address and
 * records the address's changes as its own.
 */
public class PaymentGroupImpl extends ChangedPropertiesImpl implements PaymentGroup {

  //-------------------------------------
  // property: amount
  private double mAmount;

  /**
   * Returns the amount the group pays.
   */
  public double getAmount() {
    return mAmount;
  }

  /**
   * Sets the amount the group pays.
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  //-------------------------------------
  // property: currencyCode
  private String mCurrencyCode;

  /**
   * Returns the ISO 4217 code of the amount's currency.
   */
  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  /**
   * Sets the ISO 4217 code of the amount's currency.
   */
  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }
}
