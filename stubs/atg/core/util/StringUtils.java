// Stand-in for the server platform's string helpers.
package atg.core.util;

/**
 * String helpers.
 */
public class StringUtils {
  /** Returns the string without its white space. */
  public static String removeWhiteSpace(String pString) {
    return pString.replaceAll("\\s", "");
  }

  /** Returns the string without its last dot and what follows it; a string without a dot as it is. */
  public static String removeExtension(String pString) {
    if (pString == null || pString.lastIndexOf('.') < 0)
      return pString;
    return pString.substring(0, pString.lastIndexOf('.'));
  }

  /** True for null or the empty string. */
  public static boolean isEmpty(String pString) {
    return pString == null || pString.length() == 0;
  }
}
