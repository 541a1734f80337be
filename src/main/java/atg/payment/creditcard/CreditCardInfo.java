package atg.payment.creditcard;

import atg.commerce.order.Order;

//--------------------------------------------------------------------------------
/**
 * This interface extends {@link BasicCreditCardInfo} with the order
 * the credit card belongs to.
 **/

public interface CreditCardInfo extends BasicCreditCardInfo {
  /**
   * Adds the order, so processors, which take CreditCardInfo, can reach order details as well as
   * the card data.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardInfo.java#1 $$Change: 683854 $";


  /**
   * Returns the CreditCards order.
   */
  public Order getOrder();
  
} // end of CreditCardInfo.java
