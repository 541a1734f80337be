/*
 * Settable holder for the payment id, two addresses and the verification items, exposed through
 * the AddressVerificationInfo getters that an AddressVerificationProcessor's verifyAddress
 * receives. All four fields start null and are filled only through the setters.
 */
package atg.payment.avs;

import atg.core.util.Address;

/**
 * This is the impl of address info that needs to pass through the infrastructure.
 **/

public class GenericAddressVerificationInfo
	implements AddressVerificationInfo
{

  //-------------------------------------
  /**
   * Class version string
   */
 public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/avs/GenericAddressVerificationInfo.java#1 $" + // NOT TRANSLATABLE
    "$Change: 683854 $";  // NOT TRANSLATABLE


  private String mPaymentId = null;
  public String getPaymentId() {
    return mPaymentId;
  }
  
  public void setPaymentId(String pPaymentId) {
    this.mPaymentId = pPaymentId;
  }


  private Address mAddress1 = null;
  public Address getAddress1() {
    return mAddress1;
  }
  
  public void setAddress1(Address pAddress1) {
    this.mAddress1 = pAddress1;
  }

  private Address mAddress2 = null;
  public Address getAddress2() {
    return mAddress2;
  }
  
  public void setAddress2(Address pAddress2) {
    this.mAddress2 = pAddress2;
  }

  private AddressVerificationItem[] mAddressVerificationItems = null;
  public AddressVerificationItem[] getAddressVerificationItems() {
    return mAddressVerificationItems;
  }
  
  /**
   * The array reference is stored as given, so this object and the caller share the same array.
   */
  public void setAddressVerificationItems(AddressVerificationItem[] pAddressVerificationItems) {
    mAddressVerificationItems = pAddressVerificationItems;
  }

  public AddressVerificationItem getAddressVerificationItem( int index )
  {
    // Indexes the stored array directly with no check. An index outside 0 to length-1 throws
    // ArrayIndexOutOfBoundsException, and a call before setAddressVerificationItems throws
    // NullPointerException.
    return mAddressVerificationItems[index];
  }

}
