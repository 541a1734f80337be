/*
 * Checks how promotion rules in the pricing markup language are parsed, checked and evaluated,
 * both through the pricing cache adapter and by evaluating parsed expressions directly. Each test
 * gets a fresh fixture plus two filtered items, a shirt (quantity 2, 40.0) and a mug (quantity 1,
 * 12.5). Both are bound under "items", and the qualifier service is bound under
 * "qualifierService". `evaluate` parses an XML snippet and runs it against the `bindings` map.
 * Tests can add names to that map before calling it, and some evaluations also write back into it.
 */
package atg.commerce.pricing.definition;

import static org.junit.Assert.*;

import atg.commerce.order.OrderImpl;
import atg.commerce.pricing.AggregatorInfo;
import atg.commerce.pricing.FilteredCommerceItem;
import atg.commerce.pricing.OrderDiscountCalculator;
import atg.commerce.pricing.PMDLCacheAdapter;
import atg.commerce.pricing.PricingContext;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingFixture;
import atg.repository.MutableRepositoryItem;
import atg.ui.commerce.pricing.OrderDiscountEditor;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.xml.sax.InputSource;

public class RulesTest {
  PricingFixture f;
  /**
   * JUnit builds a new test instance per test method, so entries a test adds here do not reach
   * other tests.
   */
  Map bindings = new HashMap();
  FilteredCommerceItem shirt, mug;

  @Before
  public void setUp() throws Exception {
    f = new PricingFixture();
    // The third argument is the item's total amount, not a unit price: the at-least cases below
    // reach exactly 52.5 as 40.0 + 12.5.
    shirt = new FilteredCommerceItem(PricingFixture.item("shirt", 2, 40.0));
    mug = new FilteredCommerceItem(PricingFixture.item("mug", 1, 12.5));
    bindings.put("items", Arrays.asList(shirt, mug));
    bindings.put("qualifierService", f.qualifier);
  }

  Object evaluate(String pExpression) throws Exception {
    // Lets tests write XML attributes in single quotes inside Java strings; any apostrophe inside
    // a value would be turned into a double quote too.
    String xml = pExpression.replace("'", "\"");
    CompoundPricingModelExpression expression = new PMDLParser().parseExpression(
      DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
    return expression.evaluate(null, f.qualifier, bindings);
  }

  /**
   * Compares against "i", so the snippet only makes sense inside a quantifier with element-name
   * 'i' or after "i" is bound directly.
   */
  static String quantityOver(long pQuantity) {
    return PricingFixture.compare("greater-than", "i.quantity", "java.lang.Long", String.valueOf(pQuantity));
  }

  @Test
  public void theCacheAdapterParsesAPromotionsRule() throws Exception {
    PMDLCacheAdapter adapter = (PMDLCacheAdapter) f.qualifier.getPmdlCache().getCacheAdapter();
    MutableRepositoryItem promotion = f.promotion("promotion", PricingFixture.spend(50),
                                                  PricingFixture.discount("orderDiscount", "percentOff", 10));
    // The `spend(50)` qualifier comes back as an `AtLeastElem`, and the offer becomes a single
    // discount structure carrying type and adjuster.
    PricingModelElem rule = (PricingModelElem) adapter.getCacheElement(promotion);
    assertTrue(rule.getQualifier() instanceof AtLeastElem);
    assertEquals("percentOff", rule.getDiscountStructures().get(0).getDiscountType());
    assertEquals(10.0, rule.getDiscountStructures().get(0).getAdjuster(), 0);
    // With the rule cleared, the adapter returns null instead of throwing.
    promotion.setPropertyValue("pmdlRule", null);
    assertNull(adapter.getCacheElement(promotion));
  }

  @Test
  public void aRuleWrittenByTheOrderDiscountEditorDiscountsTheOrder() throws Exception {
    OrderDiscountEditor editor = new OrderDiscountEditor();
    editor.setAsText("<pricing-model><qualifier>" + PricingFixture.compare("greater-than", "order.priceInfo.amount", "java.lang.Double", "50")
      + "</qualifier><offer><discount-structure calculator-type='standard' discount-type='percentOff' adjuster='25'/></offer></pricing-model>");
    MutableRepositoryItem promotion = f.promotion("promotion", "", "");
    promotion.setPropertyValue("pmdlRule", editor.getAsText());
    // Maps the rule's calculator-type 'standard' to an order discount calculator for this pricing
    // engine.
    f.orderEngine.getCalculatorTypeCalculators().put("standard", f.discount(new OrderDiscountCalculator()));
    OrderImpl order = f.order();
    // Prices the order once without promotions so it has a price info whose amount the qualifier
    // can compare with 50.
    order.setPriceInfo(f.orderEngine.priceOrder(order, Collections.emptyList(), Locale.US, null, new HashMap()));
    // 39.38 matches a 52.50 order less 25 percent, which is 39.375 rounded to cents.
    assertEquals(39.38, f.orderEngine.priceOrder(order, Arrays.asList(promotion), Locale.US, null, new HashMap()).getAmount(), 0);
  }

  @Test
  public void badRulesAreRefused() throws Exception {
    PMDLCacheAdapter adapter = (PMDLCacheAdapter) f.qualifier.getPmdlCache().getCacheAdapter();
    // Every string here must make `getCacheElement` throw `PricingException`; `fail(rule)` names
    // any rule that was accepted.
    for (String rule : new String[] { "<pricing-model><qualifier>", "<pricing-model/>",
                                      "<pricing-model><qualifier><or/></qualifier></pricing-model>",
                                      "<pricing-model><qualifier><comparator name='about'/></qualifier></pricing-model>",
                                      "<pricing-model><qualifier><and/></qualifier><discount-structure/></pricing-model>",
                                      "<pricing-model><qualifier><and/></qualifier><target><iterator name='next'/></target></pricing-model>",
                                      "<pricing-model><qualifier><at-least number='2' collection-name='items' element-name='i'/></qualifier></pricing-model>" }) {
      MutableRepositoryItem promotion = f.promotion("promotion", "", "");
      promotion.setPropertyValue("pmdlRule", rule);
      try {
        adapter.getCacheElement(promotion);
        fail(rule);
      } catch (PricingException expected) {
      }
    }
  }

  @Test
  public void quantifiersAndLogicEvaluateAgainstTheBindings() throws Exception {
    // Both quantities, 2 and 1, exceed 0, so this is TRUE; over 1 the mug fails, so the next line
    // is FALSE.
    assertEquals(Boolean.TRUE, evaluate("<all collection-name='items' element-name='i'>" + quantityOver(0) + "</all>"));
    assertEquals(Boolean.FALSE, evaluate("<all collection-name='items' element-name='i'>" + quantityOver(1) + "</all>"));
    bindings.put("none", Collections.emptyList());
    // An `all` over an empty collection evaluates to FALSE, not to vacuous truth.
    assertEquals(Boolean.FALSE, evaluate("<all collection-name='none' element-name='i'/>"));
    // Binding "i" to the shirt lets bare logic operators use i.quantity outside any quantifier.
    bindings.put("i", shirt);
    assertEquals(Boolean.TRUE, evaluate("<and>" + quantityOver(1) + quantityOver(0) + "</and>"));
    // The shirt quantity 2 is not greater than 2, so the `and` is FALSE, and the unknown property
    // does not raise an error.
    assertEquals(Boolean.FALSE, evaluate("<and>" + quantityOver(2) + "<value>i.noSuchProperty</value></and>"));
    // An array evaluates its children in order: the Long quantity 2, then the constant string.
    assertArrayEquals(new Object[] { Long.valueOf(2), "x" },
                      (Object[]) evaluate("<array><value>i.quantity</value><constant><string-value>x</string-value></constant></array>"));
  }

  @Test
  public void atLeastTotalsTheSpendThroughItsAggregator() throws Exception {
    // The `%s` slots take the spend threshold and an optional condition on each item; the
    // aggregator totals the spend of the items that pass.
    String atLeast = "<at-least number='%s' collection-name='items' element-name='i'>%s<aggregator name='spend' operation='total'/></at-least>";
    PricingContext context = f.tools.getPricingContextFactory().createPricingContext(Arrays.asList(shirt, mug), null, null, null, null, null);
    // Each row is threshold, condition and expected result. 52.5 equals the full 40.0 + 12.5
    // spend, so the threshold is inclusive. 52.6 is just above it. Requiring quantity over 1 keeps
    // only the shirt's 40.0, which is below 50.
    Object[][] cases = { { 52.5, "", true }, { 52.6, "", false }, { 50.0, quantityOver(1), false } };
    for (Object[] spend : cases) {
      context.setPricingModel(f.promotion("promotion", String.format(atLeast, spend[0], spend[1]), ""));
      // The failure message joins the threshold and the condition, so it shows which case broke.
      assertEquals(spend[0] + spend[1].toString(), spend[2], f.qualifier.findQualifyingOrder(context, null) != null);
    }

    Map attributes = new HashMap();
    attributes.put("qualifierCallingContext", 1);
    // The shirt is 2 units for 40.0 in all; with 25.0 passed, both units are counted, giving 40.0
    // and 2 matched.
    AggregatorInfo info = f.qualifier.getAggregatorManager().calculate("spend", "total", 0.0, 0L, 25.0, shirt, attributes);
    assertEquals(40.0, info.getAggregatedValue(), 0);
    assertEquals(2, info.getQuantityMatched());
    atg.commerce.order.CommerceItemImpl hats = PricingFixture.item("hats", 3, 30.0);
    atg.commerce.pricing.DetailedItemPriceInfo first = (atg.commerce.pricing.DetailedItemPriceInfo) hats.getPriceInfo().getCurrentPriceDetails().get(0);
    // Splits the three hats into two price details: units 0 to 1 for 20.0 and unit 2 for 10.0,
    // which is 10.0 per unit either way.
    first.setRange(new atg.core.util.Range(0, 1));
    first.setAmount(20.0);
    atg.commerce.pricing.DetailedItemPriceInfo last = new atg.commerce.pricing.DetailedItemPriceInfo();
    last.setRange(new atg.core.util.Range(2, 2));
    last.setAmount(10.0);
    hats.getPriceInfo().getCurrentPriceDetails().add(last);
    info = f.qualifier.getAggregatorManager().calculate("spend", "total", 0.0, 0L, 20.0, new FilteredCommerceItem(hats), attributes);
    // With 20.0 passed, only the first two units are counted (10.0 + 10.0), so the third hat is
    // left out.
    assertEquals(20.0, info.getAggregatedValue(), 0);
    assertEquals(2, info.getQuantityMatched());
    try {
      // The "spend" aggregator refuses the operation "max" with a `PricingException`.
      f.qualifier.getAggregatorManager().calculate("spend", "max", 0.0, 0L, 25.0, shirt, attributes);
      fail();
    } catch (PricingException expected) {
    }
  }

  @Test
  public void anAndedUnionJoinsTheMatchesOfItsParts() throws Exception {
    MatchingObject shirtTwice = new MatchingObject(shirt, 2, null);
    bindings.put("a", Arrays.asList(shirtTwice, new MatchingObject(mug, 1, null)));
    bindings.put("b", Arrays.asList(new MatchingObject(shirt, 1, null)));
    // The union has one entry each for the shirt and the mug. The shirt's quantities are merged
    // into the object from "a": 2 + 1 = 3.
    List<MatchingObject> union = (List<MatchingObject>) evaluate("<anded-union><value>a</value><value>b</value></anded-union>");
    assertEquals(2, union.size());
    assertEquals(3, shirtTwice.getQuantity());
    assertEquals(Long.valueOf(1), shirtTwice.getIteratorIndexMap().get(2));
    // Evaluating the union leaves "filteredCIQuantities" in the bindings map as a side effect.
    assertTrue(bindings.containsKey("filteredCIQuantities"));
    // The unbound name "nothing" makes the whole union evaluate to null.
    assertNull(evaluate("<anded-union><value>a</value><value>nothing</value></anded-union>"));
  }
}
