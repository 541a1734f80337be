/*
 * Checks the shipping address validator, which adds one error to a pipeline result for each
 * missing required field of an address. Each error key joins the shipping group id with a
 * MissingShipping field name. The messages come from a locale bundle with the group id filled in.
 * One result collects the errors of successive calls in call order.
 */
package atg.commerce.order.processor;

import static org.junit.Assert.*;

import atg.core.util.Address;
import atg.service.pipeline.PipelineResult;

import java.util.Locale;

import org.junit.Test;

public class ShippingAddrValidatorImplTest {

  /**
   * Fills name, street and country, so only the city and postal code passed in can be missing.
   */
  static Address address(String pCity, String pPostalCode) {
    Address address = new Address();
    address.setFirstName("Ann");
    address.setLastName("Lee");
    address.setAddress1("1 Main St");
    address.setCity(pCity);
    address.setPostalCode(pPostalCode);
    address.setCountry("US");
    return address;
  }

  @Test
  public void eachMissingFieldIsReportedWithItsMessage() {
    PipelineResult result = new PipelineResult();
    // A city of only spaces counts as missing, just like a null postal code, which gives two keys
    // in field order.
    new ShippingAddrValidatorImpl().validateShippingAddress(address("  ", null), "sg1", result, Locale.ENGLISH);
    assertArrayEquals(new Object[] { "sg1MissingShippingCity", "sg1MissingShippingPostalCode" }, result.getErrorKeys());
    assertEquals("Shipping group sg1: the city of the shipping address is missing.", result.getError("sg1MissingShippingCity"));
  }

  @Test
  public void errorsOfSeveralGroupsInOneResultAreAllKept() {
    ShippingAddrValidatorImpl validator = new ShippingAddrValidatorImpl();
    PipelineResult result = new PipelineResult();
    validator.validateShippingAddress(address(null, "10001"), "sg-a", result, Locale.ENGLISH);
    // The calls for sg-a and sg-b share one result, so its keys are sg-a's one error followed by
    // sg-b's two.
    validator.validateShippingAddress(address(null, null), "sg-b", result, Locale.ENGLISH);
    assertArrayEquals(new Object[] { "sg-aMissingShippingCity", "sg-bMissingShippingCity", "sg-bMissingShippingPostalCode" },
                      result.getErrorKeys());
    assertEquals("Shipping group sg-a: the city of the shipping address is missing.", result.getError("sg-aMissingShippingCity"));
  }

  @Test
  public void aCompleteAddressPassesWithTheDefaultBundle() {
    Address address = new Address();
    // Sets each of the six fields to x through its setter by reflection; a missing setter fails
    // the test.
    for (String field : new String[] { "FirstName", "LastName", "Address1", "City", "PostalCode", "Country" }) {
      try {
        Address.class.getMethod("set" + field, String.class).invoke(address, "x");
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }
    PipelineResult result = new PipelineResult();
    // With a null locale the validator uses its default bundle, and a complete address adds no
    // error.
    new ShippingAddrValidatorImpl().validateShippingAddress(address, "sg1", result, (Locale) null);
    assertFalse(result.hasErrors());
  }
}
