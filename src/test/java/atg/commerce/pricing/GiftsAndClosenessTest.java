/*
 * Tests gift-with-purchase pricing and closeness qualifiers on the fixture's order of two shirts
 * and a mug. A promotion with a spend condition of 50 gives the mug free: the gift calculator sets
 * the mug's price to zero and records the gift. Markers on the order or on an item are keyed by
 * promotion id and by the hash of the rule's discount detail. An order marker stops a second gift,
 * and an item marker makes the order engine reapply the gift. The last test attaches to items and
 * tax only the closeness qualifiers whose own condition the order meets.
 */
package atg.commerce.pricing;

import static atg.commerce.pricing.PricingFixture.discount;
import static atg.commerce.pricing.PricingFixture.spend;
import static org.junit.Assert.*;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.OrderImpl;
import atg.commerce.pricing.definition.DiscountDetail;
import atg.commerce.promotion.GWPMarkerManager;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.repository.MutableRepositoryItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class GiftsAndClosenessTest {
  /**
   * Targets items of sku-mug and offers one sku-mug unit at a fixed price of 0, with autoRemove
   * off.
   */
  static final String MUG_IS_A_GIFT =
    PricingFixture.target(PricingFixture.compare("equals", "item.catalogRefId", "java.lang.String", "sku-mug"))
    + "<offer><discount-structure calculator-type='gwp' discount-type='fixedPrice' adjuster='0'>"
    + "<discount-detail giftType='sku' giftDetail='sku-mug' quantity='1' autoRemove='false'/></discount-structure></offer>";

  PricingFixture f;
  OrderImpl order;
  CommerceItem mug;
  MutableRepositoryItem gift;
  GWPMarkerManager markers = new GWPMarkerManager();

  @Before
  public void setUp() throws Exception {
    f = new PricingFixture();
    order = f.order();
    // Index 1 because the fixture's order adds the shirts first.
    mug = (CommerceItem) order.getCommerceItems().get(1);
    // The order's 52.50 meets the spend of 50, so the gift qualifies.
    gift = f.promotion("promotion", spend(50), MUG_IS_A_GIFT);
  }

  int giftHashCode() throws Exception {
    // Markers must carry this hash to match the rule's first discount detail, the gift.
    DiscountDetail detail = f.qualifier.getRule(gift).getDiscountStructures().get(0).getDiscountDetails().get(0);
    return detail.hashCode();
  }

  /**
   * Price infos in the same order as the items: shirts, then mug.
   */
  List quotes() {
    return Arrays.asList(((CommerceItem) order.getCommerceItems().get(0)).getPriceInfo(), mug.getPriceInfo());
  }

  @Test
  public void theGiftQuantityIsMadeFreeAndRecorded() throws Exception {
    GWPDiscountCalculator calculator = f.discount(new GWPDiscountCalculator());
    calculator.setGwpMarkerManager(markers);
    List items = order.getCommerceItems();
    Map params = new HashMap();
    calculator.priceItems(quotes(), items, gift, Locale.US, null, order, params);
    assertEquals(0.0, mug.getPriceInfo().getAmount(), 0);
    assertEquals(Boolean.TRUE, params.get("didPromotionApply"));
    // The only gift info in the map: one unit targeted, taken from the mug item.
    GWPInfo info = ((Map<GWPMultiHashKey, GWPInfo>) params.get("gwpInfos")).values().iterator().next();
    assertEquals(1, info.getTargetedQuantity());
    assertEquals(Long.valueOf(1), info.getTargetedItemsMap().get("mug"));

    CalculatorInfo described = calculator.getCalculatorInfo();
    assertEquals("gwp", described.getCalculatorType());
    assertEquals("gift", described.getDiscountDetailInfos()[0].getName());
    // The gift detail's first attribute offers five enumerated choices.
    assertEquals(5, described.getDiscountDetailInfos()[0].getDetailAttributes()[0].getEnumeratedValues().length);
  }

  @Test
  public void aGiftAlreadyMarkedOnTheOrderIsNotGivenAgain() throws Exception {
    GWPDiscountCalculator calculator = f.discount(new GWPDiscountCalculator());
    calculator.setGwpMarkerManager(markers);
    // An order marker for this promotion and detail shows the gift was already given, so the mug
    // keeps its 12.50.
    markers.addOrderMarker(order, gift.getRepositoryId(), giftHashCode(), 1, 0);
    List items = order.getCommerceItems();
    calculator.priceItems(quotes(), items, gift, Locale.US, null, order, new HashMap());
    assertEquals(12.5, mug.getPriceInfo().getAmount(), 0);
  }

  @Test
  public void theOrderEngineReappliesTheGiftsOfTheItemMarkers() throws Exception {
    GWPPriceCalculator reapply = f.discount(new GWPPriceCalculator());
    reapply.setGwpMarkerManager(markers);
    reapply.setPromotionTools(f.promotionTools);
    // Runs as pre-promotion processing, so the gift is reapplied from markers even though
    // priceOrder gets no promotions.
    f.orderEngine.setPrePromotionProcessing(new PromotionProcessingComponent[] { reapply });
    markers.addItemMarker(mug, gift.getRepositoryId(), giftHashCode(), 2, 0);
    f.orderEngine.priceOrder(order, null, Locale.US, null, new HashMap());
    assertEquals(0.0, mug.getPriceInfo().getAmount(), 0);
    // After pricing, the item marker reports one unit given automatically.
    assertEquals(1, markers.getAutomaticQuantity(markers.getItemMarkers(mug, null, -1)[0]));
  }

  @Test
  public void nearMissQualifiersGoOnTheItemsAndTheTax() throws Exception {
    MutableRepositoryItem near = f.promotion("closenessQualifier", spend(50), "");
    MutableRepositoryItem far = f.promotion("closenessQualifier", spend(80), "");
    MutableRepositoryItem promotion = f.promotion("promotion", spend(100), discount("taxDiscount", "amountOff", 1));
    // The order's 52.50 spend meets near's 50 but not far's 80, and the promotion itself needs
    // 100, so it does not apply.
    promotion.setPropertyValue("closenessQualifiers", Arrays.asList(far, near));
    ItemClosenessQualifierEvaluator evaluator = new ItemClosenessQualifierEvaluator();
    evaluator.setQualifierService(f.qualifier);
    evaluator.setPricingModelProperties(f.properties);
    List items = order.getCommerceItems();
    evaluator.evaluateClosenessQualifier(evaluator.getPriceQuotes(items), items, promotion, null, Locale.US, order, new HashMap());
    assertEquals(Arrays.asList(near), mug.getPriceInfo().getClosenessQualifiers());

    TaxPriceInfo tax = f.taxEngine.priceTax(order, Arrays.asList(promotion), Locale.US, null, new HashMap());
    // The tax promotion does not qualify, so tax stays at 8% of 52.50, which is 4.20, and only
    // near is recorded.
    assertEquals(4.2, tax.getAmount(), 0.001);
    assertEquals(Arrays.asList(near), tax.getClosenessQualifiers());
  }
}
