package atg.payment.avs;

import atg.payment.PaymentStatus;

/**
 * This is the marker interface for AddressVerification Status Info
 **/

public interface AddressVerificationStatus
  extends PaymentStatus
{

  //-------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/avs/AddressVerificationStatus.java#1 $" + // NOT TRANSLATABLE
    "$Change: 683854 $";  // NOT TRANSLATABLE

}
