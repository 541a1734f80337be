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

  /** True for null or the empty string. */
  public static boolean isEmpty(String pString) {
    return pString == null || pString.length() == 0;
  }
}
