package atg.payment.creditcard;

import atg.core.util.Address;

//--------------------------------------------------------------------------------

/**
 * This is the Basic implementation of the credit card interface.  It is NOT a repository item.
 **/

public class BasicCreditCardInfoImpl implements BasicCreditCardInfo {
  /**
   * This is a plain bean whose setters do no validation. Every field starts as null except the
   * amount, which starts at 0.0.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/BasicCreditCardInfoImpl.java#1 $$Change: 683854 $";

  //----------------------------------------------------------------------------
  /**
   * The payment id of the credit card
   */
    
  private String mPaymentId = null;
    
  /**
   * Not checked for uniqueness; it is stored exactly as set.
   */
  public String getPaymentId() { return mPaymentId; }
  public void setPaymentId(String pPaymentId) { mPaymentId = pPaymentId;}
    
  //-------------------------------------
  /**
   * The amount of the credit card
   **/
    
  private double mAmount;
    
  /**
   * The amount carries no currency of its own. Read it together with getCurrencyCode.
   */
  public double getAmount() { return mAmount; }
  public void setAmount(double pAmount) { mAmount = pAmount; }
    
  //-------------------------------------
  /**
   * The credit card number
   */
    
  private String mCreditCardNumber = null;
  /**
   * The number is stored as given, so spaces or dashes are kept. Checks such as length and check
   * digit happen elsewhere, not in this setter.
   */
  public String getCreditCardNumber() {
    return mCreditCardNumber;
  }
  public void setCreditCardNumber(String pCreditCardNumber) {
    mCreditCardNumber = pCreditCardNumber;
  }

  //-------------------------------------
  /**
   * The credit card company code, e.g.
   * 
   * @default null
   * 
   *          <pre>
   *        visa
   *        masterCard
   *        americanExpress
   *        dinersClub
   *        discover
   *        jcb
   *        optima
   *        carteBlanche
   *        
   *  
   *        This string is used to key into the credit card company map
   *        and thus determine the card type, its prefixes and length
   *  
   *        
   * 
   * @see #getCreditCardType
   *  </pre>
   **/

  private String mCreditCardType = null;
  /**
   * Stored unchanged. The standard names in CreditCardTypes use mixed case, such as "masterCard",
   * so a value in different case is a different key.
   */
  public String getCreditCardType() {
    return mCreditCardType;
  }
  public void setCreditCardType(String pCreditCardType) {
    mCreditCardType = pCreditCardType;
  }

  //-------------------------------------
  /**
   * the expiration month for credit card
   * 
   * @default null
   * 
   * @see #getExpirationMonth
   */

  private String mExpirationMonth = null;
  /**
   * No range check; "13" or "abc" is accepted here.
   */
  public String getExpirationMonth() {
    return mExpirationMonth;
  }
  public void setExpirationMonth(String pExpirationMonth) {
    mExpirationMonth = pExpirationMonth;
  }

  //-------------------------------------
  /**
   * The date in the month that the credit card expires, E.g., if the card
   * expires on 1/31 then this method should return 31.
   * 
   * @default null
   * 
   * @see #getExpirationDayOfMonth
   */

  private String mExpirationDayOfMonth = null;
  /**
   * Stored as a string, like the month and year, and not checked against the month's length.
   */
  public String getExpirationDayOfMonth() {
    return mExpirationDayOfMonth;
  }
  public void setExpirationDayOfMonth(String pExpirationDayOfMonth) {
    mExpirationDayOfMonth = pExpirationDayOfMonth;
  }

  //-------------------------------------
  /**
   * the expiration year for credit card
   * 
   * @default null
   * 
   * @see #getExpirationYear
   */

  private String mExpirationYear = null;
  public String getExpirationYear() {
    return mExpirationYear;
  }
  public void setExpirationYear(String pExpirationYear) {
    mExpirationYear = pExpirationYear;
  }

  //-------------------------------------
  /**
   * The ISO 4217 Code
   * 
   * @default null
   * 
   * @see #getCurrencyCode
   */

  private String mCurrencyCode = null;
  public String getCurrencyCode() {
    return mCurrencyCode;
  }
  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }

  //-------------------------------------
  /**
   * The address associated with this card
   * 
   * @default null
   * 
   * @see #getBillingAddress
   */

  private Address mBillingAddress = null;
  /**
   * The setter keeps the passed reference rather than a copy, so later changes to that Address
   * show through here.
   */
  public Address getBillingAddress() {
    return mBillingAddress;
  }
  public void setBillingAddress(Address pBillingAddress) {
    mBillingAddress = pBillingAddress;
  }

  // ---------------------------------------------------------------------------

} // end of BasicCreditCardInfoImpl.java
