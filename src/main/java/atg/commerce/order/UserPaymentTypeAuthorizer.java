package atg.commerce.order;

import atg.userprofiling.Profile;

/**
 * Tells whether a user may pay with one type of payment group.
 */
public interface UserPaymentTypeAuthorizer {
  /**
   * Returns true when the user of the profile may pay with the payment type.
   *
   * @throws PaymentTypeAuthorizationException when the profile does not tell
   */
  public boolean authorizePaymentType(Profile pProfile) throws PaymentTypeAuthorizationException;
}
