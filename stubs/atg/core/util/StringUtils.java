// Stand-in for the server platform's string helpers.
package atg.core.util;

/**
 * Helpers over strings.
 */
public class StringUtils {
  /** Returns the string without its last dot and what follows it; a string without a dot as it is. */
  public static String removeExtension(String pString) {
    if (pString == null || pString.lastIndexOf('.') < 0)
      return pString;
    return pString.substring(0, pString.lastIndexOf('.'));
  }
}
