package atg.commerce.order;

/**
 * A payment group: the means by which part of an order is paid.
 */
public interface PaymentGroup extends CommerceIdentifier {
  /**
   * Returns the amount the group pays.
   */
  public double getAmount();

  /**
   * Sets the amount the group pays.
   */
  public void setAmount(double pAmount);

  /**
   * Returns the ISO 4217 code of the amount's currency.
   */
  public String getCurrencyCode();

  /**
   * Sets the ISO 4217 code of the amount's currency.
   */
  public void setCurrencyCode(String pCurrencyCode);
}
