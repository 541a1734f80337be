package atg.payment.avs;

import atg.core.util.Address;

import java.io.Serializable;

/**
 * This is the interface for items requiring Address Verification Service
 **/

public interface AddressVerificationItem
  extends Serializable
{

  //-------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/avs/AddressVerificationItem.java#1 $" + // NOT TRANSLATABLE
    "$Change: 683854 $";  // NOT TRANSLATABLE

  /**
   * This method returns ShippingAddress
   */
  public Address getShippingAddress();

}
