// Stand-in for the server platform's language setting: it picks the locale of message bundles.
package atg.service.dynamo;

import java.util.Locale;

/**
 * Gives the locale in which message bundles are loaded. It checks nothing.
 */
public class LangLicense {
  /** Returns the server's default locale. */
  public static Locale getLicensedDefault() {
    return Locale.getDefault();
  }
}
