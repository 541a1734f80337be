package atg.payment.storecredit;

import atg.payment.PaymentStatus;

/**
 * This interface provides the method to be called when a store credit
 * transaction needs to be processed by the store credit processor.
 * 
 */
public interface StoreCreditProcessor
{
  //---------------------------------------------------------------------------
  /**
   * The CVS Version ID.
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/storecredit/StoreCreditProcessor.java#1 $$Change: 683854 $";

  //---------------------------------------------------------------------------
  /**
   * This method is called to authorize the transaction for a set store credit info.  
   * In its simplest form, it involves knowing the store credit account number and the
   * authorization amount.
   * 
   * @param pStoreCreditInfo a <code>StoreCreditInfo</code> value containing all
   *                      of the information needed to authorize the transaction.
   * 
   * @return a <code>PaymentStatus</code> value
   */
  public StoreCreditStatus authorize(StoreCreditInfo pStoreCreditInfo);

  //---------------------------------------------------------------------------
  /**
   * Expire a previously established authorization for a transaction using a
   * specified account number
   * 
   * @param pStoreCreditInfo a <code>StoreCreditInfo</code> value containing all
   *                      of the information needed to authorize the transaction.
   * 
   * @return a <code>PaymentStatus</code> value
   */
  public StoreCreditStatus expireAuthorization(StoreCreditInfo pStoreCreditInfo);

  //---------------------------------------------------------------------------
  /**
   * This method is called to debit a store credit for a given transaction.
   * In its simplest form, it involves knowing the store credit account number, the
   * amount to debit, and the transaction ID from the authorization reply.
   * 
   * @param pStoreCreditInfo represents the store credit
   * @param pPaymentStatus a <code>PaymentStatus</code> value containing status and information 
   *                       from the original authorization
   * 
   * @return a <code>PaymentStatus</code> value
   */
  public StoreCreditStatus debit(StoreCreditInfo pStoreCreditInfo, PaymentStatus pPaymentStatus);

  //---------------------------------------------------------------------------
  /**
   * This method is called to does an offline credit/refund to the specified store credit.  
   * 
   * WARNING: This style of call is not recommended for credits.  If the
   * credits don't line up with the debits, the difference will show up
   * somewhere and the store credit processing code will not be able to
   * complain about it.
   * 
   * @param pStoreCreditInfo represents the store credit 
   * @param pPaymentStatus represents the status of the debit
   *                       transaction this credit is specifically refunding.
   * 
   * @return a <code>PaymentStatus</code> value
   */
  public StoreCreditStatus credit(StoreCreditInfo pStoreCreditInfo, PaymentStatus pPaymentStatus);

  //---------------------------------------------------------------------------
  /**
   * This method is called to do an offline credit, or "blind credit", to a store credit.  
   * 
   * @param pStoreCreditInfo represents the store credit
   * 
   * @return a <code>PaymentStatus</code> value
   */
  public StoreCreditStatus credit(StoreCreditInfo pStoreCreditInfo);

}
