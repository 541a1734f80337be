// Stand-in for the server platform's layered bundles: here, plain resource bundles.
package atg.core.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads resource bundles.
 */
public class LayeredResourceBundle {
  /** Loads the named bundle in the locale. */
  public static ResourceBundle getBundle(String pName, Locale pLocale) {
    return ResourceBundle.getBundle(pName, pLocale);
  }
}
