package atg.commerce.order;

import atg.core.util.Address;

/**
 * A shipping group of physical goods, shipped to a postal address.
 */
public class HardgoodShippingGroup extends ShippingGroupImpl {

  //-------------------------------------
  // property: shippingAddress
  private Address mShippingAddress = new Address();

  /**
   * Returns the address the goods ship to.
   */
  public Address getShippingAddress() {
    return mShippingAddress;
  }

  /**
   * Sets the address the goods ship to.
   */
  public void setShippingAddress(Address pShippingAddress) {
    mShippingAddress = pShippingAddress;
  }
}
