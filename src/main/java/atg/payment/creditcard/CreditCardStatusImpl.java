/*
 * Holds the outcome of one credit card transaction as a plain mutable bean: the generic fields
 * live in PaymentStatusImpl, and this class adds the authorization expiry and the AVS code with
 * its description. The code and the description are stored independently, so setting one never
 * updates the other; a description can be looked up from the code with
 * AuthorizationAddressVerificationStatus.getAvsDescriptiveValue and then stored here.
 */
package atg.payment.creditcard;

import atg.payment.PaymentStatusImpl;

import java.util.Date;

//--------------------------------------------------------------------------------

public class CreditCardStatusImpl extends PaymentStatusImpl implements CreditCardStatus {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardStatusImpl.java#1 $$Change: 683854 $";

  //----------------------------------------------------------------------------

  public CreditCardStatusImpl() {
  }
  //-------------------------------------

  public CreditCardStatusImpl( String pTransactionId,
      double pAmount,
      boolean pTransactionSuccess,
      String pErrorMessage,
      Date pTransactionTimestamp,
    Date pAuthorizationExpiration) {

      // The parent constructor stores the five generic fields; only the expiration is kept here,
      // and both AVS fields stay null until their setters are called.
      super(pTransactionId, pAmount, pTransactionSuccess, pErrorMessage, pTransactionTimestamp);
      mAuthorizationExpiration = pAuthorizationExpiration;
  }
  //-------------------------------------

  /**
   * The date the authorization expires
   * 
   * @default null
   * @see #getAuthorizationExpiration
   *  
   */

  private Date mAuthorizationExpiration = null;

  public Date getAuthorizationExpiration(){
    return mAuthorizationExpiration;
  }
  public void setAuthorizationExpiration(Date pAuthorizationExpiration){
    mAuthorizationExpiration = pAuthorizationExpiration;
  }

  //-------------------------------------
  /**
   * the AVS code which tells the address verification result of the transaction
   * 
   */

  private String mAvsCode = null;

  public String getAvsCode() {
    return mAvsCode;
  }

  public void setAvsCode(String pAvsCode) {
    mAvsCode = pAvsCode;
  }

  //-------------------------------------
  /**
   * the description of the AVS Code.
   * 
   */

  private String mAvsDescriptiveResult = null;

  /**
   * Returns null unless setAvsDescriptiveResult was called, even when an AVS code is set.
   */
  public String getAvsDescriptiveResult() {
    return mAvsDescriptiveResult;
  }
  public void setAvsDescriptiveResult(String pAvsDescriptiveResult) {
    mAvsDescriptiveResult = pAvsDescriptiveResult;
  }


  //----------------------------------------------------------------------------
} // end of CreditCardStatusImpl.java
