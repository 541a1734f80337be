// Stand-in for the server platform's request helpers: the locale of the current user.
package atg.servlet;

import java.util.Locale;

/**
 * Helpers over the current request.
 */
public class ServletUtil {
  /** Returns the locale of the current user: with no request under way, the server's default. */
  public static Locale getUserLocale() {
    return Locale.getDefault();
  }
}
