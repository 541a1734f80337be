/*
 * Checks the two gift-with-purchase droplets. The selections droplet reports the gift markers on
 * an order or on one of its items through a `GWPManager`. The choices droplet turns a gift type
 * and detail into catalog products and SKUs. `setUp` builds a fixture order, a promotion that
 * gives two "hat" products for spending 50, and an in-memory catalog with product hat, SKUs hat-s
 * and hat-m, and category hats. `render` sets parameters, services a droplet, and hands back the
 * request so tests can read which open parameters were rendered and what was output.
 */
package atg.commerce.promotion;

import static atg.commerce.pricing.PricingFixture.spend;
import static org.junit.Assert.*;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.OrderImpl;
import atg.commerce.pricing.PricingFixture;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GiftSelectionDropletsTest {
  /**
   * A gwp discount structure at a fixed price of 0, whose one detail is the product "hat",
   * quantity 2, not removed automatically.
   */
  static final String TWO_HATS = "<offer><discount-structure calculator-type='gwp' discount-type='fixedPrice' adjuster='0'>"
    + "<discount-detail giftType='product' giftDetail='hat' quantity='2' autoRemove='false'/></discount-structure></offer>";

  PricingFixture f;
  OrderImpl order;
  GWPManager manager = new GWPManager();
  InMemoryRepository catalog = new InMemoryRepository("catalog");
  MutableRepositoryItem gift, hat, hatS, hatM;

  @Before
  public void setUp() throws Exception {
    f = new PricingFixture();
    order = f.order();
    gift = f.promotion("promotion", spend(50), TWO_HATS);
    // Each descriptor declares only the properties the choices droplet reads; list-valued ones
    // carry a ":java.util.List" type.
    catalog.defineItemDescriptor("product", null, "childSKUs:java.util.List");
    catalog.defineItemDescriptor("sku", null, "parentProduct");
    catalog.defineItemDescriptor("category", null, "childProducts:java.util.List");
    hat = catalog.createItem("hat", "product");
    hatS = catalog.createItem("hat-s", "sku");
    hatM = catalog.createItem("hat-m", "sku");
    // Only hat-s gets a parent product; hat-m is reachable only through the product's child SKU
    // list.
    hatS.setPropertyValue("parentProduct", hat);
    hat.setPropertyValue("childSKUs", Arrays.asList(hatS, hatM));
    MutableRepositoryItem hats = catalog.createItem("hats", "category");
    hats.setPropertyValue("childProducts", Arrays.asList(hat));
    for (MutableRepositoryItem item : new MutableRepositoryItem[] { hat, hatS, hatM, hats })
      catalog.addItem(item);
    manager.setGwpMarkerManager(new GWPMarkerManager());
    manager.setPromotionTools(f.promotionTools);
    manager.setQualifier(f.qualifier);
    manager.setCatalog(catalog);
  }

  int giftHashCode() throws Exception {
    // Markers point at a discount detail by this hash, so it is taken from the parsed rule of the
    // gift promotion.
    return f.qualifier.getRule(gift).getDiscountStructures().get(0).getDiscountDetails().get(0).hashCode();
  }

  /**
   * Parameters come as name/value pairs; an odd count throws `ArrayIndexOutOfBoundsException` on
   * the last name.
   */
  DynamoHttpServletRequest render(DynamoServlet pDroplet, Object... pParams) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    for (int i = 0; i < pParams.length; i += 2)
      request.setParameter((String) pParams[i], pParams[i + 1]);
    // Error paths below are expected, so the droplet's error logging is turned off.
    pDroplet.setLoggingError(false);
    pDroplet.service(request, new DynamoHttpServletResponse());
    return request;
  }

  @Test
  public void theSelectionsOfAnOrderAndOfAnItem() throws Exception {
    GiftWithPurchaseSelectionsDroplet droplet = new GiftWithPurchaseSelectionsDroplet();
    droplet.setGwpManager(manager);
    // An order with no gift markers renders only "empty".
    assertEquals(Arrays.asList("empty"), render(droplet, "order", order).getRenderedParameters());

    manager.getGwpMarkerManager().addOrderMarker(order, gift.getRepositoryId(), giftHashCode(), 1, 0);
    DynamoHttpServletRequest request = render(droplet, "order", order);
    assertEquals(Arrays.asList("output"), request.getRenderedParameters());
    GiftWithPurchaseSelection selection = (GiftWithPurchaseSelection) ((Collection) request.getObjectParameter("selections")).iterator().next();
    assertEquals("product", selection.getGiftType());
    assertEquals("hat", selection.getGiftDetail());
    // The marker was added with 1 and 0 as its last two arguments, and this is reported as one hat
    // still to be chosen.
    assertEquals(1, selection.getQuantityAvailableForSelection());

    manager.getGwpMarkerManager().addOrderMarker(order, gift.getRepositoryId(), giftHashCode(), 1, 1);
    // After a second marker, asking only for available selections still yields a single selection.
    request = render(droplet, "order", order, "onlyOutputAvailableSelections", "TRUE");
    assertEquals(1, ((Collection) request.getObjectParameter("selections")).size());

    CommerceItem mug = (CommerceItem) order.getCommerceItems().get(1);
    // Item selections are separate from the order's: the mug shows nothing until it gets a marker
    // of its own.
    assertEquals(Arrays.asList("empty"), render(droplet, "order", order, "item", mug).getRenderedParameters());
    manager.getGwpMarkerManager().addItemMarker(mug, gift.getRepositoryId(), giftHashCode(), 0, 2);
    request = render(droplet, "order", order, "item", mug);
    // The item marker's last argument, 2, comes back as the selected quantity.
    assertEquals(2, ((GiftWithPurchaseSelection) ((List) request.getObjectParameter("selections")).get(0)).getSelectedQuantity());
  }

  @Test
  public void noOrderOrAnUnknownPromotionRendersError() throws Exception {
    GiftWithPurchaseSelectionsDroplet droplet = new GiftWithPurchaseSelectionsDroplet();
    droplet.setGwpManager(manager);
    DynamoHttpServletRequest request = render(droplet);
    assertEquals(Arrays.asList("error"), request.getRenderedParameters());
    assertEquals("There is no order.", request.getParameter("errorMsg"));
    // The marker names a promotion id that is not in the repository, so the droplet cannot build
    // the selections and renders error.
    manager.getGwpMarkerManager().addOrderMarker(order, "gone", 1, 1, 0);
    request = render(droplet, "order", order);
    assertEquals("The gift selections of the order could not be found.", request.getParameter("errorMsg"));
  }

  @Test
  public void theChoicesOfASelectionOrOfAGiftTypeAndDetail() throws Exception {
    GiftWithPurchaseSelectionChoicesDroplet droplet = new GiftWithPurchaseSelectionChoicesDroplet();
    droplet.setGwpManager(manager);
    GiftWithPurchaseSelection selection = new GiftWithPurchaseSelection();
    selection.setGiftType("product");
    selection.setGiftDetail("hat");
    // With `alwaysReturnSkus`, a product gift yields one choice holding the product and its child
    // SKUs in list order.
    DynamoHttpServletRequest request = render(droplet, "selection", selection, "alwaysReturnSkus", Boolean.TRUE);
    assertEquals(Arrays.asList("output"), request.getRenderedParameters());
    GiftWithPurchaseSelectionChoice choice = (GiftWithPurchaseSelectionChoice) ((List) request.getObjectParameter("choices")).get(0);
    assertEquals(hat, choice.getProduct());
    assertEquals(Arrays.asList(hatS, hatM), choice.getSkus());

    choice = (GiftWithPurchaseSelectionChoice) ((List) render(droplet, "giftType", "category", "giftDetail", "hats")
                                                .getObjectParameter("choices")).get(0);
    // A category gift without `alwaysReturnSkus` yields a choice with no SKUs.
    assertTrue(choice.getSkus().isEmpty());
    choice = (GiftWithPurchaseSelectionChoice) ((List) render(droplet, "giftType", "sku", "giftDetail", "hat-s")
                                                .getObjectParameter("choices")).get(0);
    // A SKU gift yields just that SKU, and the product comes from the SKU's parentProduct.
    assertEquals(Arrays.asList((RepositoryItem) hatS), choice.getSkus());
    assertEquals(hat, choice.getProduct());

    request = render(droplet, "giftType", "sku");
    assertEquals(Arrays.asList("error"), request.getRenderedParameters());
    assertEquals("The gift type or the gift detail is missing.", request.getParameter("errorMsg"));
    // The gift type "skuContentGroup" is not one the droplet serves, so it renders error.
    request = render(droplet, "giftType", "skuContentGroup", "giftDetail", "g1");
    assertEquals(Arrays.asList("error"), request.getRenderedParameters());
  }
}
