/*
 * Checks splitting a comma-delimited list in which a backslash escapes a comma, and the escaping
 * that lets joined items split back the same.
 */
package atg.ui.commerce.pricing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Delimited lists with escaped delimiters. */
public class ListSupportUtilsTest {
  @Test
  public void aDelimitedListToAnArrayAndBack() {
    // The space after an unescaped comma is trimmed ("red, dark" gives "red"), an escaped comma
    // stays inside "dark, blue", and a trailing escaped comma keeps "green,".
    String[] items = ListSupportUtils.delimitedListToStringArray("red, dark\\, blue,green\\,");
    assertArrayEquals(new String[] { "red", "dark, blue", "green," }, items);
    StringBuilder list = new StringBuilder();
    for (String item : items)
      list.append(list.length() > 0 ? "," : "").append(ListSupportUtils.addEscapeChars(item));
    assertEquals("red,dark\\, blue,green\\,", list.toString());
  }

  @Test
  public void escapeRules() {
    assertArrayEquals(new String[] { "a", "", "" }, ListSupportUtils.delimitedListToStringArray("a,,"));
    // A backslash that is not before a comma is kept as it is.
    assertArrayEquals(new String[] { "a\\b" }, ListSupportUtils.delimitedListToStringArray("a\\b"));
    assertNull(ListSupportUtils.delimitedListToStringArray(null));
    assertEquals("a\\,b\\,c", ListSupportUtils.addEscapeChars("a,b,c"));
    // addEscapeChars keeps surrounding spaces, while removeEscapeChars trims them.
    assertEquals(" plain ", ListSupportUtils.addEscapeChars(" plain "));
    assertEquals("a,b", ListSupportUtils.removeEscapeChars(" a\\,b "));
  }
}
