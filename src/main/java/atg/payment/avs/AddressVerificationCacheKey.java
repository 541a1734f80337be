package atg.payment.avs;

import atg.core.util.Address;

/**
 * This is the key for Address verification cache
 **/

public class AddressVerificationCacheKey
{

  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/avs/AddressVerificationCacheKey.java#1 $" + // NOT TRANSLATABLE
    "$Change: 683854 $";  // NOT TRANSLATABLE

  //-------------------------------------
  private String mAddress;

  /**
   * returns the address to be used in the key
   */
  public String getAddress()
  {
    return  mAddress;
  }

  //-------------------------------------
  private String mCity;

  /**
   * returns the city to be used in the key
   */
  public String getCity()
  {
    return  mCity;
  }

  //-------------------------------------
  private String mState;

  /**
   * returns the state to be used in the key
   */
  public String getState()
  {
    return  mState;
  }

  //-------------------------------------
  private String mPostalCode;

  /**
   * returns the postal code to be used in the key
   */
  public String getPostalCode()
  {
    return  mPostalCode;
  }

  //-------------------------------------
  private String mCountry;

  /**
   * returns the country to be used in the key
   */
  public String getCountry()
  {
    return  mCountry;
  }

  //-------------------------------------
  // Constructors
  //-------------------------------------
  public AddressVerificationCacheKey(Address pAddress)
  {
    // Only address line 1 goes into the key, so addresses differing only in line 2 give equal
    // keys. A null pAddress throws NullPointerException.
    mAddress = pAddress.getAddress1();
    mPostalCode = pAddress.getPostalCode();
    mCity = pAddress.getCity();
    mState = pAddress.getState();
    mCountry = pAddress.getCountry();
  }

  //-------------------------------------
  public AddressVerificationCacheKey(
    String pAddress,
    String pPostalCode,
    String pCity,
    String pState,
    String pCountry)
  {
    mAddress = pAddress;
    mPostalCode = pPostalCode;
    mCity = pCity;
    mState = pState;
    mCountry = pCountry;
  }

  //--------------------------------------------
  // Overrides of Object Methods
  //--------------------------------------------

  /**
   * Calculate the hash code from the values of all address fields.
   * @return an int value to be used as a hashcode
   */
  @Override
  public int hashCode()
  {
    // Each non-null field's hash is scaled by 1, 10, 100, 1000 or 10000 and summed; null fields
    // add 0 and int overflow simply wraps. For example, an address hash of 5 and a postal code
    // hash of 3 give 5 + 10*3 = 35. Equal keys give equal codes because equals compares the same
    // five fields.
    int code  =  0;
    if (getAddress() != null)
      code += getAddress().hashCode();
    if (getPostalCode() != null)
      code += (10 * getPostalCode().hashCode());
    if (getCity() != null)
      code += (100 * getCity().hashCode());
    if (getState() != null)
      code += (1000 * getState().hashCode());
    if (getCountry() != null)
      code += (10000 * getCountry().hashCode());

    return  code;
  }

  /**
   * Compare two AddressVerificationCacheKeys based on their address
   * @param pObject another AddressVerificationCacheKey object
   * @return true if the AddressVerificationCacheKey are equal, false otherwise
   */
  @Override
  public boolean equals(Object pObject)
  {
    // Each field matches when both sides are null or both are equal strings. A subclass instance
    // passes the instanceof test.
    if (pObject == this)
      return  true;
    if (pObject instanceof AddressVerificationCacheKey)
    {
      AddressVerificationCacheKey key  =  (AddressVerificationCacheKey) pObject;
      if (getAddress() != null && !getAddress().equals(key.getAddress()))
        return  false;
      if (getAddress() == null && key.getAddress() != null)
        return  false;
      if (getPostalCode() != null && !getPostalCode().equals(key.getPostalCode()))
        return  false;
      if (getPostalCode() == null && key.getPostalCode() != null)
        return  false;
      if (getCity() != null && !getCity().equals(key.getCity()))
        return  false;
      if (getCity() == null && key.getCity() != null)
        return  false;
      if (getCountry() != null && !getCountry().equals(key.getCountry()))
        return  false;
      if (getCountry() == null && key.getCountry() != null)
        return  false;
      if (getState() != null && !getState().equals(key.getState()))
        return  false;
      if (getState() == null && key.getState() != null)
        return  false;
      return  true;
    }
    return  false;
  }

  /**
   * Obtain a String representation of this object (all address fields)
   * @return a String representation
   */
  @Override
  public String toString()
  {
    // The printed order is address, postal code, city, country, state, which differs from the
    // constructor's parameter order.
    return  "[ " + getAddress() + ", "
      + getPostalCode() + ", "
      + getCity() + ", "
      + getCountry() + ", "
      + getState() + " ]";
  }

}
