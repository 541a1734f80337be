package atg.commerce.fulfillment;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;

/**
 * The fulfiller of hard goods: it ships the shipping groups of the orders it takes in, whole or,
 * when its configuration allows, item by item as the items become available.
 */
public class HardgoodFulfiller extends OrderFulfiller {

  //-------------------------------------
  // property: allowPartialShipmentDefault
  private boolean mAllowPartialShipmentDefault = false;

  /**
   * Returns true when groups may ship their items as they become available.
   */
  public boolean isAllowPartialShipmentDefault() {
    return mAllowPartialShipmentDefault;
  }

  /**
   * Sets whether groups may ship their items as they become available.
   */
  public void setAllowPartialShipmentDefault(boolean pAllowPartialShipmentDefault) {
    mAllowPartialShipmentDefault = pAllowPartialShipmentDefault;
  }

  //-------------------------------------
  /**
   * Returns true when the items of the order's shipping group may ship as they become available:
   * the fulfiller's configured allowPartialShipmentDefault, the same for every order and group.
   */
  public boolean isAllowPartialShipment(Order pOrder, ShippingGroup pShippingGroup) {
    return isAllowPartialShipmentDefault();
  }
}
