/*
 * Checks that numbers typed in the default locale parse into the requested numeric type, and
 * checks the messages for bad or oversized input. The UsLocale rule starts each test in the US
 * locale and restores the previous default afterwards, so the locale switches in these tests do
 * not leak.
 */
package atg.ui.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;

/** Numbers typed in the user's locale. */
public class NumberUtilsTest {
  @Rule
  public UsLocale mLocale = new UsLocale();

  @Test
  public void parsesANumberInTheUsersLocaleAsTheAskedType() {
    assertEquals(1234, NumberUtils.parseValue("1,234", Integer.class));
    assertEquals(1234.5, NumberUtils.parseValue("1,234.5", Double.class));
    // The expected value is the Long 1000L, not a Double, even though Double was asked for.
    assertEquals(1000L, NumberUtils.parseValue("1,000", Double.class));
    // A primitive class such as float.class is accepted like its wrapper.
    assertEquals(2.5f, NumberUtils.parseValue("2.5", float.class));
    assertEquals(-7L, NumberUtils.parseValue("-7", Long.class));
    assertEquals((short) 12, NumberUtils.parseValue("12", Short.class));
    Locale.setDefault(Locale.GERMANY);
    assertEquals(1234.5, NumberUtils.parseValue("1.234,5", Double.class));
    Locale.setDefault(new Locale("ru", "RU"));
    // The Russian locale groups digits with a no-break space, U+00A0.
    assertEquals(1234, NumberUtils.parseValue("1\u00a0234", Integer.class));
  }

  /** The message of the error of parsing the value as the type. */
  static String error(String pValue, Class<?> pType) {
    // fail() throws an AssertionError, which this catch does not take, so the return null only
    // satisfies the compiler.
    try {
      NumberUtils.parseValue(pValue, pType);
      fail();
      return null;
    } catch (NumberFormatException e) {
      return e.getMessage();
    }
  }

  @Test
  public void badOrTooLargeInputIsRejected() {
    // In the US locale "12,34" has a misplaced grouping comma and is rejected, not read as 1234.
    // "1.5" has a fraction that a Long cannot hold.
    assertEquals("The value 12,34 is not a valid number.", error("12,34", Integer.class));
    assertEquals("The value 1.5 is not a valid number.", error("1.5", Long.class));
    assertEquals("The value - is not a valid number.", error("-", Double.class));
    // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647) and 40000 is above the short
    // maximum (32,767), so both are reported as too large rather than invalid. The message repeats
    // the input as it was typed.
    assertEquals("The value 3,000,000,000 is too large.", error("3,000,000,000", Integer.class));
    assertEquals("The value 40000 is too large.", error("40000", short.class));
  }
}
