package atg.payment;

import atg.core.util.ResourceUtils;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 * This class loads user resource bundles governed by product.
 */

public class UserMessage
{

  //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/payment/UserMessage.java#1 $" + // NOT TRANSLATABLE
	"$Change: 683854 $";  // NOT TRANSLATABLE
		    	    	      

  // MessageFormat cache

  static Hashtable sFormats = new Hashtable(89);
  /**
   * This field is static, so each constructor call replaces the bundle name for every user of the
   * class, and the static methods use the last name set.
   */
  static String mResourceBundle = null;
  
 
 // CONSTRUCTORS------------------------------

  public UserMessage (String pResourceBundle) {
    mResourceBundle = pResourceBundle;
  }

  // PUBLIC STATIC METHODS-------------------------------

  public static  ResourceBundle  getResourceBundle (Locale pLocale) throws MissingResourceException
  {
    // The bundle is looked up on every call and is not cached here.
    return  ResourceUtils.getBundle (mResourceBundle, pLocale);
  }

  /*
   * Utility method that simply returns a localized string 
   * found based on a key identifier
   */

  public static String getString (String pKey, Locale pLocale)
  {
    return  getResourceBundle (pLocale).getString (pKey);
  }


  public static MessageFormat getFormat (String pKey, Locale pLocale)
  {
    // formats are cached per bundle, key and locale
    String cacheKey = mResourceBundle + "|" + pKey + "|" + pLocale;
    // The cache key joins the bundle name, the key and the locale's string form, e.g.
    // "atg.payment.Messages|title|fr_FR", or "atg.payment.Messages|title|null" for a null locale.
    MessageFormat mf = (MessageFormat) sFormats.get (cacheKey);
    if (mf == null) {
      mf = new  MessageFormat (getString (pKey, pLocale));
      sFormats.put (cacheKey, mf);
    }
    return  (mf);
  }


  public static String format (String pKey, Object [] pParams, Locale pLocale)
  {
    return  getFormat (pKey, pLocale).format (pParams);
  }

  public static String format (String pKey, String pParam, Locale pLocale)
  {
    // The single argument fills placeholder {0} of the pattern.
    Object [] params  =  new Object [1];
    params [0] =  pParam;
    return  getFormat (pKey, pLocale).format (params);
  }


}
