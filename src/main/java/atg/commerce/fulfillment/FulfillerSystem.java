package atg.commerce.fulfillment;

import atg.commerce.order.OrderManager;
import atg.nucleus.GenericService;

/**
 * The base of the fulfillers: the component that a fulfillment chain is run for, passed to its
 * processors as "FulfillerSystem". It holds the order manager that saves orders and the
 * fulfillment tools, and logs for the processors.
 */
public class FulfillerSystem extends GenericService {

  //-------------------------------------
  // property: orderManager
  private OrderManager mOrderManager;

  /**
   * Returns the order manager that saves the orders fulfilled.
   */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  /**
   * Sets the order manager that saves the orders fulfilled.
   */
  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  //-------------------------------------
  // property: orderFulfillmentTools
  private OrderFulfillmentTools mOrderFulfillmentTools;

  /**
   * Returns the fulfillment tools.
   */
  public OrderFulfillmentTools getOrderFulfillmentTools() {
    return mOrderFulfillmentTools;
  }

  /**
   * Sets the fulfillment tools.
   */
  public void setOrderFulfillmentTools(OrderFulfillmentTools pOrderFulfillmentTools) {
    mOrderFulfillmentTools = pOrderFulfillmentTools;
  }
}
