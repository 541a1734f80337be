package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * Thrown when it cannot be told whether a user may pay with a payment type.
 */
public class PaymentTypeAuthorizationException extends CommerceException {
  public PaymentTypeAuthorizationException() {
    super();
  }

  public PaymentTypeAuthorizationException(Throwable pSourceException) {
    super(pSourceException);
  }
}
