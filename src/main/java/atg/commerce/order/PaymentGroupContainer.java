package atg.commerce.order;

import java.util.List;

/**
 * A container of the payment groups of an order.
 */
public interface PaymentGroupContainer {
  /**
   * Returns the payment groups, in the order they were added.
   */
  public List getPaymentGroups();

  /**
   * Adds a payment group.
   */
  public void addPaymentGroup(PaymentGroup pPaymentGroup)
    throws DuplicatePaymentGroupException, InvalidParameterException;
}
