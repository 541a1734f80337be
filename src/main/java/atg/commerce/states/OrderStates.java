package atg.commerce.states;

/**
 * The states of an order: a new order is "incomplete" until it is "submitted"; fulfillment then
 * holds it "processing" until nothing remains to do ("no_pending_action").
 */
public class OrderStates extends ObjectStates {
  /**
   * Makes the states of orders.
   */
  public OrderStates() {
    super("incomplete", "submitted", "processing", "no_pending_action", "removed");
  }
}
