package atg.commerce.search;

import atg.repository.search.MetaProperty;
import atg.repository.search.MetaPropertyValueFormatter;
import atg.service.dynamo.LangLicense;
import atg.servlet.ServletUtil;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The PriceMetaPropertyValueFormatter class is for showing results of querying by price as formatted currency.
 */

public class PriceMetaPropertyValueFormatter implements MetaPropertyValueFormatter {

  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/PriceMetaPropertyValueFormatter.java#1 $$Change: 683854 $";

  /**
   * @param pProperty a property name value
   * @param pLocale a locale value
   * @param pValue a string value
   * @return String
   */
  public String formatDisplayValue(MetaProperty pProperty, Locale pLocale, String pValue) {
    Locale locale = null;
    String displayValue;

    // Without a property the raw value is returned unformatted.
    if (pProperty == null) {
      return pValue;
    }

    locale = determineLocale(pLocale);
    // Formats as currency for the chosen locale. For example, "12.5" under Locale.US gives
    // "$12.50".
    NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(locale);
    try {
      displayValue = currencyFormatter.format(new Double(pValue));
    }
    catch (NumberFormatException e) {
      // A value that is not a number is shown as it was given.
      displayValue = pValue;
    }
    return displayValue;
  }

  /**
   * @param pLocale a locale value
   * @return Locale
   */
  private Locale determineLocale(Locale pLocale) {
    // The locale comes from the argument, then the request user's locale, then the licensed
    // default.
    Locale locale = pLocale;

    if (locale == null) {
      // try to get the Locale for the request from the ServletUtil class
      locale = ServletUtil.getUserLocale();
    }
    if (locale == null) {
      // there was no Locale in the request, so use the default one for the site
      locale = LangLicense.getLicensedDefault();
    }
    return locale;
  }





}
