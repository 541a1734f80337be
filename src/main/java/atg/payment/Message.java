package atg.payment;

import atg.core.util.ResourceUtils;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 * This class loads user resource bundles governed by product.
 */

public class Message
{

  //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/payment/Message.java#1 $" + // NOT TRANSLATABLE
	"$Change: 683854 $";  // NOT TRANSLATABLE
		    	    	      

  // ResourceBundle instance variable cache

  private ResourceBundle sResourceBundle = null;
  /**
   * Formats are cached per key only, because every instance reads a single bundle.
   */
  Hashtable sFormats = new Hashtable(89);
  String mResourceBundle = null;
  
 // CONSTRUCTORS------------------------------

  public Message (String pResourceBundle) {
    mResourceBundle = pResourceBundle;
  }

  // PUBLIC INSTANCE METHODS-------------------------------

  public ResourceBundle  getResourceBundle () throws MissingResourceException
  {
    // The bundle is loaded on first use and kept for the life of this instance. If the lookup
    // throws, the field stays null and the next call tries again.
    if (sResourceBundle == null) {
      sResourceBundle = ResourceUtils.getBundle (mResourceBundle);
    }
    return  sResourceBundle;
  }

  /*
   * Utility method that simply returns a localized string 
   * found based on a key identifier
   */

  public String getString (String pKey)
  {
    // An unknown key makes ResourceBundle.getString throw MissingResourceException.
    return  this.getResourceBundle ().getString (pKey);
  }
  
  public  MessageFormat getFormat (String pKey)
  {
    MessageFormat mf = (MessageFormat) sFormats.get (pKey);
    if (mf == null) {
      mf = new MessageFormat( this.getResourceBundle().getString(pKey));
      sFormats.put (pKey, mf);
    }
    return  (mf);
  }


  public String format (String pKey, Object [] pParams)
  {
    return this.getFormat (pKey).format (pParams);
  }

  public String format (String pKey, String pParam)
  {
    // The single argument fills placeholder {0} of the pattern.
    Object [] params  =  new Object[1];
    params [0] = pParam;
    return this.getFormat (pKey).format (params);
  }


}
