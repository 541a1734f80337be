/*
 * Looks up the currency for a locale and makes it available to a page fragment. service reads the
 * "locale" request parameter and passes it to the configured PricingTools twice: once for the
 * international currency code and once for the local currency symbol. Both results become the
 * currencyCode and currencySymbol request parameters, and then the "output" open parameter is
 * rendered. When no locale is given, service only logs an error and renders nothing. pricingTools
 * must be set before service runs, because service calls it without checking.
 */
package atg.commerce.pricing;

import atg.core.util.ResourceUtils;
import atg.nucleus.naming.ParameterName;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

public class CurrencyCodeDroplet
  extends DynamoServlet
{
  //-----------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/CurrencyCodeDroplet.java#1 $$Change: 683854 $";

  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";

  /**
   * Loaded once for the class in the licensed default locale; service reads it only to build the
   * missing-locale error message.
   */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-----------------------------------
  // Input parameters
  private static final ParameterName LOCALE = ParameterName.getParameterName("locale");


  //-----------------------------------
  // Open parameters
  private static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  //-----------------------------------
  // Output parameters
  private static final String CURRENCYCODE = "currencyCode";
  private static final String CURRENCYSYMBOL = "currencySymbol";

  //-----------------------------------
  // property: pricingTools;
  PricingTools mPricingTools;

  //-----------------------------------
  /**
   * Get the value of property PricingTools
   * @beaninfo
   *   description: property PricingTools
   *   required: true
   */
  public PricingTools getPricingTools()
  {
    return mPricingTools;
  }

  //-----------------------------------
  /**
   * Set the new value of property PricingTools
   */
  public void setPricingTools(PricingTools pPricingTools)
  {
    mPricingTools = pPricingTools;
  }

  //-----------------------------------
  /**
   * Sets the currency code and currency symbol for the given locale
   * parameter and renders the output open parameter.
   **/
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    //-----------------------------------------------------------------------------------------------------------------

    // Locate the input parameter.
    Object locale = pRequest.getObjectParameter(LOCALE);
    String currencyCode = null;
    String currencySymbol = null;

    // Verify if the necessary parameter was passed in.
    if (locale != null)
    {
      // getting and setting the currencyCode parameter
      PricingTools pt = getPricingTools();
      // A Locale object goes to the Locale overloads, and any other value is cast to String and
      // goes to the String overloads.
      if ( locale instanceof Locale ) 
      {
        currencyCode = pt.getInternationalCurrencySymbol((Locale)locale);
        if (isLoggingDebug())
          logDebug(" Currency Code is " + currencyCode + " for locale " + locale);
        
        currencySymbol = pt.getCurrencySymbol((Locale)locale);
        if (isLoggingDebug())
          logDebug(" Currency Symbol is " + currencySymbol + " for locale " + locale);
      }
      else
      {
        currencyCode = pt.getInternationalCurrencySymbol((String)locale);
        if (isLoggingDebug())
          logDebug(" Currency Code is " + currencyCode + " for locale " + locale);
        
        currencySymbol = pt.getCurrencySymbol((String)locale);
        if (isLoggingDebug())
          logDebug(" Currency Symbol is " + currencySymbol + " for locale " + locale);
      }
   
      // Both values are set on the request before output renders, so the rendered body can read
      // them by name.
      pRequest.setParameter(CURRENCYCODE, currencyCode);
      pRequest.setParameter(CURRENCYSYMBOL, currencySymbol);
        
      // Output renders only on this path, so a request without a locale produces no output.
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    }
    else
    {
      if (isLoggingError())
      {
        // The parameter name fills the placeholder in the invalidInputParam message, so the log
        // names "locale" as the missing input.
        String args[] = { LOCALE.toString() };
        String errMsg = ResourceUtils.getMsgResource("invalidInputParam", MY_RESOURCE_NAME, sResourceBundle, args);
        logError(errMsg);
      }
      // Nothing is rendered and no exception is thrown; a missing locale shows up only in the
      // error log.
      return;
    }
    //-----------------------------------------------------------------------------------------------------------------
  }

}
