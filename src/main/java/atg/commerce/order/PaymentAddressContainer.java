package atg.commerce.order;

import atg.core.util.Address;

/**
 * A payment group that has a billing address.
 */
public interface PaymentAddressContainer {
  /**
   * Returns the billing address.
   */
  public Address getBillingAddress();

  /**
   * Sets the billing address.
   */
  public void setBillingAddress(Address pBillingAddress);
}
