/*
 * Tests for price-list search support: building the price property mapping from the current
 * profile's price lists, resolving a price meta property by its prefix, and formatting price
 * values as currency in a locale. The mapping and the formatter read the current request and
 * profile through ServletUtil, so the tests that set them rely on the @After hook to clear them.
 */
package atg.commerce.search;

import static org.junit.Assert.*;

import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.search.MetaProperty;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class PriceSearchTest {

  @After
  public void endRequest() {
    // Clears the thread's current request and profile, so a request set by one test does not carry
    // into the next.
    ServletUtil.setCurrentRequest(null, null);
  }

  @Test
  public void priceMappingComesFromTheProfilesPriceListsOrTheDefault() throws Exception {
    InMemoryRepository profiles = new InMemoryRepository("ProfileAdapterRepository");
    // The user type defines both price list properties. "notAProperty" in the mapping's list is
    // not defined on the type, and the expected mapping has no entry for it.
    profiles.defineItemDescriptor("user", null, "priceList", "salePriceList");
    profiles.defineItemDescriptor("priceList", null);
    MutableRepositoryItem user = profiles.createItem("u1", "user");
    user.setPropertyValue("priceList", profiles.createItem("listPrices", "priceList"));
    user.setPropertyValue("salePriceList", profiles.createItem("salePrices", "priceList"));
    PriceListPropertyMapping mapping = new PriceListPropertyMapping();
    mapping.setPriceLists(Arrays.asList("priceList", "salePriceList", "notAProperty"));
    mapping.setDefaultPriceListId("defaultPrices");

    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(), user);
    // With both lists set, each yields a "childSKUs.price@<listId>" entry after the leading
    // "price", in the configured order, all joined by commas into one string.
    assertArrayEquals(new String[] { "price,childSKUs.price@listPrices,childSKUs.price@salePrices" },
                      mapping.getPriceMapping());
    // With both lists cleared, and again with no request at all, the mapping falls back to the
    // default price list id.
    user.setPropertyValue("priceList", null);
    user.setPropertyValue("salePriceList", null);
    assertArrayEquals(new String[] { "price,childSKUs.price@defaultPrices" }, mapping.getPriceMapping());
    ServletUtil.setCurrentRequest(null, null);
    assertArrayEquals(new String[] { "price,childSKUs.price@defaultPrices" }, mapping.getPriceMapping());
  }

  @Test
  public void priceMetaPropertyIsResolvedByPrefix() throws Exception {
    PriceListPropertyProvider provider = new PriceListPropertyProvider();
    provider.setPropertyPrefix("childSKUs.price@");
    provider.doStartService();
    // A name starting with the prefix resolves to the float "price" meta property. A name without
    // the prefix, and null, both resolve to null.
    MetaProperty price = provider.resolveProperty("childSKUs.price@listPrices");
    assertEquals("price", price.getName());
    assertEquals("float", price.getType());
    assertNull(provider.resolveProperty("displayName"));
    assertNull(provider.resolveProperty(null));
    // getProperties is expected to hold exactly that one price property.
    assertEquals(1, provider.getProperties(null).size());
    assertTrue(provider.getProperties(null).contains(price));
  }

  @Test
  public void pricesAreFormattedAsCurrencyInTheLocale() throws Exception {
    PriceListPropertyProvider provider = new PriceListPropertyProvider();
    provider.doStartService();
    MetaProperty price = provider.getProperties(null).iterator().next();
    PriceMetaPropertyValueFormatter formatter = new PriceMetaPropertyValueFormatter();
    // A numeric string is formatted as US currency, so 12.5 becomes "$12.50". A non-numeric value,
    // or a null meta property, gives back the input text unchanged.
    assertEquals("$12.50", formatter.formatDisplayValue(price, Locale.US, "12.5"));
    assertEquals("n/a", formatter.formatDisplayValue(price, Locale.US, "n/a"));
    assertEquals("12.5", formatter.formatDisplayValue(null, Locale.US, "12.5"));
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setLocale(Locale.UK);
    ServletUtil.setCurrentRequest(request, null);
    // With a null locale, the formatter is expected to take the locale from the current request,
    // so the UK request gives a pound-sign amount.
    assertEquals("\u00a312.50", formatter.formatDisplayValue(price, null, "12.5"));
  }
}
