package atg.payment.giftcertificate;

import atg.payment.PaymentStatus;

/**
 * This interface provides the method to be called when a gift certificate
 * authorization needs to be decreased.
 *
 * @see atg.payment.giftcertificate.GiftCertificateProcessor
 */
public interface DecreaseGiftCertificateAuthorizationProcessor {
    /**
     * The CVS Version ID.
     */
    public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/payment/giftcertificate/DecreaseGiftCertificateAuthorizationProcessor.java#1 $$Change: 683854 $";

    /**
     * This method is called to decrease the authorization for a gift
     * certificate.  In its simplest form, it involves knowing the gift
     * certificate number and the new authorization amount.
     *
     * @param pGiftCertificateInfo a <code>GiftCertificateInfo</code> value containing all of the
     *                      information needed to decrease the gift certificate authorization for 
     *                      this transaction.
     * @param pPaymentStatus a <code>PaymentStatus</code> value containing status and information 
     *                       from the original authorization
     */
    public GiftCertificateStatus decreaseAuthorization(GiftCertificateInfo pGiftCertificateInfo, 
                                                       PaymentStatus pPaymentStatus);

}
