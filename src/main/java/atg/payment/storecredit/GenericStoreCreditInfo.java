package atg.payment.storecredit;

/**
 * A class to hold the information needed for a store credit processing.
 * 
 */
public class GenericStoreCreditInfo implements StoreCreditInfo {

    /**
     * The CVS Version ID.
     */
    public static String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/payment/storecredit/GenericStoreCreditInfo.java#1 $$Change: 683854 $";

    /**
     * The profile associated with the store credit info
     */
    private String mProfileId = null;

    public String getProfileId() { return mProfileId; }
    public void setProfileId(String pProfileId) { mProfileId = pProfileId; }

    
    /**
     * The number of the store credit
     */
    private String mStoreCreditNumber = null;

    /**
     * Stays null until set, and the setter stores any value, null included.
     */
    public String getStoreCreditNumber() { return mStoreCreditNumber; }
    public void setStoreCreditNumber(String pStoreCreditNumber) { mStoreCreditNumber = pStoreCreditNumber; }
    
    /**
     * The amount of the store credit
     */
    private double mAmount;

    /**
     * Amount is a primitive double, so it reads 0.0 until set; no sign or range check is made
     * here.
     */
    public double getAmount() { return mAmount; }
    public void setAmount(double pAmount) { mAmount = pAmount; }

}
