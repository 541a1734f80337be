/*
 * Tests for small payment records and helpers: descriptive text for AVS codes, message formatting
 * from a named resource bundle, indexed getters on tax request records, and equality of address
 * verification cache keys.
 */
package atg.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import atg.core.util.Address;
import atg.payment.avs.AddressVerificationCacheKey;
import atg.payment.creditcard.AuthorizationAddressVerificationStatus;
import atg.payment.tax.ShippingDestination;
import atg.payment.tax.ShippingDestinationImpl;
import atg.payment.tax.TaxRequestInfoImpl;
import atg.payment.tax.TaxableItem;
import atg.payment.tax.TaxableItemImpl;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class PaymentRecordsTest {

  /**
   * Concrete subclass that stubs every transaction getter with empty values, so that only the
   * inherited descriptive-value lookup is exercised.
   */
  static class AvsStatus extends AuthorizationAddressVerificationStatus {
    public Date getAuthorizationExpiration() { return null; }
    public String getAvsCode() { return null; }
    public String getAvsDescriptiveResult() { return null; }
    public String getTransactionId() { return null; }
    public double getAmount() { return 0; }
    public boolean getTransactionSuccess() { return false; }
    public String getErrorMessage() { return null; }
    public Date getTransactionTimestamp() { return null; }
  }

  @Test
  public void avsCodesHaveTheirText() {
    AvsStatus status = new AvsStatus();
    assertEquals("Address and five-digit postal code match", status.getAvsDescriptiveValue("Y"));
    assertEquals("Neither address nor postal code matches", status.getAvsDescriptiveValue("N"));
    // An unknown code and a null code both give null.
    assertNull(status.getAvsDescriptiveValue("Q"));
    assertNull(status.getAvsDescriptiveValue(null));
  }

  @Test
  public void messagesFormatKeysOfANamedBundle() {
    Message message = new Message("atg.payment.TestMessages");
    // An argument array fills both placeholders. A single argument fills only the first, leaving
    // "{1}" as literal text.
    assertEquals("Hello Ann, you owe 5", message.format("greeting", new Object[] { "Ann", 5 }));
    assertEquals("Hello Bob, you owe {1}", message.format("greeting", "Bob"));
    // The constructed UserMessage is discarded, and the static format call that follows is
    // expected to use the bundle it names.
    new UserMessage("atg.payment.TestMessages");
    assertEquals("Hello Cy, you owe 7", UserMessage.format("greeting", new Object[] { "Cy", 7 }, Locale.ENGLISH));
  }

  @Test
  public void taxRecordsIndexedGetters() {
    TaxableItemImpl item = new TaxableItemImpl();
    ShippingDestinationImpl destination = new ShippingDestinationImpl();
    destination.setTaxableItems(new TaxableItem[] { item });
    TaxRequestInfoImpl request = new TaxRequestInfoImpl();
    // The indexed getters return null, rather than throwing, for an index past the array or when
    // no array has been set.
    assertNull(request.getShippingDestination(0));
    request.setShippingDestinations(new ShippingDestination[] { destination });
    assertEquals(destination, request.getShippingDestination(0));
    assertNull(request.getShippingDestination(1));
    assertEquals(item, destination.getTaxableItem(0));
    assertNull(destination.getTaxableItem(1));
  }

  @Test
  public void cacheKeysCompareAddressFields() {
    Address address = new Address();
    address.setAddress1("1 Main St");
    address.setAddress2("Suite 4");
    address.setCity("Springfield");
    address.setPostalCode("12345");
    AddressVerificationCacheKey key = new AddressVerificationCacheKey(address);
    // The address has address2 "Suite 4", yet the two keys compare equal, so address2 plays no
    // part in equality. The key built from the address matches the five-argument one with the
    // first line, postal code and city.
    AddressVerificationCacheKey same = new AddressVerificationCacheKey("1 Main St", "12345", "Springfield", null, null);
    assertEquals(key, same);
    // Equal keys must also share a hash code. A non-null fourth field, or a different first line,
    // makes the keys unequal.
    assertEquals(key.hashCode(), same.hashCode());
    assertNotEquals(key, new AddressVerificationCacheKey("1 Main St", "12345", "Springfield", "IL", null));
    assertNotEquals(key, new AddressVerificationCacheKey("2 Main St", "12345", "Springfield", null, null));
  }
}
