package atg.payment.giftcertificate;

/**
 * A class to hold the information needed for a gift certificate processing.
 * 
 */
public class GenericGiftCertificateInfo implements GiftCertificateInfo {

    /**
     * The CVS Version ID.
     */
    public static String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/payment/giftcertificate/GenericGiftCertificateInfo.java#1 $$Change: 683854 $";

    /**
     * The profile associated with the gift certificate info
     */
    private String mProfileId = null;

    public String getProfileId() { return mProfileId; }
    public void setProfileId(String pProfileId) { mProfileId = pProfileId; }

    
    /**
     * The number of the gift certificate
     */
    private String mGiftCertificateNumber = null;

    /**
     * Stays null until set, and the setter stores any value, null included, unchecked.
     */
    public String getGiftCertificateNumber() { return mGiftCertificateNumber; }
    public void setGiftCertificateNumber(String pGiftCertificateNumber) { mGiftCertificateNumber = pGiftCertificateNumber; }
    
    /**
     * The amount of the gift certificate
     */
    private double mAmount;

    /**
     * Amount is a primitive double, so it reads 0.0 until set; no sign or range check is made
     * here.
     */
    public double getAmount() { return mAmount; }
    public void setAmount(double pAmount) { mAmount = pAmount; }

}
