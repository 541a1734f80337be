package atg.payment.giftcertificate;

import atg.payment.PaymentStatus;

import java.util.Date;

/**
 * This interface defines additional status for payments
 * made with gift certificates.
 *
 */
public interface GiftCertificateStatus extends PaymentStatus {
    //-------------------------------------
    // class version string
    //-------------------------------------
    public static final String CLASS_VERSION =
        "$Id: //product/DCS/version/10.1/Java/atg/payment/giftcertificate/GiftCertificateStatus.java#1 $$Change: 683854 $";
    
    /**
     * Returns the authorization expiration date.
     *
     * @return a <code>Date</code> value
     */
    public Date getAuthorizationExpiration();
    
}
