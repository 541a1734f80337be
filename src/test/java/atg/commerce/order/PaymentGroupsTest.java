/*
 * Checks that credit card and invoice payment groups store the values they are given through the
 * repository item the order fixture binds them to. Plain addresses are copied into the group.
 * Repository-backed contact info is held as is, so edits to it show up as changed properties of
 * the group. A card is also run through the static credit card check, using type, prefix and
 * length tables.
 */
package atg.commerce.order;

import static org.junit.Assert.*;

import atg.core.util.Address;
import atg.payment.creditcard.CreditCardTools;
import atg.payment.creditcard.ExtendableCreditCardTools;

import java.util.Properties;

import org.junit.Test;

public class PaymentGroupsTest {

  /**
   * Builds an address with only the city set, which is enough for the copy checks below.
   */
  static Address address(String pCity) {
    Address address = new Address();
    address.setCity(pCity);
    return address;
  }

  @Test
  public void creditCardKeepsItsPropertiesAndIsChecked() throws Exception {
    OrderFixture fixture = new OrderFixture();
    CreditCard card = fixture.group(new CreditCard(), "pg1", "creditCard");
    // Spaces and tabs in the number are dropped before storage, as the next assertion shows: the
    // stored value holds the 16 digits only.
    card.setCreditCardNumber(" 4111 1111\t1111 1111 ");
    card.setCreditCardType("visa");
    card.setExpirationMonth("12");
    card.setExpirationYear("2099");
    assertEquals("4111111111111111", card.getRepositoryItem().getPropertyValue("creditCardNumber"));
    // The check needs tables for each card type: for visa, the code VI, numbers starting with 4,
    // and exactly 16 digits, which the stored number meets.
    ExtendableCreditCardTools tools = new ExtendableCreditCardTools();
    Properties types = new Properties();
    types.setProperty("visa", "VI");
    tools.setCardTypesMap(types);
    Properties prefixes = new Properties();
    prefixes.setProperty("visa", "4");
    tools.setCardPrefixesMap(prefixes);
    Properties lengths = new Properties();
    lengths.setProperty("visa", "16");
    tools.setCardLengthsMap(lengths);
    // The instance is thrown away; the static verifyCreditCard call below is expected to use the
    // tools given here.
    new CreditCardTools().setCreditCardTools(tools);
    assertEquals(CreditCardTools.SUCCESS, CreditCardTools.verifyCreditCard(card));
  }

  @Test
  public void creditCardCopiesPlainAddressesAndHoldsRepositoryOnes() throws Exception {
    OrderFixture fixture = new OrderFixture();
    CreditCard card = fixture.group(new CreditCard(), "pg1", "creditCard");
    Address plain = address("Springfield");
    card.setBillingAddress(plain);
    // A plain address is copied, so the group holds a different object with the same city.
    assertNotSame(plain, card.getBillingAddress());
    assertEquals("Springfield", card.getBillingAddress().getCity());

    RepositoryContactInfo held = new RepositoryContactInfo(fixture.repository.createItem("a1", "contactInfo"));
    card.setBillingAddress(held);
    assertSame(held, card.getBillingAddress());
    // Clearing first means the only change seen next comes from editing the held contact info.
    card.clearChangedProperties();
    held.setCity("Shelbyville");
    assertTrue(card.getChangedProperties().contains("city"));
  }

  @Test
  public void invoiceRequestKeepsPropertiesAndHoldsAPlainAddress() throws Exception {
    OrderFixture fixture = new OrderFixture();
    InvoiceRequest invoice = fixture.group(new InvoiceRequest(), "pg2", "invoiceRequest");
    invoice.setPONumber("PO-7");
    invoice.setPaymentNetDays(30);
    assertEquals("PO-7", invoice.getPONumber());
    assertEquals(Integer.valueOf(30), invoice.getPaymentNetDays());
    Address plain = address("Springfield");
    invoice.setBillingAddress(plain);
    assertEquals("Springfield", invoice.getBillingAddress().getCity());
    assertNotSame(plain, invoice.getBillingAddress());
    assertTrue(invoice.getSaveAllProperties());
  }
}
