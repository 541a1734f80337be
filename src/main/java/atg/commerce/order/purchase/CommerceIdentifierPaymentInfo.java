package atg.commerce.order.purchase;

/**
 * The share of a commerce identifier (an item, a shipping group, the tax) that a payment
 * method pays. Each kind names the relationship types of a fixed amount and of the remaining
 * amount.
 */
public abstract class CommerceIdentifierPaymentInfo {
  /**
   * Returns the relationship type of a fixed amount paid.
   */
  public abstract String getAmountType();

  /**
   * Returns the relationship type of the remaining amount paid.
   */
  public abstract String getAmountRemainingType();
}
