package atg.commerce.order;

import atg.nucleus.GenericService;

/**
 * The shopping cart of a session: holds the current order.
 */
public class OrderHolder extends GenericService {

  //-------------------------------------
  // property: current
  private Order mCurrent;

  /**
   * Returns the current order.
   */
  public Order getCurrent() {
    return mCurrent;
  }

  /**
   * Sets the current order.
   */
  public void setCurrent(Order pCurrent) {
    mCurrent = pCurrent;
  }
}
