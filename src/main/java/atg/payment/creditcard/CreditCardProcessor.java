/*
 * Each operation takes the card's details and reports its outcome as a CreditCardStatus, so
 * callers handle authorize, debit and credit results the same way.
 */
package atg.payment.creditcard;

//--------------------------------------------------------------------------------
/**
 * This interface declares the operations of a credit card processor.
 */

public interface CreditCardProcessor {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardProcessor.java#1 $$Change: 683854 $";

  public CreditCardStatus authorize(CreditCardInfo pCreditCard);
  /**
   * The status parameter stands for an authorization; the two credit overloads differ only in
   * whether one is passed.
   */
  public CreditCardStatus debit(CreditCardInfo pCreditCard, CreditCardStatus pAuthorization);
  public CreditCardStatus credit(CreditCardInfo pCreditCard, CreditCardStatus pAuthorization);
  public CreditCardStatus credit(CreditCardInfo pCreditCard);

} // end of CreditCardProcessor
