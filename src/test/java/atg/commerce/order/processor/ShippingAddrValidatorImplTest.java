package atg.commerce.order.processor;

import static org.junit.Assert.*;

import atg.core.util.Address;
import atg.service.pipeline.PipelineResult;

import java.util.Locale;

import org.junit.Test;

public class ShippingAddrValidatorImplTest {

  @Test
  public void eachMissingFieldIsReportedWithItsMessage() {
    Address address = new Address();
    address.setFirstName("Ann");
    address.setLastName("Lee");
    address.setAddress1("1 Main St");
    address.setCity("  ");
    address.setCountry("US");
    PipelineResult result = new PipelineResult();
    new ShippingAddrValidatorImpl().validateShippingAddress(address, "sg1", result, Locale.ENGLISH);
    assertArrayEquals(new Object[] { "MissingShippingCity", "MissingShippingPostalCode" }, result.getErrorKeys());
    assertEquals("Shipping group sg1: the city of the shipping address is missing.", result.getError("MissingShippingCity"));
  }

  @Test
  public void aCompleteAddressPassesWithTheDefaultBundle() {
    Address address = new Address();
    for (String field : new String[] { "FirstName", "LastName", "Address1", "City", "PostalCode", "Country" }) {
      try {
        Address.class.getMethod("set" + field, String.class).invoke(address, "x");
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }
    PipelineResult result = new PipelineResult();
    new ShippingAddrValidatorImpl().validateShippingAddress(address, "sg1", result, (Locale) null);
    assertFalse(result.hasErrors());
  }
}
