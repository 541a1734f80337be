/*
 * Failure of price computation; its four constructors pass a message, a cause, both or neither
 * straight to CommerceException.
 */
package atg.commerce.pricing;

import atg.commerce.CommerceException;

/**
 * Thrown when a price cannot be computed.
 */
public class PricingException extends CommerceException {
  public PricingException() {
    super();
  }

  public PricingException(String pStr) {
    super(pStr);
  }

  /**
   * Wraps a lower failure, as the engine does for a missing profile property or a locale without a
   * currency.
   */
  public PricingException(Throwable pSourceException) {
    super(pSourceException);
  }

  public PricingException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
