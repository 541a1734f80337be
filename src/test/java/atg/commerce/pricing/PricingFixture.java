/*
 * Builds one shared set of pricing services for the tests, plus the XML snippets their promotion
 * rules are made of. The constructor loads the repository's item descriptors and points the
 * qualifier at a rule cache whose adapter uses the PMDL parser. It registers the spend aggregator
 * and, through configure, gives all three engines the same tools, qualifier and promotion tools.
 * Calculators passed through discount get that same wiring. Promotions are assembled from
 * condition and offer strings and stored in the in-memory repository. Items carry a single price
 * detail over all their units.
 */
package atg.commerce.pricing;

import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.OrderFixture;
import atg.commerce.order.OrderImpl;
import atg.commerce.pricing.definition.PMDLParser;
import atg.commerce.promotion.PromotionTools;
import atg.core.util.Range;
import atg.nucleus.ServiceMap;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.service.cache.Cache;
import atg.service.tax.FlatRateTaxProcessor;

import java.util.Locale;

/**
 * The pricing components wired as the start wires them: a promotions repository, the qualifier
 * over the rule cache, and the order, shipping and tax engines with their calculators; and a
 * priced order of two items in a Ground hardgood group.
 */
public class PricingFixture {
  public InMemoryRepository promotions = new InMemoryRepository("Promotions");
  public PricingTools tools = new PricingTools();
  public PricingModelProperties properties = new PricingModelProperties();
  public Qualifier qualifier = new Qualifier();
  public PromotionTools promotionTools = new PromotionTools();
  public OrderPricingEngineImpl orderEngine = new OrderPricingEngineImpl();
  public ShippingPricingEngineImpl shippingEngine = new ShippingPricingEngineImpl();
  public TaxPricingEngineImpl taxEngine = new TaxPricingEngineImpl();
  public FixedPriceShippingCalculator ground = new FixedPriceShippingCalculator();
  public OrderFixture orders;
  /**
   * Counts the promotions made so far across all descriptors, so each gets a distinct id.
   */
  int mPromotions;

  public PricingFixture() throws Exception {
    // The repository's item descriptors come from this class-path resource.
    promotions.loadDefinition(getClass().getResourceAsStream("/atg/commerce/pricing/pricingmodels.properties"));
    tools.setDefaultLocale(Locale.US);
    PMDLCacheAdapter adapter = new PMDLCacheAdapter();
    adapter.setPricingModelProperties(properties);
    adapter.setPmdlParser(new PMDLParser());
    // The qualifier reads rules through this cache, whose adapter parses them with the PMDL
    // parser.
    qualifier.setPmdlCache(new Cache());
    qualifier.getPmdlCache().setCacheAdapter(adapter);
    qualifier.setPricingTools(tools);
    qualifier.setAggregatorManager(new AggregatorManager());
    // Registers the aggregator that the spend conditions name.
    qualifier.getAggregatorManager().getAggregators().put("spend", new SpendAmountAggregator());
    promotionTools.setPromotions(promotions);
    promotionTools.setPricingModelProperties(properties);

    // Each engine gets its own price info class and closeness evaluator.
    configure(orderEngine, OrderPriceInfo.class, new OrderClosenessQualifierEvaluator());
    configure(shippingEngine, ShippingPriceInfo.class, new ShippingClosenessQualifierEvaluator());
    configure(taxEngine, TaxPriceInfo.class, new TaxClosenessQualifierEvaluator());
    OrderSubtotalCalculator subtotal = new OrderSubtotalCalculator();
    subtotal.setPricingTools(tools);
    // Order pricing starts from the subtotal, and order discounts are looked up by calculator
    // type.
    orderEngine.setPreCalculators(new OrderPricingCalculator[] { subtotal });
    orderEngine.getCalculatorTypeCalculators().put("orderDiscount", discount(new OrderDiscountCalculator()));
    ground.setShippingMethod("Ground");
    ground.setAmount(5.0);
    // Shipping starts with the Ground calculator at 5.00.
    shippingEngine.setPreCalculators(new ShippingPricingCalculator[] { ground });
    TaxProcessorTaxCalculator tax = new TaxProcessorTaxCalculator();
    tax.setPricingTools(tools);
    tax.setTaxProcessor(new FlatRateTaxProcessor());
    ((FlatRateTaxProcessor) tax.getTaxProcessor()).setTaxRate(0.08);
    taxEngine.setPreCalculators(new TaxPricingCalculator[] { tax });
    taxEngine.getCalculatorTypeCalculators().put("taxDiscount", discount(new TaxDiscountCalculator()));
    orders = new OrderFixture();
  }

  /**
   * Gives the engine and its evaluator the shared tools, properties and qualifier, and gives the
   * engine a fresh map of calculators by type.
   */
  void configure(PricingEngineService pEngine, Class pPriceInfoClass, ClosenessQualifierEvaluator pEvaluator) {
    pEngine.setPricingTools(tools);
    pEngine.setPromotionTools(promotionTools);
    pEngine.setPricingModelProperties(properties);
    pEngine.setQualifierService(qualifier);
    pEngine.setPriceInfoClass(pPriceInfoClass);
    pEngine.setCalculatorTypeCalculators(new ServiceMap());
    pEngine.setClosenessQualifierEvaluator(pEvaluator);
    pEvaluator.setQualifierService(qualifier);
    pEvaluator.setPricingModelProperties(properties);
  }

  /**
   * Wires a discount calculator to the shared services and returns it with its own type, so
   * callers can keep configuring it.
   */
  public <T extends DiscountCalculatorService> T discount(T pCalculator) {
    pCalculator.setPricingTools(tools);
    pCalculator.setQualifierService(qualifier);
    pCalculator.setPricingModelProperties(properties);
    return pCalculator;
  }

  /** A target: every item for which the condition on "item" holds. */
  public static String target(String pCondition) {
    // The element name item is what value paths such as item.catalogRefId in compare refer to.
    return "<target><iterator name='every'><collection-name>items</collection-name><element-name>item</element-name>"
      + pCondition + "</iterator></target>";
  }

  /** A comparison of a value with a constant of the type, of one string value or (for a list) more. */
  public static String compare(String pOperator, String pValue, String pType, String... pStrings) {
    // With "sku-shirt" and "sku-hat" this writes two string-value elements; with one string it
    // writes one.
    return "<comparator name='" + pOperator + "'><value>" + pValue + "</value><constant><data-type>" + pType
      + "</data-type><string-value>" + String.join("</string-value><string-value>", pStrings) + "</string-value></constant></comparator>";
  }

  /** A condition: the items' spend reaches the amount. */
  public static String spend(double pAmount) {
    // spend(50) writes number='50.0'; the condition asks that the spend aggregator's total over
    // the items be at least that amount.
    return "<at-least number='" + pAmount + "' collection-name='items' element-name='i'>"
      + "<aggregator name='spend' operation='total'/></at-least>";
  }

  /** The offer of a rule: one discount. */
  public static String discount(String pCalculatorType, String pDiscountType, double pAdjuster) {
    // The adjuster is written as a double, so 10 becomes '10.0'.
    return "<offer><discount-structure calculator-type='" + pCalculatorType + "' discount-type='" + pDiscountType
      + "' adjuster='" + pAdjuster + "'/></offer>";
  }

  /** A promotion (or, with a "closenessQualifier" descriptor, a closeness qualifier) of the rule parts. */
  public MutableRepositoryItem promotion(String pDescriptor, String pCondition, String pRest) throws Exception {
    // Each id joins the descriptor and the counter, such as promotion1 followed by
    // closenessQualifier2.
    MutableRepositoryItem promotion = promotions.createItem(pDescriptor + (++mPromotions), pDescriptor);
    promotion.setPropertyValue("pmdlRule", "<pricing-model><qualifier>" + pCondition + "</qualifier>" + pRest + "</pricing-model>");
    promotions.addItem(promotion);
    return promotion;
  }

  /** An item priced as item pricing prices it: one detail for all its units. */
  public static CommerceItemImpl item(String pId, long pQuantity, double pAmount) {
    CommerceItemImpl item = OrderFixture.item(pId, pQuantity, pAmount);
    item.getPriceInfo().setCurrencyCode("USD");
    DetailedItemPriceInfo detail = new DetailedItemPriceInfo();
    // The range 0 to quantity - 1 covers every unit, for example 0 to 1 for two shirts.
    detail.setRange(new Range(0, pQuantity - 1));
    detail.setAmount(pAmount);
    item.getPriceInfo().getCurrentPriceDetails().add(detail);
    return item;
  }

  /** An order of 2 shirts (40.00) and a mug (12.50), shipped Ground in group sg1. */
  public OrderImpl order() throws Exception {
    OrderImpl order = new OrderImpl();
    order.setId("o1");
    // The order fixture binds the group to a repository item.
    HardgoodShippingGroup group = orders.group(new HardgoodShippingGroup(), "sg1", "hardgoodShippingGroup");
    group.setShippingMethod("Ground");
    order.addShippingGroup(group);
    // Shirts first, then the mug, giving a subtotal of 40.00 + 12.50 = 52.50.
    for (CommerceItemImpl item : new CommerceItemImpl[] { item("shirt", 2, 40.0), item("mug", 1, 12.5) }) {
      order.addCommerceItem(item);
      OrderFixture.ship(item, group, item.getQuantity());
    }
    return order;
  }
}
