package atg.commerce.fulfillment;

import atg.commerce.CommerceException;

/**
 * Thrown when an order's state does not allow what fulfillment was asked to do with it.
 */
public class IllegalOrderStateException extends CommerceException {
  /**
   * Makes the exception with its message.
   */
  public IllegalOrderStateException(String pStr) {
    super(pStr);
  }
}
