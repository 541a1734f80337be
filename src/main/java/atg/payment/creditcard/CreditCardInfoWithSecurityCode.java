package atg.payment.creditcard;

//--------------------------------------------------------------------------------
/**
 * This interface adds the security code to the basic info.
 **/

public interface CreditCardInfoWithSecurityCode extends CreditCardInfo {
  /**
   * Processors are typed on CreditCardInfo, so they see a security code only by checking for this
   * subinterface.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardInfoWithSecurityCode.java#1 $$Change: 683854 $";

  /**
   * Returns the CreditCards security code.
   */
  public String getSecurityCode();

}
