/*
 * Extends the generic payment status with card-specific results: when an authorization expires,
 * the address verification (AVS) code, and that code's readable description.
 */
package atg.payment.creditcard;

import atg.payment.PaymentStatus;

import java.util.Date;

//--------------------------------------------------------------------------------

public interface CreditCardStatus extends PaymentStatus {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardStatus.java#1 $$Change: 683854 $";

  public Date getAuthorizationExpiration();
  public String getAvsCode();
  public String getAvsDescriptiveResult();

}  // end of CreditCardStatus.java
