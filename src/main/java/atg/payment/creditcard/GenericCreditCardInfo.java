/*
 * Completes the credit card details a processor needs: the inherited bean supplies number, type,
 * expiry, amount, currency and billing address, and this class adds the owning order and the
 * security code, satisfying CreditCardInfoWithSecurityCode and so also CreditCardInfo.
 */
package atg.payment.creditcard;

import atg.commerce.order.Order;

//--------------------------------------------------------------------------------

/**
 * This class is the simple implementation of {@link CreditCardInfoWithSecurityCode}.
 **/

public class GenericCreditCardInfo extends BasicCreditCardInfoImpl 
  implements CreditCardInfoWithSecurityCode {

  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/GenericCreditCardInfo.java#1 $$Change: 683854 $";

  //----------------------------------------------------------------------------

  private Order mOrder = null;

  /**
   * Returns the order of this credit card.
   */
  public Order getOrder(){
    return mOrder;
  }
  public void setOrder(Order pOrder){
    mOrder = pOrder;
  }

  //-------------------------------------
  

  private String mSecurityCode;
  
  public String getSecurityCode() { return mSecurityCode; }
  /**
   * No default is assigned, so the security code is null until set; both fields here are plain
   * references with no validation.
   */
  public void setSecurityCode(String pSecurityCode) { mSecurityCode = pSecurityCode;}
  
  // ---------------------------------------------------------------------------

} // end of GenericCreditCardInfo.java
