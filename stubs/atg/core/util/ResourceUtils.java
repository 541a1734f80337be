// Stand-in for the server platform's resource bundle helpers.
package atg.core.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads resource bundles and formats their messages.
 */
public class ResourceUtils {
  /** Loads the named bundle in the default locale. */
  public static ResourceBundle getBundle(String pName) {
    return ResourceBundle.getBundle(pName);
  }

  /** Loads the named bundle in the given locale (the default one when null). */
  public static ResourceBundle getBundle(String pName, Locale pLocale) {
    return ResourceBundle.getBundle(pName, pLocale == null ? Locale.getDefault() : pLocale);
  }

  /** Returns the message of the key from the bundle. */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle) {
    return pBundle.getString(pKey);
  }

  /** Returns the message of the key from the bundle, its placeholders filled by the arguments. */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle,
                                      Object[] pArgs) {
    return MessageFormat.format(pBundle.getString(pKey), pArgs);
  }
}
