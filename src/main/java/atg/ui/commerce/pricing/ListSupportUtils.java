package atg.ui.commerce.pricing;

/**
 *
 * This class contains methods that are used to add and remove Escape characters from
 * items enclosed in strings which are either backed by JList, Context of list or any
 * component backed by list.
 *
 * @version $Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/ListSupportUtils.java#1 $
 */
public class ListSupportUtils {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/ListSupportUtils.java#1 $$Change: 683854 $";

  /**
   * This contains the character which is used as escape sequence.
   */
  static final char escapedEscapeChar = "\\".toCharArray()[0];

  /**
   * This represents string used as list delimiter.
   **/
  static final String delimiter = PricingConstants.RESOURCES.getString ( "delimiter" );

  /**
   * This would parse through the given string and look for list items which are delimited by the
   * list delimiter. If character used as list delimiter is found and is not preceeded with an escape
   * sequence then it will be considered being found an end of an item otherwise if its preceeded
   * with an escape or back slash then it would be treated as item data. If the character used as
   * list delimiter is found as an end of the item then all escape characters found in that list
   * item are removed and finally corresponding item is added to string array.
   *
   * @param pListOfItems This represents the list of item delimited by the specified delimiter as
   * string.
   **/
  public static String [] delimitedListToStringArray(String pListOfItems) {
    // Null in gives null out. An empty string gives an array holding one empty item.
    if (null == pListOfItems)
      return null;
    String [] listOfItems = null;

    // The lookbehind splits only on delimiters not preceded by a backslash. A limit of -1 keeps
    // trailing empty items. With a comma delimiter, "a\,b,c," gives "a\,b", "c" and "".
    listOfItems = pListOfItems.split("(?<!\\Q"+escapedEscapeChar+"\\E)" + delimiter, -1);

    String [] itemsWithoutEscapeChars = new String[listOfItems.length];
    //Clean up each items of escape character
    for ( int ii = 0 ; ii < listOfItems.length; ii++ ) {
      // Each item is unescaped and also trimmed, so surrounding whitespace is lost.
      itemsWithoutEscapeChars[ii] = removeEscapeChars(listOfItems[ii]);
    }
    return itemsWithoutEscapeChars;
  }

  /**
   * This method removes escape characters from the string and returns a buffer containing unescaped
   * value. This method loops through pToken character by character. If escape character "\\" is found
   * in pToken directly before the delimiter character, the rest of the characters are shifted left
   * over it and the freed last position is filled with a space, which is trimmed at the end.
   *
   * @param pToken This represents the token from which the escape character should be removed;
   * @return String pToken with escape character removed.
   **/
  public static String removeEscapeChars(String pToken){

    //If the argument token is null, return here.
    if ( null == pToken) {
      return null;
    }
    char[] chars = pToken.toCharArray();
    char c;
    // The loop stops one short of the end because it reads chars[k+1]. A trailing lone backslash
    // therefore stays.
    for ( int k = 0; k < chars.length - 1 ; k++ ) {
      c = chars[k];
      if ( c == escapedEscapeChar ){
        // Only a backslash directly before the delimiter character is dropped; other backslashes
        // are kept.
        if ( chars[k+1] == delimiter.toCharArray()[0] ) {
          for (int i = k+1; i < chars.length; i++) {
            chars[i-1] = chars[i];
          }
          // The shift leaves the last slot stale, so it is padded with a space for the trim to
          // remove. For example, "a\,b" becomes "a,b " and then "a,b".
          chars[chars.length-1] = ' ';
        }
      }
    }
    //The new string.
    return new String(chars).trim();
  }

  /**
   * This method adds escape characters to the string and returns escaped value. This method loops
   * through pToken character by character and if it finds delimiter char it replaces with two chars
   * i.e escaped char "\\" and delimiter char.
   *
   * @param pToken This represents the token from which the escape character should be added;
   *
   * @return String pToken with escape character added.
   **/
  public static String addEscapeChars(String pToken){

    if ( null == pToken ) {
      return null;
    }
    int escapeCharsNeeded = 0;
    int escapeCharsAdded  = 0;

    char[] chars = pToken.toCharArray();

    for ( int i = 0; i < chars.length; i++ ) {
      if ( chars[i] == delimiter.toCharArray()[0] ) {
        escapeCharsNeeded++;
      }
    }
    // With no delimiter present, the input is returned untouched and untrimmed, unlike the escaped
    // path.
    if ( escapeCharsNeeded == 0 ) {
      return pToken;
    }

    char newCharArrayWithEscapeChars[] = new char[pToken.length() + escapeCharsNeeded];
    int sourceIndex;

    // Each delimiter is written as a backslash plus the delimiter, and later characters move right
    // by the escapes added so far. For example, "a,b" becomes "a\,b".
    for ( int i = 0; ( i < chars.length ); i++ )  {
      if ( chars[i] == delimiter.toCharArray()[0] ) {
        sourceIndex = chars.length;
        for ( int k = chars.length + escapeCharsNeeded + escapeCharsAdded; k > ( i + ( escapeCharsNeeded + escapeCharsAdded ) ); k-- ) {
          sourceIndex--;
          newCharArrayWithEscapeChars[k - escapeCharsNeeded] = chars[sourceIndex];
        }
        newCharArrayWithEscapeChars[i+escapeCharsAdded]   = escapedEscapeChar;
        newCharArrayWithEscapeChars[i+escapeCharsAdded+1] = delimiter.toCharArray()[0];
        escapeCharsNeeded--;
        escapeCharsAdded++;
      } else {
        newCharArrayWithEscapeChars[i+escapeCharsAdded] = chars[i];
      }
    }
    // The trim also strips any leading or trailing whitespace of the original token.
    return new String (newCharArrayWithEscapeChars).trim();
  }
}
