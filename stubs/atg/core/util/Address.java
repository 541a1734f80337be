// Stand-in for the server platform's address bean: a plain, observable, serializable address.
package atg.core.util;

import java.io.Serializable;
import java.util.Observable;

/**
 * A postal address. Setters notify observers so that a holder can follow changes.
 */
public class Address extends Observable implements Serializable {
  private String mFirstName;
  private String mMiddleName;
  private String mLastName;
  private String mAddress1;
  private String mAddress2;
  private String mCity;
  private String mCounty;
  private String mState;
  private String mPostalCode;
  private String mCountry;

  public String getFirstName() { return mFirstName; }
  public void setFirstName(String pFirstName) { mFirstName = pFirstName; changed("firstName"); }

  public String getMiddleName() { return mMiddleName; }
  public void setMiddleName(String pMiddleName) { mMiddleName = pMiddleName; changed("middleName"); }

  public String getLastName() { return mLastName; }
  public void setLastName(String pLastName) { mLastName = pLastName; changed("lastName"); }

  public String getAddress1() { return mAddress1; }
  public void setAddress1(String pAddress1) { mAddress1 = pAddress1; changed("address1"); }

  public String getAddress2() { return mAddress2; }
  public void setAddress2(String pAddress2) { mAddress2 = pAddress2; changed("address2"); }

  public String getCity() { return mCity; }
  public void setCity(String pCity) { mCity = pCity; changed("city"); }

  public String getCounty() { return mCounty; }
  public void setCounty(String pCounty) { mCounty = pCounty; changed("county"); }

  public String getState() { return mState; }
  public void setState(String pState) { mState = pState; changed("state"); }

  public String getPostalCode() { return mPostalCode; }
  public void setPostalCode(String pPostalCode) { mPostalCode = pPostalCode; changed("postalCode"); }

  public String getCountry() { return mCountry; }
  public void setCountry(String pCountry) { mCountry = pCountry; changed("country"); }

  /** Tells the observers which property changed. */
  protected void changed(String pPropertyName) {
    setChanged();
    notifyObservers(pPropertyName);
  }
}
