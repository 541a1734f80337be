/*
 * Backs an Address with a mutable repository item. Each getter reads the item's property of the
 * same name, and each setter writes that property and then passes its name to the inherited
 * changed call. No value is cached on this object, so a value written to the item by other code
 * shows up at the next get.
 */
package atg.commerce.order;

import atg.core.util.Address;
import atg.repository.MutableRepositoryItem;

/**
 * An address whose values are kept on a repository item: each property reads and writes the
 * item's property of the same name, and observers hear of each change.
 */
public class RepositoryAddress extends Address {

  /**
   * Holds every value of this address, so it must be non-null before any accessor runs.
   */
  private MutableRepositoryItem mRepositoryItem;

  public RepositoryAddress(MutableRepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * Returns the repository item that holds the address.
   */
  public MutableRepositoryItem getRepositoryItem() {
    return mRepositoryItem;
  }

  private String get(String pName) {
    // The cast expects each address property on the item to hold a String; any other type throws
    // ClassCastException.
    return (String) mRepositoryItem.getPropertyValue(pName);
  }

  private void set(String pName, String pValue) {
    // The item is written before changed is called, so code that reacts to the change reads the
    // new value through the getters.
    mRepositoryItem.setPropertyValue(pName, pValue);
    changed(pName);
  }

  public String getFirstName() { return get("firstName"); }
  public void setFirstName(String pFirstName) { set("firstName", pFirstName); }
  public String getMiddleName() { return get("middleName"); }
  public void setMiddleName(String pMiddleName) { set("middleName", pMiddleName); }
  public String getLastName() { return get("lastName"); }
  public void setLastName(String pLastName) { set("lastName", pLastName); }
  public String getAddress1() { return get("address1"); }
  public void setAddress1(String pAddress1) { set("address1", pAddress1); }
  public String getAddress2() { return get("address2"); }
  public void setAddress2(String pAddress2) { set("address2", pAddress2); }
  public String getCity() { return get("city"); }
  public void setCity(String pCity) { set("city", pCity); }
  public String getCounty() { return get("county"); }
  public void setCounty(String pCounty) { set("county", pCounty); }
  public String getState() { return get("state"); }
  public void setState(String pState) { set("state", pState); }
  public String getPostalCode() { return get("postalCode"); }
  public void setPostalCode(String pPostalCode) { set("postalCode", pPostalCode); }
  public String getCountry() { return get("country"); }
  public void setCountry(String pCountry) { set("country", pCountry); }
}
