package atg.payment.avs;

import atg.core.util.Address;

import java.io.Serializable;

/**
 * This is the interface for PaymentGroups requiring Address Verification Service
 **/

public interface AddressVerificationInfo
  extends Serializable
{

  //-------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/avs/AddressVerificationInfo.java#1 $" + // NOT TRANSLATABLE
    "$Change: 683854 $";  // NOT TRANSLATABLE

  /**
   * This method returns PaymentId
   */
  public String getPaymentId();

  /**
   * In GenericAddressVerificationInfo both addresses and the items are null until set.
   */
  public Address getAddress1();

  public Address getAddress2();

  public AddressVerificationItem[] getAddressVerificationItems();

  /**
   * This reads one entry of the array returned by getAddressVerificationItems.
   */
  public AddressVerificationItem getAddressVerificationItem( int index );
}
