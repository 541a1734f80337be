package atg.commerce.order;

import java.util.List;

/**
 * A container of the relationships that payment groups hold.
 */
public interface PaymentGroupRelationshipContainer {
  /**
   * Returns the payment group relationships.
   */
  public List getPaymentGroupRelationships();
}
