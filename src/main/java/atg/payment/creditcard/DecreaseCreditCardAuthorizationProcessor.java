package atg.payment.creditcard;

import atg.payment.PaymentStatus;

/**
 * This interface declares a processor that handles the decrease of authorization calls
 * for credit cards.
 */

public interface DecreaseCreditCardAuthorizationProcessor {
  /**
   * Kept separate from CreditCardProcessor, so a processor supports decreasing an authorization
   * only if it also implements this interface. The earlier status is typed as the general
   * PaymentStatus.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/DecreaseCreditCardAuthorizationProcessor.java#1 $$Change: 683854 $";

  /**
   * This method handles the decrease authorization call for the credit card.
   * 
   * @param pCreditCard the credit card whose authorization is decreased.
   * @param pStatus the status of the earlier authorization.
   * @return {@link CreditCardStatus}
   **/
  public CreditCardStatus decreaseAuthorization(CreditCardInfo pCreditCard, PaymentStatus pStatus);

} // end of DecreaseCreditCardAuthorizationProcessor.java
