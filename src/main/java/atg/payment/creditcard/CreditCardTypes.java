/*
 * Defines the string names of the eight standard card types as constants, so code can compare or
 * store card types without repeating literals.
 */
package atg.payment.creditcard;

import java.io.Serializable;

//--------------------------------------------------------------------------------
/**
 * Defines the names of the standard credit card types.
 * 
 * @version $Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardTypes.java#1 $
 **/

public interface CreditCardTypes extends Serializable {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardTypes.java#1 $$Change: 683854 $";

  
  //Credit card types.
  public static final String VISA = "visa";
  /**
   * Values are case-sensitive camel-case strings, so a type compared with equals must match this
   * exact spelling, e.g. "masterCard" and not "MasterCard".
   */
  public static final String MASTERCARD = "masterCard";
  public static final String AMERICANEXPRESS = "americanExpress";
  public static final String DINERSCLUB = "dinersClub";
  public static final String DISCOVER = "discover";
  public static final String JCB = "jcb";
  public static final String OPTIMA = "optima";
  public static final String CARTEBLANCHE = "carteBlanche";
  

  

}  // end of CreditCardTypes.java
