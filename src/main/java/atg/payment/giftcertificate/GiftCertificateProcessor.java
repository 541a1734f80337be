package atg.payment.giftcertificate;

import atg.payment.PaymentStatus;

/**
 * This interface provides the method to be called when a gift certificate
 * transaction needs to be processed by the gift certificate processor.
 *
 */
public interface GiftCertificateProcessor {
    /**
     * The CVS Version ID.
     */
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/payment/giftcertificate/GiftCertificateProcessor.java#1 $$Change: 683854 $";

    /**
     * This method is called to authorize the transaction for a set gift certificate info.  In its simplest form, it involves knowing the gift certificate account number and the authorization amount.
     *
     * @param pGiftCertificateInfo a <code>GiftCertificateInfo</code> value containing all of the information needed to authorize the transaction.
     */
    public GiftCertificateStatus authorize(GiftCertificateInfo pGiftCertificateInfo);

    /**
     * Expire a previously established authorization for a transaction using a specified account number
     *
     * @param pGiftCertificateInfo a <code>GiftCertificateInfo</code> value containing all of the information needed to authorize the transaction.
     */
    public GiftCertificateStatus expireAuthorization(GiftCertificateInfo pGiftCertificateInfo);

    /**
     * This method is called to debit a gift certificate for a given transaction. In its simplest form, it involves knowing the gift certificate account number, the amount to debit, and the transaction ID from the authorization reply.
     *
     * @param pGiftCertificateInfo represents the gift certificate
     * @param pPaymentStatus represents the status of the debit transaction
     */
    public GiftCertificateStatus debit(GiftCertificateInfo pGiftCertificateInfo, PaymentStatus pPaymentStatus);

    /**
     * This method is called to does an offline credit/refund to the specified gift certificate.  
     *
     * @param pGiftCertificateInfo represents the gift certificate
     * @param pPaymentStatus represents the status of the debit
     *                       transaction this credit is specifically refunding.
     */
    public GiftCertificateStatus credit(GiftCertificateInfo pGiftCertificateInfo, PaymentStatus pPaymentStatus);

    /**
     * This method is called to do an offline credit, or "blind credit", to a gift certificate. 
     *
     * @param pGiftCertificateInfo represents the gift certificate
     */
    public GiftCertificateStatus credit(GiftCertificateInfo pGiftCertificateInfo);

}
