/*
 * Tests pricing droplets and helpers by serving each one a request and reading what it rendered or
 * set. The currency droplet turns a locale, given as an object or a string, into a currency code
 * and symbol. The unit price droplet splits an item's price details into unit prices.
 * GetApplicablePromotions prices an item against a list of promotions and returns those that
 * changed it. The remaining tests check that a filtered item reads and writes through to the item
 * it wraps, and how price details sort.
 */
package atg.commerce.pricing;

import static org.junit.Assert.*;

import atg.beans.DynamicBeans;
import atg.commerce.order.CommerceItemImpl;
import atg.core.util.Range;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class PricingDropletsTest {

  /** Serves the droplet a request of the parameters, and returns the request. */
  static DynamoHttpServletRequest render(DynamoServlet pDroplet, Map<String, Object> pParameters) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // Parameters are set before service so the droplet can read them from the request.
    pParameters.forEach(request::setParameter);
    pDroplet.service(request, new DynamoHttpServletResponse());
    return request;
  }

  /**
   * The range bounds are inclusive, as the unit prices tested show: range 1 to 2 at 24.00 gives
   * 12.00 a unit over two units.
   */
  static DetailedItemPriceInfo detail(long pLow, long pHigh, double pAmount) {
    DetailedItemPriceInfo detail = new DetailedItemPriceInfo();
    detail.setRange(new Range(pLow, pHigh));
    detail.setAmount(pAmount);
    return detail;
  }

  @Test
  public void currencyCodeDropletGivesTheCurrencyOfALocale() throws Exception {
    CurrencyCodeDroplet droplet = new CurrencyCodeDroplet();
    droplet.setPricingTools(new PricingTools());
    DynamoHttpServletRequest us = render(droplet, Map.of("locale", Locale.US));
    assertEquals(Arrays.asList("output"), us.getRenderedParameters());
    assertEquals("USD", us.getParametersAtRender(0).get("currencyCode"));
    assertEquals("$", us.getParametersAtRender(0).get("currencySymbol"));
    // A locale string is accepted too, and fr_FR gives euros.
    assertEquals("EUR", render(droplet, Map.of("locale", "fr_FR")).getParameter("currencyCode"));
    // With no locale, nothing is rendered and no code is set.
    DynamoHttpServletRequest none = render(droplet, Map.of());
    assertTrue(none.getRenderedParameters().isEmpty());
    assertNull(none.getParameter("currencyCode"));
  }

  @Test
  public void unitPriceDetailDropletGivesTheUnitPricesOfAnItem() throws Exception {
    CommerceItemImpl item = PricingFixture.item("mug", 3, 34.0);
    // Replaces the single detail the fixture adds with two: 10.00 for unit 0 and 24.00 for units 1
    // to 2.
    item.getPriceInfo().getCurrentPriceDetails().clear();
    item.getPriceInfo().getCurrentPriceDetails().addAll(Arrays.asList(detail(1, 2, 24.0), detail(0, 0, 10.0)));
    UnitPriceDetailDroplet droplet = new UnitPriceDetailDroplet();
    droplet.setPricingTools(new PricingTools());
    List<UnitPriceBean> beans = (List<UnitPriceBean>) render(droplet, Map.of("item", item)).getObjectParameter("unitPriceBeans");
    // Beans come in range order: unit 0 at 10.00, then two units at 24.00 / 2 = 12.00.
    assertEquals(10.0, beans.get(0).getUnitPrice(), 0);
    assertEquals(12.0, beans.get(1).getUnitPrice(), 0);
    assertEquals(2, beans.get(1).getQuantity());
    // An id string instead of an item renders nothing.
    assertTrue(render(droplet, Map.of("item", "ci1")).getRenderedParameters().isEmpty());
  }

  @Test
  public void getApplicablePromotionsListsThePromotionsAppliedToAnItem() throws Exception {
    PricingFixture f = new PricingFixture();
    // The condition always holds, and the offer takes 50% off items whose sku is sku-shirt or
    // sku-hat.
    MutableRepositoryItem halfOffShirts = f.promotion("promotion",
      "<constant><data-type>java.lang.Boolean</data-type><string-value>true</string-value></constant>",
      PricingFixture.target(PricingFixture.compare("isoneof", "item.catalogRefId", "java.util.Collection", "sku-shirt", "sku-hat"))
      + PricingFixture.discount("item", "percentOff", 50));
    GetApplicablePromotions droplet = new GetApplicablePromotions();
    droplet.setItemCalculator(f.discount(new ItemDiscountCalculator()));
    CommerceItemImpl shirt = PricingFixture.item("shirt", 2, 40.0);
    DynamoHttpServletRequest request = render(droplet, Map.of("item", shirt, "pricingModels", Arrays.asList(halfOffShirts)));
    assertEquals(Arrays.asList(halfOffShirts), request.getObjectParameter("promotions"));
    // The shirts' 40.00 is halved to 20.00 on the item itself.
    assertEquals(20.0, shirt.getPriceInfo().getAmount(), 0);
    // A mug is not targeted, so the promotions list is empty rather than absent.
    assertEquals(Collections.emptyList(), render(droplet, Map.of("item", PricingFixture.item("mug", 1, 12.5),
                                                 "pricingModels", Arrays.asList(halfOffShirts))).getObjectParameter("promotions"));
  }

  @Test
  public void filteredItemsReadAndWriteThroughToTheItemTheyWrap() throws Exception {
    CommerceItemImpl item = PricingFixture.item("mug", 3, 34.0);
    FilteredCommerceItem filtered = new FilteredCommerceItem(item);
    // The filtered view counts 1 unit while the wrapped item keeps 3.
    filtered.setQuantity(1);
    FilteredCommerceItemPropertyMapper mapper = new FilteredCommerceItemPropertyMapper();
    assertEquals("sku-mug", mapper.getPropertyValue(filtered, "catalogRefId"));
    // Quantity is read from the filtered view, not from the wrapped item.
    assertEquals(1L, DynamicBeans.getPropertyValue(filtered, "quantity"));
    // Writes through the mapper land on the wrapped item.
    mapper.setPropertyValue(filtered, "catalogRefId", "sku-cup");
    assertEquals("sku-cup", item.getCatalogRefId());
    assertTrue(mapper.getBeanInfo(filtered).hasProperty("priceQuote"));
    assertTrue(mapper.getBeanInfo(filtered).hasProperty("auxiliaryData"));
    // A null bean gives null rather than throwing.
    assertNull(mapper.getPropertyValue(null, "quantity"));
  }

  @Test
  public void priceDetailsSortByRangeAndByUnitAmount() throws Exception {
    ItemPriceInfo price = new ItemPriceInfo();
    // cheap covers three units at 24.00, which is 8.00 each; dear covers two units at 20.00, which
    // is 10.00 each.
    DetailedItemPriceInfo cheap = detail(2, 4, 24.0), dear = detail(0, 1, 20.0);
    price.setCurrentPriceDetails(new ArrayList(Arrays.asList(cheap, dear)));
    // By range, dear (0 to 1) comes before cheap (2 to 4).
    assertEquals(Arrays.asList(dear, cheap), price.getCurrentPriceDetailsSorted());
    assertEquals(Arrays.asList(cheap, dear), price.getCurrentPriceDetailsSortedByAmount("ascending"));
    // A null sort order sorts by unit amount from high to low, so the 10.00 units come first.
    assertEquals(Arrays.asList(dear, cheap), price.getCurrentPriceDetailsSortedByAmount(null));
    try {
      // An unknown sort order throws PricingException.
      price.getCurrentPriceDetailsSortedByAmount("sideways");
      fail();
    } catch (PricingException expected) {
    }
  }
}
