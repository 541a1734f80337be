package atg.commerce.states;

/**
 * The states of a shipping group: a new group is "initial"; fulfillment moves it to "processing",
 * then "pending_shipment" until it ships, and "no_pending_action" once it has shipped.
 */
public class ShippingGroupStates extends ObjectStates {
  /**
   * Makes the states of shipping groups.
   */
  public ShippingGroupStates() {
    super("initial", "processing", "pending_shipment", "no_pending_action", "removed");
  }
}
