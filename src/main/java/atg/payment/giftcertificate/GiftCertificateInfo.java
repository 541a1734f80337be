package atg.payment.giftcertificate;

import java.io.Serializable;

/**
 * This interface declares the methods which describe a gift certificate.
 * A class implementing this interface is expected to contain all
 * the information necessary to process a gift certificate.
 *
 */
public interface GiftCertificateInfo extends Serializable {
    /**
     * The CVS Version ID.
     */
    public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/payment/giftcertificate/GiftCertificateInfo.java#1 $$Change: 683854 $";

    /**
     * Return the profile id associated with the gift certificate
     *
     * @return a <code>String</code> value representing the profile associated with the gift certificate
     */
    public String getProfileId();

    /**
     * Return the gift certificate number.
     *
     * @return a <code>String</code> value representing the gift certificate number 
     */
    public String getGiftCertificateNumber();

    /**
     * Return the amount of the gift certificate
     *
     * @return a <code>double</code> the amount of the gift certificate
     */
    public double getAmount();

}
