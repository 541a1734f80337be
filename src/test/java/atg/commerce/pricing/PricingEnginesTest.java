/*
 * Tests the fixture's order, shipping and tax engines on its 52.50 order of two shirts and a mug,
 * and on a larger three-item order. Promotions are applied in the order they are passed, each only
 * when its spend condition holds, so the same discounts in another order give another total.
 * Stacking rules can cap or exclude promotions and report why as user messages in the parameter
 * map. Shipping comes from method calculators and tax from a flat-rate processor less tax
 * discounts. A quick evaluation flag is expected to give the same totals as a full pass.
 */
package atg.commerce.pricing;

import static atg.commerce.pricing.PricingFixture.discount;
import static atg.commerce.pricing.PricingFixture.spend;
import static org.junit.Assert.*;

import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.OrderFixture;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.ShippingGroup;
import atg.repository.MutableRepositoryItem;
import atg.service.tax.FlatRateTaxProcessor;
import atg.web.messaging.UserMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class PricingEnginesTest {
  PricingFixture f;
  OrderImpl order;

  @Before
  public void setUp() throws Exception {
    f = new PricingFixture();
    order = f.order();
  }

  /**
   * Prices the shared order with the promotions in the given order; the engine reports back
   * through the caller's parameter map.
   */
  OrderPriceInfo priceOrder(Map pParams, MutableRepositoryItem... pPromotions) throws PricingException {
    return f.orderEngine.priceOrder(order, Arrays.asList(pPromotions), Locale.US, null, pParams);
  }

  @Test
  public void orderPriceIsTheSubtotalLessTheQualifyingDiscounts() throws Exception {
    MutableRepositoryItem near = f.promotion("closenessQualifier", spend(50), "");
    MutableRepositoryItem tenOff = f.promotion("promotion", spend(50), discount("orderDiscount", "percentOff", 10));
    MutableRepositoryItem fiveOff = f.promotion("promotion", spend(100), discount("orderDiscount", "amountOff", 5));
    fiveOff.setPropertyValue("closenessQualifiers", Arrays.asList(near));
    Map params = new HashMap();
    // The 10% promotion applies and leaves 52.50 * 0.9 = 47.25. The 5.00 off needs a spend of 100,
    // so it is reported as not applied, and its closeness qualifier of 50 is met and recorded.
    OrderPriceInfo price = priceOrder(params, tenOff, fiveOff);
    assertEquals(47.25, price.getAmount(), 0.001);
    assertEquals("USD", price.getCurrencyCode());
    assertTrue(price.isDiscounted());
    assertEquals(Collections.singleton(fiveOff), params.get("promotionsNotApplied"));
    assertEquals(Arrays.asList(near), price.getClosenessQualifiers());
    // A null order gives a null price.
    assertNull(f.orderEngine.priceOrder(null, null, Locale.US, null, null));
  }

  @Test
  public void shippingIsPricedByTheCalculatorsAndEmptyGroupsGetABarePrice() throws Exception {
    ShippingGroup group = order.getShippingGroup("sg1");
    ShippingPriceInfo price = f.shippingEngine.priceShippingGroup(order, group, null, Locale.US, null, null);
    // The Ground calculator's fixed 5.00.
    assertEquals(5.0, price.getAmount(), 0);
    // A group with no items gets a zero price in the default currency and no adjustments.
    HardgoodShippingGroup empty = f.orders.group(new HardgoodShippingGroup(), "sg2", "hardgoodShippingGroup");
    empty.setShippingMethod("Ground");
    ShippingPriceInfo bare = f.shippingEngine.priceShippingGroup(order, empty, null, Locale.US, null, null);
    assertEquals(0.0, bare.getAmount(), 0);
    assertEquals("USD", bare.getCurrencyCode());
    assertTrue(bare.getAdjustments().isEmpty());
    FixedPriceShippingCalculator express = new FixedPriceShippingCalculator();
    express.setShippingMethod("Express");
    f.shippingEngine.getCalculatorTypeCalculators().put("express", express);
    // Each calculator contributes its method: Ground from the pre-calculator, Express from the one
    // just added.
    assertEquals(Arrays.asList("Ground", "Express"), f.shippingEngine.getAvailableMethods(group, null, Locale.US, null, null));
  }

  @Test
  public void taxComesFromTheTaxServiceLessTheTaxPromotions() throws Exception {
    // The 8% flat rate on 52.50 gives 4.20.
    assertEquals(4.2, f.taxEngine.priceTax(order, null, Locale.US, null, null).getAmount(), 0.001);
    MutableRepositoryItem dollarOff = f.promotion("promotion", spend(50), discount("taxDiscount", "amountOff", 1));
    MutableRepositoryItem halfOff = f.promotion("promotion", spend(50), discount("taxDiscount", "percentOff", 50));
    TaxPriceInfo tax = f.taxEngine.priceTax(order, Arrays.asList(dollarOff, halfOff), Locale.US, null, new HashMap());
    // The 1.00 off leaves 3.20, then 50% off leaves 1.60, with one adjustment for each.
    assertEquals(1.6, tax.getAmount(), 0.001);
    assertEquals(2, tax.getAdjustments().size());
    assertEquals(-1.0, ((PricingAdjustment) tax.getAdjustments().get(0)).getAdjustment(), 0.001);
    // The calculator called alone, with no extra parameters, takes the promotion's own discount.
    dollarOff.setPropertyValue("adjuster", 1.0);
    dollarOff.setPropertyValue("discountType", "amountOff");
    tax = f.taxEngine.priceTax(order, null, Locale.US, null, null);
    ((TaxPricingCalculator) f.taxEngine.getCalculatorTypeCalculators().get("taxDiscount")).priceTax(tax, order, dollarOff, Locale.US, null, null);
    // 4.20 less the promotion's own 1.00 gives 3.20.
    assertEquals(3.2, tax.getAmount(), 0.001);
  }

  @Test
  public void stackingRulesLimitAndExcludePromotions() throws Exception {
    MutableRepositoryItem tenOff = f.promotion("promotion", spend(50), discount("orderDiscount", "percentOff", 10));
    MutableRepositoryItem fiveOff = f.promotion("promotion", spend(50), discount("orderDiscount", "amountOff", 5));
    // Percent first: 52.50 * 0.9 = 47.25, then less 5.00 is 42.25.
    assertEquals(42.25, priceOrder(new HashMap(), tenOff, fiveOff).getAmount(), 0.001);

    MutableRepositoryItem rule = f.promotions.createItem("onePerOrder", "stackingRule");
    // Both promotions share a rule that allows one per order, so only the first one listed
    // applies.
    rule.setPropertyValue("maxPromotionsPerOrder", 1);
    tenOff.setPropertyValue("stackingRule", rule);
    fiveOff.setPropertyValue("stackingRule", rule);
    Map params = new HashMap();
    // Only the 10% applies, giving 47.25; the 5.00 off is blocked by the rule rather than reported
    // as not applied.
    assertEquals(47.25, priceOrder(params, tenOff, fiveOff).getAmount(), 0.001);
    Map<String, UserMessage> messages = (Map) params.get("stackingRuleAppMessages");
    // Each message key joins the message id and the blocked promotion's id.
    assertEquals("SROrderOrderLimitReached", messages.get("SROrderOrderLimitReached:" + fiveOff.getRepositoryId()).getIdentifier());
    assertNull(params.get("promotionsNotApplied"));

    fiveOff.setPropertyValue("stackingRule", null);
    fiveOff.setPropertyValue("excludedPromotions", Arrays.asList(tenOff));
    params = new HashMap();
    // fiveOff now excludes tenOff and is listed first, so 52.50 less 5.00 gives 47.50 and tenOff
    // is dropped.
    assertEquals(47.5, priceOrder(params, fiveOff, tenOff).getAmount(), 0.001);
    assertTrue(((Map) params.get("stackingRuleAppMessages")).containsKey("SROrderPromotionExcluded:" + tenOff.getRepositoryId()));
    Map disabled = new HashMap();
    disabled.put("disableStackingRuleProcessing", Boolean.TRUE);
    // With stacking turned off, both apply in this order: 47.50 * 0.9 = 42.75.
    assertEquals(42.75, priceOrder(disabled, fiveOff, tenOff).getAmount(), 0.001);
  }

  /** A lamp, two rugs and three candles (169.95), the rugs in one group, the rest in another. */
  OrderImpl homeOrder() throws Exception {
    OrderImpl home = new OrderImpl();
    home.setId("o2");
    HardgoodShippingGroup sg3 = f.orders.group(new HardgoodShippingGroup(), "sg3", "hardgoodShippingGroup");
    HardgoodShippingGroup sg4 = f.orders.group(new HardgoodShippingGroup(), "sg4", "hardgoodShippingGroup");
    home.addShippingGroup(sg3);
    home.addShippingGroup(sg4);
    for (CommerceItemImpl item : new CommerceItemImpl[] { PricingFixture.item("lamp", 1, 35.0),
        PricingFixture.item("rug", 2, 119.98), PricingFixture.item("candle", 3, 14.97) }) {
      home.addCommerceItem(item);
      // The rugs ship in sg4 and the lamp and candles in sg3, each item with its full quantity.
      OrderFixture.ship(item, item.getId().equals("rug") ? sg4 : sg3, item.getQuantity());
    }
    return home;
  }

  @Test
  public void quickEvaluationPricesTheOrderAsAFullPass() throws Exception {
    OrderImpl home = homeOrder();
    // The 12% off needs 150, the 20.00 off needs 200 and the 7.50 off needs 100; on 169.95 only
    // the first and last qualify.
    List promotions = Arrays.asList(f.promotion("promotion", spend(150), discount("orderDiscount", "percentOff", 12)),
      f.promotion("promotion", spend(200), discount("orderDiscount", "amountOff", 20)),
      f.promotion("promotion", spend(100), discount("orderDiscount", "amountOff", 7.5)));
    home.setPriceInfo(f.orderEngine.priceOrder(home, promotions, Locale.US, null, new HashMap()));
    // 169.95 * 0.88 = 149.56, less 7.50 gives 142.06.
    assertEquals(142.06, home.getPriceInfo().getAmount(), 0.005);
    Map quick = new HashMap(Collections.singletonMap("quickPromoEvaluation", Boolean.TRUE));
    // A quick pass over the same order and promotions must reach the same total.
    assertEquals(142.06, f.orderEngine.priceOrder(home, promotions, Locale.US, null, quick).getAmount(), 0.005);
  }

  @Test
  public void quickEvaluationPricesTheTaxAsAFullPass() throws Exception {
    OrderImpl home = homeOrder();
    ((FlatRateTaxProcessor) ((TaxProcessorTaxCalculator) f.taxEngine.getPreCalculators()[0]).getTaxProcessor()).setTaxRate(0.0725);
    List promotions = Arrays.asList(f.promotion("promotion", spend(100), discount("taxDiscount", "percentOff", 25)),
      f.promotion("promotion", spend(100), discount("taxDiscount", "amountOff", 2)));
    home.setTaxPriceInfo(f.taxEngine.priceTax(home, promotions, Locale.US, null, new HashMap()));
    // 169.95 * 0.0725 = 12.32; 25% off leaves 9.24, and less 2.00 gives 7.24.
    assertEquals(7.24, home.getTaxPriceInfo().getAmount(), 0.005);
    Map quick = new HashMap(Collections.singletonMap("quickPromoEvaluation", Boolean.TRUE));
    assertEquals(7.24, f.taxEngine.priceTax(home, promotions, Locale.US, null, quick).getAmount(), 0.005);
  }

  @Test
  public void eachDiscountTypeLeavesItsAmount() throws Exception {
    DiscountCalculatorService discounts = f.discount(new DiscountCalculatorService());
    // fixedPrice sets the amount, amountOff subtracts, and percentOff takes a share: 52.50 * 0.9 =
    // 47.25.
    assertEquals(30.0, discounts.adjust(52.5, 30, "fixedPrice", "o1"), 0);
    assertEquals(47.5, discounts.adjust(52.5, 5, "amountOff", "o1"), 0);
    assertEquals(47.25, discounts.adjust(52.5, 10, "percentOff", "o1"), 0.001);
    // An amount off larger than the price stops at zero.
    assertEquals(0.0, discounts.adjust(52.5, 60, "amountOff", "o1"), 0);
    try {
      // An unknown discount type throws PricingException.
      discounts.adjust(52.5, 1, "Half Off", "o1");
      fail();
    } catch (PricingException expected) {
    }
  }

  @Test(expected = PricingException.class)
  public void aBadRuleFailsThePricing() throws Exception {
    // A rule whose condition is an unknown element makes pricing throw.
    priceOrder(new HashMap(), f.promotion("promotion", "<sometimes/>", ""));
  }
}
