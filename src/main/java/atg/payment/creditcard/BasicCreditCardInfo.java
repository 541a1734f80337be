package atg.payment.creditcard;

import atg.core.util.Address;

import java.io.Serializable;

//--------------------------------------------------------------------------------
/**
 * This interface declares a simple credit card interface for implementations
 * that don't want/need a full implementation of {@link CreditCardInfo}. In most creditcard
 * transaction processings, we need to know the credit card number, the company
 * type, the expiration date and the billing address.
 **/

public interface BasicCreditCardInfo extends Serializable {
  /**
   * This interface extends Serializable, so every implementation, and the objects it returns such
   * as the billing address, must be serializable. Expiration month, day and year are strings; no
   * format or range is enforced at this level.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/BasicCreditCardInfo.java#1 $$Change: 683854 $";


  /**
   * Returns the credit card's payment id
   */
  public String getPaymentId();
  
  /**
   * Returns the amount of the credit card.
   */
  public double getAmount();

  /**
   * Returns the credit card's number.
   */
  public String getCreditCardNumber();

  /**
   * Returns the credit card's company code.
   */
  public String getCreditCardType();

  /**
   * Returns the expiration month for credit card
   */
  public String getExpirationMonth();

  /**
   * Returns the date in the month that the credit card expires, E.g., if the card expires
   * on 1/31 then this method should return 31.
   */
  public String getExpirationDayOfMonth();

  /**
   * Returns the expiration year for credit card
   */
  public String getExpirationYear();

  /**
   * Returns the ISO 4217 Code
   */
  public String getCurrencyCode();

  /**
   * Returns the address associated with this card
   */
  public Address getBillingAddress();

} // end of BasicCreditCardInfo.java
