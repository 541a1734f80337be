package atg.commerce.fulfillment;

import atg.commerce.states.ShippingGroupStates;

/**
 * The fulfiller that takes orders in: its chains verify an order, split its shipping groups by
 * fulfiller and check the state of each group.
 */
public class OrderFulfiller extends FulfillerSystem {

  //-------------------------------------
  // property: shippingGroupStates
  private ShippingGroupStates mShippingGroupStates = new ShippingGroupStates();

  /**
   * Returns the states of shipping groups.
   */
  public ShippingGroupStates getShippingGroupStates() {
    return mShippingGroupStates;
  }

  /**
   * Sets the states of shipping groups.
   */
  public void setShippingGroupStates(ShippingGroupStates pShippingGroupStates) {
    mShippingGroupStates = pShippingGroupStates;
  }
}
