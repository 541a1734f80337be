package atg.payment.storecredit;

import atg.payment.PaymentStatus;

/**
 * This interface provides the method to be called when a store
 * credit authorization needs to be decreased.
 * 
 * @see atg.payment.storecredit.StoreCreditProcessor
 */
public interface DecreaseStoreCreditAuthorizationProcessor {
	/**
	 * The CVS Version ID.
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/payment/storecredit/DecreaseStoreCreditAuthorizationProcessor.java#1 $$Change: 683854 $";

	/**
	 * This method is called to decrease the authorization for a
	 * store credit.  In its simplest form, it involves knowing the
	 * store credit account number and the authorization amount.
	 * 
	 * @param pStoreCreditInfo
	 *            a <code>StoreCreditInfo</code> value containing all of the
	 *            information needed to authorize the transaction.
	 * @param pPaymentStatus
	 *            a <code>PaymentStatus</code> value containing status and information
	 *            from the original authorization, allowing this code to lookup what
	 *            it needs from the store credit processor.
	 * @return a <code>PaymentStatus</code> value
	 */
	public StoreCreditStatus decreaseAuthorization(StoreCreditInfo pStoreCreditInfo,
			PaymentStatus pPaymentStatus);

}
