package atg.commerce.order.processor;

import atg.commerce.util.AddressValidatorImpl;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Address;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This component provides the default implementation of the
 * {@link ShippingAddrValidator} interface.  It validates shipping
 * addresses through <code>validateAddress</code>, using shipping
 * specific resource and error keys.
 *
 */
public class ShippingAddrValidatorImpl extends AddressValidatorImpl implements ShippingAddrValidator {
//-------------------------------------
// class version descriptive constant
//-------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/processor/ShippingAddrValidatorImpl.java#1 $$Change: 683854 $";

//-------------------------------------

  /** The resource bundle name form utilities */
  static final String USER_MSGS_RES_NAME = "atg.commerce.order.UserMessages";
  
  /** The local resource bundle */
  private static ResourceBundle sUserResourceBundle = 
    LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME, LangLicense.getLicensedDefault());

//-------------------------------------
  /**
   * Runs the set of tests for the necessary fields of the
   * to-be-shipped-to address, using the pId string as a prefix
   * for the errors.  If pLocale is null the licensed default
   * locale's resource bundle is used.
   */
  public void validateShippingAddress(Address pAddr, String pId, PipelineResult pResult, Locale pLocale)
  {
    ResourceBundle resourceBundle;
     
    // A null locale reuses the bundle loaded once at class initialisation for the licensed default
    // locale, so no lookup happens per call.
    if (pLocale == null)
    {
      resourceBundle = sUserResourceBundle; 
    }
    else
    {
      // A non-null locale looks up its bundle on every call; nothing is cached per locale here.
      resourceBundle = LayeredResourceBundle.getBundle(USER_MSGS_RES_NAME, pLocale);
    }

    // Both entry points end in the bundle overload, so error text is resolved the same way
    // whichever one the caller uses.
    validateShippingAddress(pAddr, pId, pResult, resourceBundle);  
  }

//-------------------------------------
  public void validateShippingAddress(Address pAddr, String pId, PipelineResult pResult, ResourceBundle pResources)
  {
    if(isLoggingDebug())
      logDebug("Validating shipping address of type "+pAddr.getClass().getName());
    
    // The maps are rebuilt on every call, so an overriding compileResourceAndErrorMaps takes
    // effect at once and no two validations share map instances.
    Map resourceAndErrorMaps = compileResourceAndErrorMaps();
       
    validateAddress(pAddr, pId, pResult, pResources, resourceAndErrorMaps);
    
  }
  
//-------------------------------------
  /**
   * Generate and return a Map containing two maps of 
   * generic error ids to the shipping specific resource
   * and error keys used by <code>validateAddress</code>
   * in AddressValidatorImpl.
   * Subclasses of this class, looking to add to these
   * maps can override this method, compile a new 
   * pair of maps and return a HashMap presenting 
   * them to the accessor method.
   */
    protected Map compileResourceAndErrorMaps(){   
      // Keys are the generic error ids. Values are the shipping-specific keys for the user-visible
      // text in the resource bundle.
      HashMap<String, String> resourceMap = new HashMap<String, String>();
      HashMap<String, String> errorMap = new HashMap<String, String>();
      HashMap resourceAndErrorMaps = new HashMap();
      
      resourceMap.put("FirstNameMissing","ShipFirstNameMissing");
      resourceMap.put("LastNameMissing","ShipLastNameMissing");
      resourceMap.put("Address1Missing","ShipAddressMissing");
      resourceMap.put("CityMissing","ShipCityMissing");
      resourceMap.put("CountyMissing","ShipCountyMissing");
      resourceMap.put("StateMissing","ShipStateMissing");
      resourceMap.put("PostalCodeMissing","ShipPostalCodeMissing");
      resourceMap.put("CountryMissing","ShipCountryMissing");
      resourceMap.put("PhoneNumberMissing","ShipPhoneNumberMissing");
      resourceMap.put("PhoneNumberInvalid","ShipPhoneNumberInvalid");
      resourceMap.put("EmailMissing","ShipEmailMissing");
      resourceMap.put("EmailInvalid","ShipEmailInvalid");
      resourceMap.put("FaxNumberMissing","ShipFaxNumberMissing");
      resourceMap.put("FaxNumberInvalid","ShipFaxNumberInvalid");

      // Values are the shipping-specific error ids. This map must carry the same fourteen generic
      // ids as resourceMap, so add or remove ids in both maps together.
      errorMap.put("FirstNameMissing","MissingShippingFirstName");
      errorMap.put("LastNameMissing","MissingShippingLastName");
      errorMap.put("Address1Missing","MissingShippingAddress");
      errorMap.put("CityMissing","MissingShippingCity");
      errorMap.put("CountyMissing","MissingShippingCounty");
      errorMap.put("StateMissing","MissingShippingState");
      errorMap.put("PostalCodeMissing","MissingShippingPostalCode");
      errorMap.put("CountryMissing","MissingShippingCountry");
      errorMap.put("PhoneNumberMissing","MissingShippingPhoneNumber");
      errorMap.put("PhoneNumberInvalid","InvalidShippingPhoneNumber");
      errorMap.put("EmailMissing","MissingShippingEmail");
      errorMap.put("EmailInvalid","InvalidShippingEmail");
      errorMap.put("FaxNumberMissing","MissingShippingFaxNumber");
      errorMap.put("FaxNumberInvalid","InvalidShippingFaxNumber");

      // A subclass that builds its own maps must return them under these same two keys.
      resourceAndErrorMaps.put("resourceMapKey",resourceMap);
      resourceAndErrorMaps.put("errorMapKey",errorMap);
      
      return resourceAndErrorMaps;
    }
}
