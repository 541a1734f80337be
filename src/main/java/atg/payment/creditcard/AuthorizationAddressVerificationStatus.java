package atg.payment.creditcard;

import atg.service.dynamo.LangLicense;

import java.util.Hashtable;
import java.util.ResourceBundle;

//----------------------------------------------------------------------------
//
//Maps address verification (AVS) codes of a credit card payment result
//to their descriptions
//
//----------------------------------------------------------------------------

public abstract class AuthorizationAddressVerificationStatus implements CreditCardStatus

{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/AuthorizationAddressVerificationStatus.java#1 $$Change: 683854 $";

  //----------------------------------------------------------------------------

  /** Resource file from which to get credit card messages **/
  static final String RESOURCE_NAME = "atg.payment.creditcard.CreditCardResources";
  /**
   * The bundle is loaded once, when the class is first used, in the licensed default locale. A
   * missing bundle or key makes class initialization fail, so every instance breaks, not just one
   * lookup.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());


  /** the different codes AVS returns and their descriptions **/
  private static Hashtable mResult = new Hashtable(13);

  static {
    // Ten single-letter codes are registered. The descriptions are fixed in the load-time locale,
    // so later locale changes do not affect them.
    mResult.put("A", sResourceBundle.getString("resultA"));
    mResult.put("E", sResourceBundle.getString("resultE"));
    mResult.put("N", sResourceBundle.getString("resultN"));
    mResult.put("R", sResourceBundle.getString("resultR"));
    mResult.put("S", sResourceBundle.getString("resultS"));
    mResult.put("U", sResourceBundle.getString("resultU"));
    mResult.put("W", sResourceBundle.getString("resultW"));
    mResult.put("X", sResourceBundle.getString("resultX"));
    mResult.put("Y", sResourceBundle.getString("resultY"));
    mResult.put("Z", sResourceBundle.getString("resultZ"));
  }

  //-------------------------------------
  
  /**
   * Returns a descriptive value for a AVS code
   **/
  public String getAvsDescriptiveValue(String pAvsCode){
    // The lookup is case-sensitive, and unknown codes return null. The null check is needed
    // because Hashtable.get throws NullPointerException on a null key.
    if (pAvsCode != null) return (String) mResult.get(pAvsCode);
    else return null; 
  }

  //-----------------------------------------------------------------------------
}
