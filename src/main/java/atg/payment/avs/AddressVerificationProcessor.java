package atg.payment.avs;

/**
 * Address Verification Service
 **/

public interface AddressVerificationProcessor
{

  //-------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/avs/AddressVerificationProcessor.java#1 $" + // NOT TRANSLATABLE
    "$Change: 683854 $";  // NOT TRANSLATABLE

  /**
   * The returned status extends PaymentStatus, so its success flag and error message carry the
   * outcome.
   */
  public AddressVerificationStatus verifyAddress( AddressVerificationInfo pInfo );
}
