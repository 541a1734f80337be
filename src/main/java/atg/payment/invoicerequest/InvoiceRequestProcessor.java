package atg.payment.invoicerequest;

import atg.payment.PaymentStatus;

/**
 * This interface provides the method to be called when a invoicerequest
 * transaction needs to be processed by the invoicerequest processor.
 *
 * @beaninfo
 *      description: Interface used to indicate classes which want to be
 *                   called to process payment by invoice request.
 */

public interface InvoiceRequestProcessor {
    // class version string
    public static final String CLASS_VERSION =
        "$Id: //product/DCS/version/10.1/Java/atg/payment/invoicerequest/InvoiceRequestProcessor.java#1 $$Change: 683854 $";

    /**
     * This method is called to authorize the transaction for a set
     * InvoiceRequest info.  In its simplest form, it involves knowing the customer
     * id and the authorization amount. If there is enough available credit for the
     * specified amount to be approved the customer's credit limit is decreased
     * by the authorized amount. Authorizing a transaction does not
     * make a debit against the acounts receivable.
     *
     * @param pInvoiceRequestInfo an <code>InvoiceRequestInfo</code> value containing all of the
     *                      information needed to authorize the transaction.
     * @return a <code>PaymentStatus</code> value
     *
     * @beaninfo
     *      description: This method is called to authorize the transaction for a
     *      set InvoiceRequest info.  In its simplest form, it involves knowing
     *      the customer id and the authorization amount. If there is enough
     *      available credit for the specified amount to be approved the
     *      customer's credit limit is decreased by the authorized amount.
     *      Authorizing a transaction does not make a debit in the accounts
     *      receivable.
     */
    public PaymentStatus authorize (InvoiceRequestInfo pInvoiceRequestInfo);

    /**
     * This method is called to debit the account receivable with the given
     *  amount of money. The credit available should be reduced by the specified
     *  amount also.  In its simplest form, it involves knowing the customer id
     *  and the amount to debit. If there is reference to an authorization code,
     *  debit of the authorized amount takes place.
     *
     * @param pInvoiceRequestInfo an <code>InvoiceRequestInfo</code> value containing all of the
     *                      information needed to do the debit.
     * @param pPaymentStatus a <code>PaymentStatus</code> value containing status and information 
     *                       from the original authorization
     * @return a <code>PaymentStatus</code> value
     *
     * @beaninfo
     *      description: This method is called to debit the account receivable
     *      with the given amount of money. The credit available should be
     *      reduced by the specified amount also.  In its simplest form, it
     *      involves knowing the customer id and the amount to debit. If there
     *      is reference to an authorization code, debit of the authorized
     *      amount takes place.
     */
    public PaymentStatus debit (InvoiceRequestInfo pInvoiceRequestInfo, PaymentStatus pPaymentStatus);

    /**
     * This method is called to does an offline credit/refund for the
     * set InvoiceRequest info.  This has the effect of increasing the credit available
     * for a customer, but not directly affecting the accounts receivable.
     *
     * WARNING: This style of call is not recommended for credits.
     *          If the credits don't line up with the debits, the difference will show
     *          up somewhere and the invoice request processing code will
     *          not be able to complain about it.
     *
     * @param pInvoiceRequestInfo an <code>InvoiceRequestInfo</code> value containing all of the
     *                      information needed to do the credit.
     * @param pPaymentStatus a <code>PaymentStatus</code> value containing status and information 
     *                       from the original authorization and/or debit
     * @return a <code>PaymentStatus</code> value
     *
     * @beaninfo
     *      description: This method is called to does an offline
     *      credit/refund for the set InvoiceRequest info.  This has the
     *      effect of increasing the credit available for a customer, but not
     *      directly affecting the accounts receivable.
     *      WARNING: This style of call is not recommended for credits.  If the
     *      credits don't line up with the debits, the difference will show up
     *      somewhere and the invoice request processing code will not be able to
     *      complain about it.
     */
    public PaymentStatus credit (InvoiceRequestInfo pInvoiceRequestInfo, PaymentStatus pPaymentStatus);


    /**
     * This method is called to does an blind offline credit/refund for the
     * set InvoiceRequest info.  This has the effect of increasing the credit available
     * for a customer, but not directly affecting the accounts receivable.
     *
     * @param pInvoiceRequestInfo an <code>InvoiceRequestInfo</code> value containing all of the
     *                      information needed to do the credit.
     * @return a <code>PaymentStatus</code> value
     *
     * @beaninfo
     *      description: This method is called to does a blind credit/refund for
     *      the set InvoiceRequest info.  This has the effect of increasing the
     *      credit available for a customer, but not directly affecting the
     *      accounts receivable.
     */
    public PaymentStatus credit (InvoiceRequestInfo pInvoiceRequestInfo);
}
