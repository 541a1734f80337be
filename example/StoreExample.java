/*
 * Drives a small store end to end without a server: each static method wires library components by
 * hand, sets their properties as configuration would, calls them and prints what they return. main
 * builds one order and passes it through card checks, order handling, fulfillment, pricing
 * editors, data collection, search, pricing and promotions in turn. State is shared through static
 * fields and through the order itself. buildOrder fills sOrderRepository and sOrderManager, which
 * later methods read. priceOrder fills sPromotions, sQualifier and sPromotionTools and stores
 * closeness qualifiers on the order, and runPromotions needs all of them. So the call order in
 * main has to be kept.
 */
import atg.commerce.order.CostCenter;
import atg.commerce.order.CostCenterShippingGroupRelationship;
import atg.commerce.order.CreditCard;
import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.ElectronicShippingGroup;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.InvoiceRequest;
import atg.commerce.order.IsHardGoodsDroplet;
import atg.commerce.order.ItemQuantityChanged;
import atg.commerce.order.OrderGetService;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.order.RelationshipTypes;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.order.processor.ShippingAddrValidatorImpl;
import atg.commerce.order.ShippingGroupImpl;
import atg.commerce.pricing.AggregatorManager;
import atg.commerce.pricing.ClosenessQualifierEvaluator;
import atg.commerce.pricing.DetailedItemPriceInfo;
import atg.commerce.pricing.DiscountCalculatorService;
import atg.commerce.pricing.FixedPriceShippingCalculator;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.OrderClosenessQualifierEvaluator;
import atg.commerce.pricing.OrderDiscountCalculator;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.OrderPricingCalculator;
import atg.commerce.pricing.OrderPricingEngineImpl;
import atg.commerce.pricing.OrderSubtotalCalculator;
import atg.commerce.pricing.PMDLCacheAdapter;
import atg.commerce.pricing.PricingEngineService;
import atg.commerce.pricing.PricingModelProperties;
import atg.commerce.pricing.PricingTools;
import atg.commerce.pricing.Qualifier;
import atg.commerce.pricing.ShippingClosenessQualifierEvaluator;
import atg.commerce.pricing.ShippingPriceInfo;
import atg.commerce.pricing.ShippingPricingCalculator;
import atg.commerce.pricing.ShippingPricingEngineImpl;
import atg.commerce.pricing.SpendAmountAggregator;
import atg.commerce.pricing.TaxClosenessQualifierEvaluator;
import atg.commerce.pricing.TaxDiscountCalculator;
import atg.commerce.pricing.TaxPriceInfo;
import atg.commerce.pricing.TaxPricingCalculator;
import atg.commerce.pricing.TaxPricingEngineImpl;
import atg.commerce.pricing.TaxProcessorTaxCalculator;
import atg.commerce.pricing.definition.PMDLParser;
import atg.commerce.promotion.PromotionTools;
import atg.core.util.Range;
import atg.nucleus.ServiceMap;
import atg.repository.MutableRepositoryItem;
import atg.service.cache.Cache;
import atg.service.tax.FlatRateTaxProcessor;
import atg.core.util.Address;
import atg.projects.b2bstore.approval.ApprovalFormHandler;
import atg.projects.b2bstore.order.ItemsSplitbyType;
import atg.projects.b2bstore.order.ShippingGroupSubtotal;
import atg.projects.b2bstore.order.UserCreditCardAuthorizer;
import atg.repository.InMemoryRepository;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.userprofiling.Profile;
import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.promotion.PromotionException;
import atg.payment.creditcard.CreditCardTools;
import atg.payment.creditcard.ExtendableCreditCardTools;
import atg.payment.creditcard.GenericCreditCardInfo;
import atg.repository.RepositoryItemGroup;
import atg.repository.content.ContentRepository;
import atg.repository.nucleus.RepositoryGroupContainerService;
import atg.ui.commerce.model.CommerceClient;
import atg.ui.commerce.pricing.ClosenessQualifierEditor;
import atg.ui.commerce.pricing.DescriptionBaseService;
import atg.ui.commerce.pricing.ItemDiscountEditor;
import atg.ui.commerce.pricing.ListSupportUtils;
import atg.ui.commerce.pricing.NumberUtils;
import atg.ui.commerce.pricing.OrderDiscountEditor;
import atg.ui.commerce.pricing.PricingChoiceExpression;
import atg.ui.commerce.pricing.PricingExpressionContext;
import atg.ui.commerce.pricing.PricingPropertyEditor;
import atg.ui.common.model.ProjectModel;
import atg.ui.repository.model.RepositoryClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * The start: plays the server's part. It creates the store's components, sets their properties as
 * configuration would, calls them and prints what comes back.
 */
public class StoreExample {

  /**
   * Runs the scenarios in a fixed order that later steps depend on: buildOrder creates the
   * repository and order manager that runOrder, runFulfillment and runSearch use, and priceOrder
   * leaves the promotion state and order price that runPromotions reads; checkCards comes first so
   * the card tables are set before any card is verified.
   */
  public static void main(String[] pArgs) throws Exception {
    checkCards();
    // buildOrder also calls configureOrders, so the static repository and manager exist from here
    // on.
    OrderImpl order = buildOrder();
    runOrder(order);
    runFulfillment(order);
    editPricingRules();
    runDataCollection(order);
    runSearch(order);
    // Must stay before runPromotions, which reads the statics set here and the closeness
    // qualifiers left on the order's price info.
    priceOrder(order);
    runPromotions(order);
  }

  /**
   * In-memory order repository; null until configureOrders runs, and used by every method that
   * creates or reads order items.
   */
  static InMemoryRepository sOrderRepository;
  /**
   * Order manager over the repository; its order tools also hold the pipeline manager that
   * runOrder adds a link to.
   */
  static OrderManager sOrderManager;

  /** The order repository, defined by its definition file, and the order manager over it. */
  static void configureOrders() throws Exception {
    // Definitions come from a classpath resource; getResourceAsStream returns null when the
    // resource is absent, and loadDefinition then gets that null.
    sOrderRepository = new InMemoryRepository("OrderRepository");
    sOrderRepository.loadDefinition(StoreExample.class.getResourceAsStream("/atg/commerce/order/orderrepository.properties"));
    OrderTools tools = new OrderTools();
    tools.setOrderRepository(sOrderRepository);
    // A fresh pipeline manager with no links; runOrder gets this same instance back through
    // getOrderTools() and adds its validation link, so the link lasts as long as sOrderManager.
    tools.setPipelineManager(new PipelineManager());
    sOrderManager = new OrderManager();
    sOrderManager.setOrderTools(tools);
  }

  /** A new order item: a quantity of a SKU, priced as item pricing would price it. */
  static CommerceItemImpl item(String pId, String pSku, String pProduct, long pQuantity, double pAmount) {
    CommerceItemImpl item = new CommerceItemImpl();
    item.setId(pId);
    item.setCatalogRefId(pSku);
    item.getAuxiliaryData().setProductId(pProduct);
    item.setQuantity(pQuantity);
    ItemPriceInfo price = new ItemPriceInfo();
    price.setAmount(pAmount);
    // List price is the per-unit price: the total amount divided by the quantity, e.g. the shirt's
    // 40.0 over 2 gives 20.0; a quantity of zero gives Infinity, or NaN for a zero amount, since
    // the division is in double.
    price.setListPrice(pAmount / pQuantity);
    price.setCurrencyCode("USD");
    item.setPriceInfo(price);
    return item;
  }

  /** Puts a quantity of an item into a shipping group. */
  static void ship(CommerceItemImpl pItem, atg.commerce.order.ShippingGroup pGroup, long pQuantity) {
    // The method keeps no reference to the relationship; later code reaches it through the group,
    // as runFulfillment does with sg1's first relationship.
    ShippingGroupCommerceItemRelationship rel = new ShippingGroupCommerceItemRelationship();
    // Id is the item id, a dash and the group id, e.g. "ci1-sg1"; callers pass each item/group
    // pair once, so the ids do not collide.
    rel.setId(pItem.getId() + "-" + pGroup.getId());
    rel.setCommerceItem(pItem);
    // The shipped quantity is set on its own and is not checked against the item's quantity; every
    // caller here passes the item's full quantity.
    rel.setQuantity(pQuantity);
    rel.setShippingGroup(pGroup);
  }

  /** Builds a small order: two items in a hardgood group, a gift card sent by email, a card. */
  static OrderImpl buildOrder() throws Exception {
    // Has to run first because the shipping, payment and cost-center repository items below are
    // created in sOrderRepository.
    configureOrders();
    OrderImpl order = new OrderImpl();
    order.setId("o1000");
    order.setProfileId("u100");
    // The three item amounts are 40.0, 12.5 and 25.0, which add up to 77.5, the amount put on the
    // card and the spend total that priceOrder's thresholds are compared against.
    CommerceItemImpl shirt = item("ci1", "sku-shirt", "prod-shirt", 2, 40.0);
    CommerceItemImpl mug = item("ci2", "sku-mug", "prod-mug", 1, 12.5);
    CommerceItemImpl giftCard = item("ci3", "sku-egift", "prod-egift", 1, 25.0);
    order.addCommerceItem(shirt);
    order.addCommerceItem(mug);
    order.addCommerceItem(giftCard);

    HardgoodShippingGroup hardgood = new HardgoodShippingGroup();
    hardgood.setId("sg1");
    // Each group, the card and the cost-center share get a repository item with the same id as the
    // object, so later lookups such as getItem("pg1", "creditCard") find them.
    hardgood.setRepositoryItem(sOrderRepository.createItem("sg1", "hardgoodShippingGroup"));
    hardgood.setShippingMethod("Ground");
    // The address is taken from the group and changed in place; the same object later becomes the
    // card's billing address.
    Address address = hardgood.getShippingAddress();
    address.setFirstName("Ann");
    address.setLastName("Lee");
    address.setAddress1("1 Main St");
    address.setCity("Springfield");
    address.setPostalCode("12345");
    address.setCountry("US");
    // Shirt and mug go to the hardgood group with their full quantities; the gift card goes to the
    // electronic group, which carries an email address instead of a postal one.
    ship(shirt, hardgood, 2);
    ship(mug, hardgood, 1);
    ElectronicShippingGroup electronic = new ElectronicShippingGroup();
    electronic.setId("sg2");
    electronic.setRepositoryItem(sOrderRepository.createItem("sg2", "electronicShippingGroup"));
    electronic.setEmailAddress("ann@example.com");
    ship(giftCard, electronic, 1);
    order.addShippingGroup(hardgood);
    order.addShippingGroup(electronic);

    CreditCard card = new CreditCard();
    card.setId("pg1");
    card.setRepositoryItem(sOrderRepository.createItem("pg1", "creditCard"));
    card.setCreditCardType("visa");
    card.setCreditCardNumber("4111 1111 1111 1111");
    card.setExpirationMonth("12");
    card.setExpirationYear("2099");
    card.setBillingAddress(address);
    // 77.5 equals the sum of all three item amounts, so the one card covers the whole item total.
    card.setAmount(77.5);
    card.setCurrencyCode("USD");
    order.addPaymentGroup(card);

    CostCenter center = new CostCenter();
    center.setId("cc1");
    center.setIdentifier("Marketing");
    order.addCostCenter(center);
    CostCenterShippingGroupRelationship share = new CostCenterShippingGroupRelationship();
    share.setId("ccr1");
    share.setRepositoryItem(sOrderRepository.createItem("ccr1", "costCenterShippingGroupRelationship"));
    // Links the hardgood group to the Marketing cost center with type CCSHIPPINGAMOUNT and amount
    // 30.0; runOrder reads it back through the group's first cost-center relationship.
    share.setRelationshipType(RelationshipTypes.CCSHIPPINGAMOUNT);
    share.setAmount(30.0);
    share.setShippingGroup(hardgood);
    share.setCostCenter(center);
    order.addCostCenterRelationship(share);
    return order;
  }

  /** Renders a page component with the given parameters, and returns the request. */
  static DynamoHttpServletRequest render(DynamoServlet pDroplet, Object... pParams) throws Exception {
    // Parameters come as alternating name and value pairs, e.g. "order", order, "type",
    // "shippingGroup" sets two; an odd count throws ArrayIndexOutOfBoundsException on the last
    // value, and a non-String name throws ClassCastException.
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    for (int i = 0; i < pParams.length; i += 2)
      request.setParameter((String) pParams[i], pParams[i + 1]);
    // The response is thrown away; callers read the output parameters the component set on the
    // request, which is why the request is returned.
    pDroplet.service(request, new DynamoHttpServletResponse());
    return request;
  }

  /** Orders: the card, the droplets, the address check, approval, events, saving. */
  static void runOrder(OrderImpl pOrder) throws Exception {
    // The first payment group is the CreditCard added in buildOrder; the cast fails if any other
    // group comes first.
    CreditCard card = (CreditCard) pOrder.getPaymentGroups().get(0);
    HardgoodShippingGroup hardgood = (HardgoodShippingGroup) pOrder.getShippingGroup("sg1");
    System.out.println("order " + pOrder.getId() + ": card " + card.getCreditCardNumber() + " check "
                       + CreditCardTools.verifyCreditCard(card));
    // Reads the cost-center share set up in buildOrder back through the group rather than through
    // the order.
    System.out.println("cost center of sg1: " + ((CostCenterShippingGroupRelationship) hardgood.getCostCenterRelationships().get(0))
                       .getCostCenter().getIdentifier());
    System.out.println("IsHardGoodsDroplet:");
    render(new IsHardGoodsDroplet(), "order", pOrder);
    System.out.println("ItemsSplitbyType shippingGroup:");
    render(new ItemsSplitbyType(), "order", pOrder, "type", "shippingGroup");
    // ShippingGroupSubtotal leaves its result in the "subtotal" request parameter, which the next
    // line reads.
    DynamoHttpServletRequest subtotal = render(new ShippingGroupSubtotal(), "sg", hardgood);
    System.out.println("ShippingGroupSubtotal sg1 = " + subtotal.getParameter("subtotal"));

    ShippingAddrValidatorImpl validator = new ShippingAddrValidatorImpl();
    // An address with only a first name, checked under the id "sg9", which matches no group in the
    // order; errors go into the result's error map instead of being thrown.
    Address incomplete = new Address();
    incomplete.setFirstName("Bo");
    PipelineResult check = new PipelineResult();
    validator.validateShippingAddress(incomplete, "sg9", check, Locale.ENGLISH);
    System.out.println("address check: " + check.getErrorMap());

    PipelineManager pipelines = sOrderManager.getOrderTools().getPipelineManager();
    // Hooks an address check into the order manager's "validatePreApproval" chain under the link
    // name "validateShippingAddresses", so approval below also validates addresses.
    pipelines.addLink("validatePreApproval", "validateShippingAddresses", new PipelineProcessor() {
      public int runProcess(Object pParam, PipelineResult pResult) {
        // The pipeline parameter is taken to be a Map holding the order under the key "Order"; any
        // other parameter type throws ClassCastException.
        atg.commerce.order.Order order = (atg.commerce.order.Order) ((Map) pParam).get("Order");
        // Only hardgood groups are checked, each under its own id; the electronic group has no
        // postal address and is skipped.
        for (Object group : order.getShippingGroups())
          if (group instanceof HardgoodShippingGroup)
            validator.validateShippingAddress(((HardgoodShippingGroup) group).getShippingAddress(),
                                              ((HardgoodShippingGroup) group).getId(), pResult, Locale.ENGLISH);
        // Returns 1 whatever the validator found: problems reach the caller only as entries in
        // pResult, and the chain is not steered by them.
        return 1;
      }
      // Declares 1 as the only return code, matching what runProcess returns.
      public int[] getRetCodes() { return new int[] { 1 }; }
    });
    ApprovalFormHandler approval = new ApprovalFormHandler();
    approval.setOrder(pOrder);
    approval.setOrderManager(sOrderManager);
    approval.setApproverId("u200");
    // Approves with an empty request and response; problems come back as form exceptions, which
    // are printed with the order's approver ids.
    approval.handleApproveOrder(new DynamoHttpServletRequest(), new DynamoHttpServletResponse());
    System.out.println("approval errors " + approval.getFormExceptions() + ", approvers " + pOrder.getApproverIds());

    InMemoryRepository profiles = new InMemoryRepository("ProfileAdapterRepository");
    // A one-property profile descriptor; the property name must match the one given to the
    // authorizer two lines below.
    profiles.defineItemDescriptor("user", null, "creditCardAuthorized:java.lang.Boolean");
    Profile profile = new Profile(profiles.createItem("u100", "user"));
    profile.setPropertyValue("creditCardAuthorized", Boolean.TRUE);
    UserCreditCardAuthorizer authorizer = new UserCreditCardAuthorizer();
    authorizer.setCreditCardAuthorizedProperty("creditCardAuthorized");
    System.out.println("may pay by card: " + authorizer.authorizePaymentType(profile));

    ItemQuantityChanged changed = new ItemQuantityChanged();
    changed.setOrder(pOrder);
    // Only the order and the first item are set on the event before its quantity and amount are
    // read.
    changed.setCommerceItem((CommerceItemImpl) pOrder.getCommerceItems().get(0));
    System.out.println("event: new quantity " + changed.getNewQuantity() + ", amount " + changed.getAmount());

    // Writes the order into the repository, so the "o1000" order item read below comes from this
    // save.
    sOrderManager.updateOrder(pOrder);
    OrderGetService xml = new OrderGetService();
    // The masked list names creditCardNumber, the property set on the card in buildOrder.
    xml.setMaskedProperties(Arrays.asList("creditCardNumber"));
    System.out.println("saved order as XML: " + xml.getItemAsXML(sOrderRepository.getItem("o1000", "order")));
  }

  /** Properties from "key=value" pairs, as a configuration file gives them. */
  static Properties props(String... pPairs) {
    Properties props = new Properties();
    for (String pair : pPairs)
      props.setProperty(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
    return props;
  }

  /** Card check: configures CreditCardTools and verifies a few cards. */
  static void checkCards() {
    ExtendableCreditCardTools extendable = new ExtendableCreditCardTools();
    // Type and code maps are inverses of each other: visa to VI and VI back to visa, and likewise
    // for the other two types.
    extendable.setCardTypesMap(props("visa=VI", "masterCard=MC", "americanExpress=AX"));
    extendable.setCardCodesMap(props("VI=visa", "MC=masterCard", "AX=americanExpress"));
    // Prefixes and lengths are comma lists per type, e.g. visa allows prefix 4 and lengths 13 or
    // 16, americanExpress prefixes 34 or 37 and length 15.
    extendable.setCardPrefixesMap(props("visa=4", "masterCard=51,52,53,54,55", "americanExpress=34,37"));
    extendable.setCardLengthsMap(props("visa=13,16", "masterCard=16", "americanExpress=15"));
    // The CreditCardTools instance is not kept; the checks below go through the static
    // verifyCreditCard and getStatusCodeMessage.
    new CreditCardTools().setCreditCardTools(extendable);

    // Each row is label, card type, number, expiry month, expiry year; the label is only printed.
    // The "wrong length" number has 13 digits and starts with 37, while americanExpress allows
    // only 15; the "good visa" number has 16 digits and starts with 4.
    String[][] cards = {
      { "good visa", "visa", "4111111111111111", "12", "2099" },
      { "expired", "visa", "4111111111111111", "01", "2001" },
      { "bad check digit", "masterCard", "5500000000000005", "12", "2099" },
      { "wrong length", "americanExpress", "3782822463100", "12", "2099" },
    };
    for (String[] card : cards) {
      GenericCreditCardInfo info = new GenericCreditCardInfo();
      info.setCreditCardType(card[1]);
      info.setCreditCardNumber(card[2]);
      info.setExpirationMonth(card[3]);
      info.setExpirationYear(card[4]);
      // The numeric code and its message are printed together, so a code that has no message still
      // shows.
      int code = CreditCardTools.verifyCreditCard(info);
      System.out.println("card " + card[0] + ": " + code + " " + CreditCardTools.getStatusCodeMessage(code));
    }
  }

  /** Fulfillment: a chain of the six processors, run for a hardgood fulfiller on the order. */
  static void runFulfillment(OrderImpl pOrder) throws Exception {
    // The fulfiller gets the shared order manager, so the repository save at the end of the chain
    // writes to sOrderRepository.
    var tools = new atg.commerce.fulfillment.OrderFulfillmentTools();
    var fulfiller = new atg.commerce.fulfillment.HardgoodFulfiller();
    fulfiller.setOrderManager(sOrderManager);
    fulfiller.setOrderFulfillmentTools(tools);
    fulfiller.setAllowPartialShipmentDefault(true);
    fulfiller.setLoggingDebug(true);
    InMemoryRepository catalog = new InMemoryRepository("ProductCatalog");
    // A sku descriptor with a single "fulfiller" property; the mug's SKU names DropShipFulfiller,
    // unlike the HardgoodFulfiller the chain runs for.
    catalog.defineItemDescriptor("sku", null, "fulfiller");
    var mugSku = catalog.createItem("sku-mug", "sku");
    mugSku.setPropertyValue("fulfiller", "DropShipFulfiller");
    ((CommerceItemImpl) pOrder.getCommerceItems().get(1)).getAuxiliaryData().setCatalogRef(mugSku);
    // States are looked up by name: the order is moved to "processing" and sg1 to
    // "pending_shipment"; sg2 keeps its earlier state, which the second run below relies on.
    pOrder.setState(tools.getOrderStates().getStateValue("processing"));
    atg.commerce.order.ShippingGroup sg1 = pOrder.getShippingGroup("sg1");
    sg1.setState(fulfiller.getShippingGroupStates().getStateValue("pending_shipment"));

    PipelineManager pipelines = new PipelineManager();
    // Links are added in chain order: verifyOrder, split, verifyGroup, shipAsAvailable, itemType,
    // save; each passes return code 1 to the next link.
    pipelines.addLink("fulfillOrder", "verifyOrder", new atg.commerce.fulfillment.processor.ProcVerifyOrderForFulfillment(), 1, "split");
    pipelines.addLink("fulfillOrder", "split", new atg.commerce.fulfillment.processor.ProcSplitShippingGroupsForFulfillment(), 1, "verifyGroup");
    pipelines.addLink("fulfillOrder", "verifyGroup", new atg.commerce.fulfillment.processor.ProcVerifyShippingGroupForCompletion(), 1, "shipAsAvailable");
    // shipAsAvailable goes on to itemType on return code 0 as well as 1.
    pipelines.addLink("fulfillOrder", "shipAsAvailable", new atg.commerce.fulfillment.processor.ProcShipAsItemsAreAvailable(), 1, "itemType", 0, "itemType");
    // itemType maps both its return codes, 1 and 2, to the save step, which has no successor and
    // so ends the chain.
    pipelines.addLink("fulfillOrder", "itemType", new atg.commerce.fulfillment.processor.ProcSwitchOnCommerceItemType(), 1, "save", 2, "save");
    pipelines.addLink("fulfillOrder", "save", new atg.commerce.fulfillment.processor.ProcUpdateOrderRepository());
    // One argument map serves every processor, each reading its own key; sg1 is given both as the
    // list of group ids and as the single current id.
    java.util.HashMap args = new java.util.HashMap();
    args.put("Order", pOrder);
    args.put("FulfillerSystem", fulfiller);
    args.put("ShippingGroupIds", Arrays.asList("sg1"));
    args.put("ShippingGroupId", "sg1");
    args.put("ModificationsList", new java.util.ArrayList());
    // The relationship given is sg1's first, the shirt's in the order ship was called in
    // buildOrder.
    args.put("ShippingGroupCommerceItemRelationship", sg1.getCommerceItemRelationships().get(0));
    // Processors add their changes to the same ModificationsList object held in args, which is
    // what gets printed.
    PipelineResult result = pipelines.runProcess("fulfillOrder", args);
    System.out.println("fulfillment: modifications " + args.get("ModificationsList") + ", errors " + result.getErrorMap()
                       + ", saved shipping groups " + sOrderRepository.getItem("o1000", "order").getPropertyValue("shippingGroups"));
    // The second run reuses args unchanged except for ShippingGroupId: the modifications list
    // still holds the first run's entries, and ShippingGroupIds and the relationship still point
    // at sg1.
    args.put("ShippingGroupId", "sg2");
    System.out.println("fulfillment of sg2 (not pending shipment): errors " + pipelines.runProcess("fulfillOrder", args).getErrorMap());
  }

  /**
   * Pricing editors: the desktop client's project over small repositories; each editor shows a
   * rule (in a window when there is a display), takes an edit in its first text field and gives
   * the rule back. Then the offered SKU properties, a content group lookup and the number and
   * list helpers.
   */
  static void editPricingRules() throws Exception {
    // Small repositories that define only the properties the rules and editors refer to: order
    // price info and state, item quantity and SKU id, shipping method.
    InMemoryRepository orders = new InMemoryRepository("orders");
    orders.defineItemDescriptor("order", null, "priceInfo", "state:java.lang.String");
    orders.defineItemDescriptor("commerceItem", null, "quantity:java.lang.Long", "catalogRefId:java.lang.String");
    orders.defineItemDescriptor("shippingGroup", null, "shippingMethod:java.lang.String");
    ContentRepository catalog = new ContentRepository("catalog");
    catalog.defineItemDescriptor("sku", null, "color:java.lang.String");
    // clothing-sku is declared with sku as its parent and adds size to sku's color.
    catalog.defineItemDescriptor("clothing-sku", "sku", "size:java.lang.String");
    catalog.defineItemDescriptor("product", null, "brand:java.lang.String");
    catalog.defineItemDescriptor("contentGroup", null, "displayName:java.lang.String");
    InMemoryRepository profiles = new InMemoryRepository("profiles");
    profiles.defineItemDescriptor("user", null, "gender:java.lang.String");
    CommerceClient commerce = new CommerceClient();
    commerce.setOrderRepository(orders);
    commerce.setCatalogRepository(catalog);
    RepositoryClient repositories = new RepositoryClient();
    repositories.setProfileRepository(profiles);
    ProjectModel project = new ProjectModel();
    // The editors find the repositories through these tools, registered under the names
    // "commerceClient" and "repositoryClient".
    project.putTool("commerceClient", commerce);
    project.putTool("repositoryClient", repositories);

    // Qualifier: the order price amount is greater than the Double constant 100.
    String qualifier = "<qualifier><comparator name=\"greater-than\"><value>order.priceInfo.amount</value><constant>"
      + "<data-type>java.lang.Double</data-type><string-value>100</string-value></constant></comparator></qualifier>";
    // Offer: a standard calculator giving 10 percent off.
    String offer = "<offer><discount-structure calculator-type=\"standard\" discount-type=\"percentOff\" adjuster=\"10\"/></offer>";
    // Target: every element of the items collection whose catalog reference color equals "red".
    String target = "<target><iterator name=\"every\"><collection-name>items</collection-name><element-name>item</element-name>"
      + "<comparator name=\"equals\"><value>item.auxiliaryData.catalogRef.color</value><constant>"
      + "<data-type>java.lang.String</data-type><string-value>red</string-value></constant></comparator></iterator></target>";
    // rules[i] goes to editors[i]: the item editor gets qualifier, target and offer, the order
    // editor qualifier and offer, the closeness editor the qualifier alone; the two arrays must
    // stay the same length, as the loop bound comes from editors.
    String[] rules = { qualifier + target + offer, qualifier + offer, qualifier };
    PricingPropertyEditor[] editors = { new ItemDiscountEditor(), new OrderDiscountEditor(), new ClosenessQualifierEditor() };
    for (int i = 0; i < editors.length; i++) {
      String name = editors[i].getClass().getSimpleName();
      editors[i].setProjectModel(project);
      // Each rule is wrapped in a pricing-model element before the editor parses it.
      editors[i].setAsText("<pricing-model>" + rules[i] + "</pricing-model>");
      // A window is shown only when a display exists; the one-second pause lets it lay out and
      // appear before its size and showing flag are printed, and it is disposed right after.
      if (!GraphicsEnvironment.isHeadless()) {
        JFrame frame = new JFrame(name);
        frame.add(editors[i].getCustomEditor());
        frame.pack();
        frame.setVisible(true);
        Thread.sleep(1000);
        System.out.println("window " + name + ": " + frame.getWidth() + "x" + frame.getHeight() + ", showing " + frame.isShowing());
        frame.dispose();
      }
      // Breadth-first search of the editor's component tree for the first JTextField: each front
      // component that is not one is popped and its children added at the back. A non-container on
      // top throws ClassCastException, and if no text field exists the deque runs empty and pop
      // throws NoSuchElementException.
      Deque<Component> components = new ArrayDeque<Component>(Arrays.asList(editors[i].getCustomEditor()));
      while (!(components.peek() instanceof JTextField))
        components.addAll(Arrays.asList(((Container) components.pop()).getComponents()));
      ((JTextField) components.peek()).setText("25");
      // The first replace drops whitespace between tags; the second, with (?s) so it spans
      // newlines, removes everything before the pricing-model element, e.g. a leading XML
      // declaration.
      System.out.println("editor " + name + ": " + editors[i].getAsText().replaceAll(">\\s+<", "><").replaceAll("(?s).*(<pricing-model>)", "$1").trim());
    }
    // Lists the properties the expression context offers for the sku type, read from the project's
    // catalog repository.
    System.out.println("offered SKU properties: " + new PricingChoiceExpression(new PricingExpressionContext(project).getBeanInfo("sku")).getChoices());

    // A content group item whose displayName is "Summer.grp", added to the catalog so the lookup
    // by id cg1 can find it.
    MutableRepositoryItem summer = catalog.createItem("cg1", "contentGroup");
    summer.setPropertyValue("displayName", "Summer.grp");
    catalog.addItem(summer);
    CustomCatalogTools catalogTools = new CustomCatalogTools();
    catalogTools.setCatalog(catalog);
    RepositoryGroupContainerService groups = new RepositoryGroupContainerService();
    // The group container holds one group named "Summer" over the "catalog" repository.
    groups.setGroups(new RepositoryItemGroup[] { new RepositoryItemGroup("catalog", "Summer") });
    DescriptionBaseService descriptions = new DescriptionBaseService();
    descriptions.setContentRepository(catalog);
    descriptions.setCatalogTools(catalogTools);
    descriptions.setRepositoryGroupContainerService(groups);
    System.out.println("content group of cg1: " + descriptions.getCatalogContentGroup("cg1").getGroupName());
    // No item named Winter.grp was added; a PromotionException is caught and its message printed,
    // while any other exception leaves the method, and nothing prints if the lookup succeeds.
    try {
      descriptions.getCatalogContentGroup("Winter.grp");
    } catch (PromotionException e) {
      System.out.println("content group of Winter.grp: " + e.getMessage());
    }
    // Parses "1,234.5", which has a grouping comma, as a Double; in the list string the second
    // comma is preceded by a backslash.
    System.out.println("number 1,234.5: " + NumberUtils.parseValue("1,234.5", Double.class)
                       + ", list: " + Arrays.toString(ListSupportUtils.delimitedListToStringArray("red, dark\\, blue")));
  }

  /**
   * Related items, site filtering and data collection: products of a small catalog, the slot
   * action over the cart, the site filter, and the data collection chain of cart events.
   */
  static void runDataCollection(OrderImpl pOrder) throws Exception {
    atg.repository.InMemoryRepository catalog = new atg.repository.InMemoryRepository("ProductCatalog");
    // relatedProducts holds products in a List; siteIds holds the site ids a product belongs to.
    catalog.defineItemDescriptor("product", null, "relatedProducts:java.util.List", "siteIds:java.util.Set");
    Map<String, atg.repository.MutableRepositoryItem> products = new java.util.LinkedHashMap<>();
    // LinkedHashMap keeps the five products in insertion order; every item's product id in the
    // order is one of its keys.
    for (String id : new String[] { "prod-shirt", "prod-mug", "prod-egift", "prod-hat", "prod-socks" }) {
      products.put(id, catalog.createItem(id, "product"));
      catalog.addItem(products.get(id));
    }
    // Shirt is related to hat and mug, mug to socks; hat belongs to storeA and socks to storeC,
    // while the others have no siteIds.
    products.get("prod-shirt").setPropertyValue("relatedProducts", Arrays.asList(products.get("prod-hat"), products.get("prod-mug")));
    products.get("prod-mug").setPropertyValue("relatedProducts", Arrays.asList(products.get("prod-socks")));
    products.get("prod-hat").setPropertyValue("siteIds", new java.util.HashSet<>(Arrays.asList("storeA")));
    products.get("prod-socks").setPropertyValue("siteIds", new java.util.HashSet<>(Arrays.asList("storeC")));
    for (Object item : pOrder.getCommerceItems()) {
      CommerceItemImpl ci = (CommerceItemImpl) item;
      // Points each order item at its product in this catalog so the slot action can follow
      // relatedProducts from the cart's items.
      ci.getAuxiliaryData().setProductRef(products.get(ci.getAuxiliaryData().getProductId()));
    }

    atg.commerce.order.OrderHolder cart = new atg.commerce.order.OrderHolder();
    cart.setCurrent(pOrder);
    atg.commerce.scenario.FillRelatedItemsSlotActionConfiguration config = new atg.commerce.scenario.FillRelatedItemsSlotActionConfiguration();
    // This path must equal the key under which the cart is put into the execution context below.
    config.setShoppingCartPath("/atg/commerce/ShoppingCart");
    atg.commerce.scenario.FillRelatedItemsSlotAction fill = new atg.commerce.scenario.FillRelatedItemsSlotAction();
    fill.configure(config);
    atg.scenario.action.Slot slot = new atg.scenario.action.Slot();
    Map<String, Object> params = new java.util.HashMap<>();
    params.put("slot", slot);
    // Names the product property the action follows; it matches the property defined on product
    // above.
    params.put("relatedItemPropertyName", "relatedProducts");
    fill.initialize(params);
    atg.process.ProcessExecutionContext context = new atg.process.ProcessExecutionContext();
    context.putComponent("/atg/commerce/ShoppingCart", cart);
    fill.execute(context);
    System.out.println("related items slot: " + slot);

    atg.repository.InMemoryRepository sites = new atg.repository.InMemoryRepository("SiteRepository");
    sites.defineItemDescriptor("siteConfiguration", null, "enabled:java.lang.Boolean", "active:java.lang.Boolean");
    for (String id : new String[] { "storeA", "storeB", "storeC" }) {
      atg.repository.MutableRepositoryItem site = sites.createItem(id, "siteConfiguration");
      site.setPropertyValue("enabled", Boolean.TRUE);
      // Every site is enabled; active is true for all but storeC: storeA true, storeB true, storeC
      // false.
      site.setPropertyValue("active", !id.equals("storeC"));
      sites.addItem(site);
    }
    atg.multisite.SiteManager siteManager = new atg.multisite.SiteManager();
    siteManager.setSiteRepository(sites);
    atg.multisite.SiteGroupManager groups = new atg.multisite.SiteGroupManager();
    // storeA and storeB share the "catalog" type, the same id set as the filter's shareable type.
    groups.addSharingGroup("catalog", "storeA", "storeB");
    atg.commerce.collections.filter.ItemSiteFilter filter = new atg.commerce.collections.filter.ItemSiteFilter();
    filter.setSitesPropertyName("siteIds");
    filter.setShareableTypeId("catalog");
    filter.setSiteManager(siteManager);
    filter.setSiteGroupManager(groups);
    // The filter judges items against the current site, storeB here; the site is cleared right
    // after, so later code runs with no current site.
    atg.multisite.SiteContextManager.setCurrentSite(new atg.multisite.Site(sites.getItem("storeB", "siteConfiguration")));
    System.out.println("items of storeB's sharing group: " + filter.filterCollection(slot, null, null));
    atg.multisite.SiteContextManager.setCurrentSite(null);

    atg.commerce.adc.CommerceADCSessionData session = new atg.commerce.adc.CommerceADCSessionData();
    atg.adc.ADCRequestData request = new atg.adc.ADCRequestData();
    // The scenario category id is the one a viewed product is recorded under when it is added to
    // the order.
    atg.commerce.adc.processor.ProcScenarioAddedItemToOrder added = new atg.commerce.adc.processor.ProcScenarioAddedItemToOrder();
    added.setScenarioCategoryId("cat-scenario");
    PipelineManager adc = new PipelineManager();
    adc.addLink("scenarioAddedItemToOrder", "addProductViewed", added);
    adc.addLink("itemRemovedFromOrder", "removeProductViewed", new atg.commerce.adc.processor.ProcItemRemovedFromOrder());
    atg.commerce.promotion.ScenarioAddedItemToOrder addedEvent = new atg.commerce.promotion.ScenarioAddedItemToOrder();
    addedEvent.setProduct(products.get("prod-hat"));
    atg.commerce.order.ItemRemovedFromOrder removedEvent = new atg.commerce.order.ItemRemovedFromOrder();
    removedEvent.setProduct(products.get("prod-hat"));
    // Both events name prod-hat and are run in turn against the same session and request data, so
    // the second sees what the first recorded.
    for (atg.commerce.messaging.CommerceMessageImpl event : new atg.commerce.messaging.CommerceMessageImpl[] { addedEvent, removedEvent }) {
      atg.adc.pipeline.ADCPipelineArgs args = new atg.adc.pipeline.ADCPipelineArgs();
      args.setADCSessionData(session);
      args.setADCRequestData(request);
      args.setMessage(atg.dms.patchbay.MessageSourceContext.createObjectMessage(event, event.getType()));
      // The chain is chosen by identity: the added event runs scenarioAddedItemToOrder, the
      // removed event itemRemovedFromOrder.
      adc.runProcess(event == addedEvent ? "scenarioAddedItemToOrder" : "itemRemovedFromOrder", args);
      // Session entries are keyed by product id; the cast assumes the entry for prod-hat exists.
      atg.commerce.adc.ProductViewed viewed = (atg.commerce.adc.ProductViewed) session.getProductsViewed().get("prod-hat");
      System.out.println("after " + event.getType() + ": prod-hat viewed in " + viewed.getCategoryId() + ", in cart " + viewed.isInCart());
    }
    atg.commerce.adc.droplet.SetProductCategory setCategory = new atg.commerce.adc.droplet.SetProductCategory();
    setCategory.setRequestData(request);
    // The droplet reads the "category" parameter and stores it on the request data given above,
    // read on the next line.
    render(setCategory, "category", "cat-shirts");
    System.out.println("request product category: " + request.getProductCategory());
    // A new request with its own HTTP request whose categoryId parameter is "cat-mugs", sharing
    // the session with the steps above.
    atg.adc.ADCRequestData next = new atg.adc.ADCRequestData();
    next.setRequest(new DynamoHttpServletRequest());
    next.getRequest().setParameter("categoryId", "cat-mugs");
    atg.adc.pipeline.ADCPipelineArgs args = new atg.adc.pipeline.ADCPipelineArgs();
    args.setADCRequestData(next);
    args.setADCSessionData(session);
    // The pageRequest chain is added only now and has this one link; it runs once.
    adc.addLink("pageRequest", "setCategory", new atg.commerce.adc.processor.ProcSetCategory());
    adc.runProcess("pageRequest", args);
    System.out.println("next request's category: " + next.getProductCategory() + ", session's previous: "
                       + session.getPreviousRequestCategoryId());
  }

  /** Search and publishing: order indexing, catalog maintenance, prices, facet search, listeners. */
  static void runSearch(OrderImpl pOrder) throws Exception {
    atg.commerce.search.IndexedItemsGroup indexed = new atg.commerce.search.IndexedItemsGroup();
    indexed.setRepository(sOrderRepository);
    indexed.setItemDescriptorName("order");
    // Selects orders whose profileId is u100, the profile on order o1000.
    indexed.setRule("profileId = u100");
    atg.commerce.search.OrderRepositoryItemChangedProcessor processor = new atg.commerce.search.OrderRepositoryItemChangedProcessor();
    processor.setOrderTools(sOrderManager.getOrderTools());
    atg.repository.search.indexing.IndexingOutputConfig orders = new atg.repository.search.indexing.IndexingOutputConfig();
    orders.setRepository(sOrderRepository);
    orders.setRepositoryItemGroup(indexed);
    orders.setChangedItemProcessor(processor);
    // Two change events: one for the order o1000, one for the card pg1 stored inside it; the
    // changed-item processor decides what each queues.
    orders.propertiesChanged(new atg.repository.PropertiesChangedEvent("order", pOrder.getId()));
    orders.propertiesChanged(new atg.repository.PropertiesChangedEvent("creditCard", "pg1"));
    // Prints what was queued, and the base descriptor of the card's repository item.
    System.out.println("order changes queued for indexing: " + orders.getQueuedChanges() + "; base type of pg1: "
                       + atg.commerce.search.IndexUtils.getBaseDescriptor(sOrderRepository.getItem("pg1", "creditCard")).getItemDescriptorName());

    InMemoryRepository catalog = new InMemoryRepository("ProductCatalog");
    catalog.loadDefinition(StoreExample.class.getResourceAsStream("/atg/commerce/catalog/custom/customcatalog.properties"));
    // catA and shirts each get their own refineConfig item; root has none and has an empty
    // ancestorCategories set.
    atg.repository.MutableRepositoryItem catA = catalog.createItem("catA", "catalog");
    catA.setPropertyValue("refineConfig", catalog.createItem("rcCatA", "refineConfig"));
    atg.repository.MutableRepositoryItem root = catalog.createItem("root", "category");
    root.setPropertyValue("ancestorCategories", java.util.Collections.emptySet());
    atg.repository.MutableRepositoryItem shirts = catalog.createItem("shirts", "category");
    shirts.setPropertyValue("refineConfig", catalog.createItem("rcShirts", "refineConfig"));
    // shirts has root as its only ancestor and fixed parent.
    shirts.setPropertyValue("ancestorCategories", java.util.Collections.singleton(root));
    shirts.setPropertyValue("fixedParentCategories", java.util.Collections.singleton(root));
    for (atg.repository.MutableRepositoryItem item : new atg.repository.MutableRepositoryItem[] { catA, root, shirts })
      catalog.addItem(item);
    atg.repository.search.indexing.IndexingOutputConfig products = new atg.repository.search.indexing.IndexingOutputConfig();
    products.setRepository(catalog);
    atg.commerce.search.IncrementalCMSListener cms = new atg.commerce.search.IncrementalCMSListener();
    // The listener holds one output config, over the catalog repository.
    cms.setIndexingOutputConfigs(new atg.repository.search.indexing.IndexingOutputConfig[] { products });
    // Maintenance begins with ProductCatalog_B given as the other repository and the flag set to
    // true; the print reads the shadow repository recorded for the catalog.
    cms.catalogMaintenanceStateChanged(new atg.commerce.catalog.CatalogMaintenanceEvent(
      atg.commerce.catalog.CatalogMaintenanceEvent.State.MAINTENANCE_BEGIN, new InMemoryRepository("ProductCatalog_B"), true));
    System.out.println("maintenance begun, shadow of ProductCatalog: "
                       + products.getShadowRepositories().get(catalog).getRepositoryName());

    InMemoryRepository profiles = new InMemoryRepository("ProfileAdapterRepository");
    profiles.defineItemDescriptor("user", null, "priceList", "catalog");
    profiles.defineItemDescriptor("priceList", null);
    Profile profile = new Profile(profiles.createItem("u100", "user"));
    profile.setPropertyValue("priceList", profiles.createItem("listPrices", "priceList"));
    profile.setPropertyValue("catalog", catA);
    // Makes this profile, with price list listPrices and catalog catA, the current request's
    // profile until it is cleared further down.
    atg.servlet.ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(), profile);
    atg.commerce.search.PriceListPropertyMapping prices = new atg.commerce.search.PriceListPropertyMapping();
    prices.setPriceLists(Arrays.asList("priceList"));
    atg.commerce.search.PriceListPropertyProvider priceProperty = new atg.commerce.search.PriceListPropertyProvider();
    // The provider uses the prefix the mapping defines, and is started before resolving
    // properties.
    priceProperty.setPropertyPrefix(prices.getPricePropertyPrefix());
    priceProperty.doStartService();
    // The property name ends in "@listPrices", the id of the profile's price list, and the value
    // "12.5" is formatted for Locale.US.
    System.out.println("price mapping " + Arrays.asList(prices.getPriceMapping()) + ", 12.5 shows as "
                       + new atg.commerce.search.PriceMetaPropertyValueFormatter().formatDisplayValue(
                           priceProperty.resolveProperty("childSKUs.price@listPrices"), Locale.US, "12.5"));

    atg.commerce.catalog.custom.CustomCatalogTools catalogTools = new atg.commerce.catalog.custom.CustomCatalogTools();
    catalogTools.setCatalog(catalog);
    atg.commerce.search.refinement.CommerceFacetManager facets = new atg.commerce.search.refinement.CommerceFacetManager();
    facets.setCatalogTools(catalogTools);
    facets.setCommerceRefinementConfigurationPropertyManager(new atg.commerce.search.refinement.admin.CustomRefinementConfigurationPropertyManager());
    // One facet, "cat", over the repository ids of a document's ancestor categories.
    facets.setFacets(new atg.repository.search.refinement.RefinementFacet[] {
      new atg.repository.search.refinement.RefinementFacet("cat", "ancestorCategories.$repositoryId") });
    atg.commerce.search.refinement.custom.CustomCatalogFacetSearchTools search = new atg.commerce.search.refinement.custom.CustomCatalogFacetSearchTools();
    search.setCatalogTools(catalogTools);
    search.setFacetManager(facets);
    search.setFacetSourceGenerator(new atg.commerce.search.refinement.CommerceFacetSourceGenerator());
    search.setCatalogSpecificIdPropertyAccessor(new atg.commerce.search.producer.CustomCatalogCategoriesPropertyAccessor());
    atg.search.routing.command.search.QueryRequest query = new atg.search.routing.command.search.QueryRequest();
    // A trail of facet name and value, here category shirts; processSearchRequest writes start
    // category, refine config and constraints onto the query.
    query.setFacetTrail("cat:shirts");
    search.processSearchRequest(query, null, null);
    System.out.println("navigation: path " + query.getStartCategory() + ", refine config " + query.getRefineConfig()
                       + ", constraints " + query.getDocumentSetConstraints());
    atg.search.routing.command.search.QueryRequest home = new atg.search.routing.command.search.QueryRequest();
    // root has no refineConfig of its own; the catalog is printed next to the result for
    // comparison.
    home.setFacetTrail("cat:root");
    search.processSearchRequest(home, null, null);
    System.out.println("navigation of cat:root: refine config " + home.getRefineConfig() + " (of catalog " + catA + ")");
    atg.commerce.search.refinement.custom.CustomCatalogFacetTrailTools trailTools = new atg.commerce.search.refinement.custom.CustomCatalogFacetTrailTools();
    trailTools.setSearchTools(search);
    trailTools.setCatalogTools(catalogTools);
    atg.commerce.search.refinement.custom.CustomCatalogFacetTrailDroplet trail = new atg.commerce.search.refinement.custom.CustomCatalogFacetTrailDroplet();
    trail.setCustomCatalogFacetTrailTools(trailTools);
    // A two-step trail, shirts then root, read back from the droplet's facetTrail output
    // parameter.
    System.out.println("facet trail of cat:shirts:cat:root: " + render(trail, "trail", "cat:shirts:cat:root").getParameter("facetTrail"));
    // Clears the current request and profile set for the price lookup.
    atg.servlet.ServletUtil.setCurrentRequest(null, null);

    atg.versionmanager.Branch main = new atg.versionmanager.Branch("main", null);
    atg.versionmanager.VersionManager versions = new atg.versionmanager.VersionManager();
    versions.setMainBranch(main);
    atg.epub.commerce.catalog.StandardCatalogChangesListener changes = new atg.epub.commerce.catalog.StandardCatalogChangesListener();
    changes.setVersionManager(versions);
    // The workspace project1 on the main branch is the current development line only while the
    // change event runs, and is cleared straight after.
    atg.versionmanager.WorkingContext.setCurrentDevelopmentLine(new atg.versionmanager.Workspace("project1", main));
    changes.propertiesChanged(new atg.repository.PropertiesChangedEvent("category", "shirts"));
    atg.versionmanager.WorkingContext.setCurrentDevelopmentLine(null);
    System.out.println("catalog changes passed on from the workspace: " + changes.getChangedItems());
  }

  /**
   * Pricing: the order, shipping and tax engines, configured as the server would, price the
   * order with a 10% order promotion that qualifies, a $5 one that does not (but comes close)
   * and $1 off the tax.
   */
  static void priceOrder(OrderImpl pOrder) throws Exception {
    for (Object item : pOrder.getCommerceItems()) {
      ItemPriceInfo price = ((CommerceItemImpl) item).getPriceInfo();
      DetailedItemPriceInfo detail = new DetailedItemPriceInfo();
      // One price detail per item covering unit indices 0 to quantity minus 1 at the item's whole
      // amount, e.g. Range(0, 1) and 40.0 for the shirt.
      detail.setRange(new Range(0, ((CommerceItemImpl) item).getQuantity() - 1));
      detail.setAmount(price.getAmount());
      price.getCurrentPriceDetails().add(detail);
    }
    InMemoryRepository promotions = new InMemoryRepository("Promotions");
    promotions.loadDefinition(StoreExample.class.getResourceAsStream("/atg/commerce/pricing/pricingmodels.properties"));
    // The first %s is the spend threshold; the rule template's four slots are threshold,
    // calculator type, discount type and adjuster.
    String spend = "<at-least number='%s' collection-name='items' element-name='i'><aggregator name='spend' operation='total'/></at-least>";
    String rule = "<pricing-model><qualifier>" + spend + "</qualifier><offer><discount-structure calculator-type='%s' discount-type='%s' adjuster='%s'/></offer></pricing-model>";
    MutableRepositoryItem tenOff = promotions.createItem("promo10", "promotion");
    // 10 percent off the order once spend reaches 50; with items totalling 77.5, 50 is below it.
    tenOff.setPropertyValue("pmdlRule", String.format(rule, 50, "orderDiscount", "percentOff", 10));
    MutableRepositoryItem near = promotions.createItem("near60", "closenessQualifier");
    // A closeness qualifier at 60, also below 77.5; it is attached to the $5 promotion.
    near.setPropertyValue("pmdlRule", "<pricing-model><qualifier>" + String.format(spend, 60) + "</qualifier></pricing-model>");
    MutableRepositoryItem fiveOff = promotions.createItem("promo5", "promotion");
    // $5 off at a spend of 100, which is above 77.5.
    fiveOff.setPropertyValue("pmdlRule", String.format(rule, 100, "orderDiscount", "amountOff", 5));
    fiveOff.setPropertyValue("closenessQualifiers", Arrays.asList(near));
    MutableRepositoryItem taxOff = promotions.createItem("promoTax", "promotion");
    // $1 off the tax at a spend of 50, handled by the taxDiscount calculator.
    taxOff.setPropertyValue("pmdlRule", String.format(rule, 50, "taxDiscount", "amountOff", 1));
    // All four are added, the closeness qualifier too, so the promotion tools can find any of them
    // by id.
    for (MutableRepositoryItem promotion : new MutableRepositoryItem[] { tenOff, near, fiveOff, taxOff })
      promotions.addItem(promotion);

    PricingTools tools = new PricingTools();
    PricingModelProperties properties = new PricingModelProperties();
    PMDLCacheAdapter adapter = new PMDLCacheAdapter();
    adapter.setPricingModelProperties(properties);
    adapter.setPmdlParser(new PMDLParser());
    // Parsed rules are cached, with the adapter parsing pmdlRule text on a miss; the qualifier
    // reads rules through this cache.
    Cache rules = new Cache();
    rules.setCacheAdapter(adapter);
    Qualifier qualifier = new Qualifier();
    qualifier.setPricingTools(tools);
    qualifier.setPmdlCache(rules);
    qualifier.setAggregatorManager(new AggregatorManager());
    // Registers the aggregator under "spend", the name every rule's aggregator element uses.
    qualifier.getAggregatorManager().getAggregators().put("spend", new SpendAmountAggregator());
    PromotionTools promotionTools = new PromotionTools();
    promotionTools.setPricingModelProperties(properties);
    promotionTools.setPromotions(promotions);
    // Kept for runPromotions, which grants and evaluates promotions with the same repository,
    // qualifier and tools.
    sPromotions = promotions;
    sQualifier = qualifier;
    sPromotionTools = promotionTools;
    OrderSubtotalCalculator subtotal = new OrderSubtotalCalculator();
    subtotal.setPricingTools(tools);
    FixedPriceShippingCalculator ground = new FixedPriceShippingCalculator();
    // A flat 5.0 for the Ground method, the method set on sg1; sg2 has no shipping method set.
    ground.setShippingMethod("Ground");
    ground.setAmount(5.0);
    TaxProcessorTaxCalculator tax = new TaxProcessorTaxCalculator();
    tax.setTaxProcessor(new FlatRateTaxProcessor());
    ((FlatRateTaxProcessor) tax.getTaxProcessor()).setTaxRate(0.08);
    tax.setPricingTools(tools);

    OrderPricingEngineImpl orderEngine = new OrderPricingEngineImpl();
    ShippingPricingEngineImpl shippingEngine = new ShippingPricingEngineImpl();
    TaxPricingEngineImpl taxEngine = new TaxPricingEngineImpl();
    // Each row is engine, price info class, calculator type key, discount calculator, closeness
    // evaluator; the shipping row has no discount calculator, so only its closeness evaluator is
    // wired.
    Object[][] engines = { { orderEngine, OrderPriceInfo.class, "orderDiscount", new OrderDiscountCalculator(), new OrderClosenessQualifierEvaluator() },
                           { shippingEngine, ShippingPriceInfo.class, null, null, new ShippingClosenessQualifierEvaluator() },
                           { taxEngine, TaxPriceInfo.class, "taxDiscount", new TaxDiscountCalculator(), new TaxClosenessQualifierEvaluator() } };
    for (Object[] config : engines) {
      PricingEngineService engine = (PricingEngineService) config[0];
      engine.setPricingTools(tools);
      engine.setPromotionTools(promotionTools);
      engine.setPricingModelProperties(properties);
      engine.setQualifierService(qualifier);
      engine.setPriceInfoClass((Class) config[1]);
      // Each engine gets its own new map before the discount calculator is put into it.
      engine.setCalculatorTypeCalculators(new ServiceMap());
      ClosenessQualifierEvaluator closeness = (ClosenessQualifierEvaluator) config[4];
      closeness.setQualifierService(qualifier);
      closeness.setPricingModelProperties(properties);
      engine.setClosenessQualifierEvaluator(closeness);
      if (config[3] != null) {
        DiscountCalculatorService discount = (DiscountCalculatorService) config[3];
        discount.setPricingTools(tools);
        discount.setQualifierService(qualifier);
        discount.setPricingModelProperties(properties);
        // The key must equal a rule's calculator-type: "orderDiscount" and "taxDiscount" match the
        // promotions above.
        engine.getCalculatorTypeCalculators().put((String) config[2], discount);
      }
    }
    orderEngine.setPreCalculators(new OrderPricingCalculator[] { subtotal });
    shippingEngine.setPreCalculators(new ShippingPricingCalculator[] { ground });
    taxEngine.setPreCalculators(new TaxPricingCalculator[] { tax });

    Map params = new HashMap();
    // Only the 10% and $5 promotions are passed; the engine records those it did not apply in
    // params under "promotionsNotApplied", printed below.
    pOrder.setPriceInfo(orderEngine.priceOrder(pOrder, Arrays.asList(tenOff, fiveOff), Locale.US, null, params));
    System.out.println("order price " + pOrder.getPriceInfo().getAmount() + " " + pOrder.getPriceInfo().getCurrencyCode()
                       + ", adjustments " + pOrder.getPriceInfo().getAdjustments()
                       + ", not applied " + params.get("promotionsNotApplied")
                       + ", close to " + pOrder.getPriceInfo().getClosenessQualifiers());
    for (Object group : pOrder.getShippingGroups()) {
      ShippingGroupImpl shipping = (ShippingGroupImpl) group;
      // Every group is priced, the electronic one too; each result is stored on its group before
      // being printed with the available methods.
      shipping.setPriceInfo(shippingEngine.priceShippingGroup(pOrder, shipping, null, Locale.US, null, null));
      System.out.println("shipping of " + shipping.getId() + " by " + shipping.getShippingMethod() + ": "
                         + shipping.getPriceInfo().getAmount() + " (methods "
                         + shippingEngine.getAvailableMethods(shipping, null, Locale.US, null, null) + ")");
    }
    // Runs after the order price is stored on the order, and gets only the tax promotion and a
    // fresh parameter map.
    pOrder.setTaxPriceInfo(taxEngine.priceTax(pOrder, Arrays.asList(taxOff), Locale.US, null, new HashMap()));
    System.out.println("tax " + pOrder.getTaxPriceInfo().getAmount() + ", adjustments " + pOrder.getTaxPriceInfo().getAdjustments());
  }

  /**
   * Promotion state set by priceOrder and read by runPromotions; null until priceOrder has run.
   */
  static InMemoryRepository sPromotions;
  static Qualifier sQualifier;
  static PromotionTools sPromotionTools;

  /**
   * Promotions: the gifts the order holds and the choices for them, a scenario action and a
   * page component that grant promotions to a profile, and the upsell products of the order's
   * near misses.
   */
  static void runPromotions(OrderImpl pOrder) throws Exception {
    InMemoryRepository catalog = new InMemoryRepository("GiftCatalog");
    catalog.defineItemDescriptor("product", null, "childSKUs:java.util.List");
    catalog.defineItemDescriptor("sku", null, "parentProduct");
    MutableRepositoryItem hat = catalog.createItem("prod-hat", "product");
    // The hat product has two child SKUs, the choices a hat gift can be given as.
    hat.setPropertyValue("childSKUs", Arrays.asList(catalog.createItem("sku-hat-s", "sku"), catalog.createItem("sku-hat-m", "sku")));
    catalog.addItem(hat);
    MutableRepositoryItem hats = sPromotions.createItem("gift-hats", "promotion");
    // Gift rule: the same spend of at least 50, a gwp calculator at fixed price 0, giving product
    // prod-hat in quantity 2.
    hats.setPropertyValue("pmdlRule", "<pricing-model><qualifier><at-least number='50' collection-name='items' element-name='i'>"
      + "<aggregator name='spend' operation='total'/></at-least></qualifier><offer><discount-structure calculator-type='gwp' "
      + "discount-type='fixedPrice' adjuster='0'><discount-detail giftType='product' giftDetail='prod-hat' quantity='2' "
      + "autoRemove='false'/></discount-structure></offer></pricing-model>");
    sPromotions.addItem(hats);
    atg.commerce.promotion.GWPManager gifts = new atg.commerce.promotion.GWPManager();
    gifts.setGwpMarkerManager(new atg.commerce.promotion.GWPMarkerManager());
    gifts.setPromotionTools(sPromotionTools);
    gifts.setQualifier(sQualifier);
    gifts.setCatalog(catalog);
    // Hash code of the first discount detail of the parsed gift rule, obtained through the
    // qualifier's rule cache; the marker below is tied to that detail by it.
    int giftHashCode = sQualifier.getRule(hats).getDiscountStructures().get(0).getDiscountDetails().get(0).hashCode();
    gifts.getGwpMarkerManager().addOrderMarker(pOrder, "gift-hats", giftHashCode, 1, 0);
    atg.commerce.promotion.GiftWithPurchaseSelectionsDroplet selections = new atg.commerce.promotion.GiftWithPurchaseSelectionsDroplet();
    selections.setGwpManager(gifts);
    // The first of the order's gift selections; an empty collection makes next() throw
    // NoSuchElementException.
    Object selection = ((java.util.Collection) render(selections, "order", pOrder).getObjectParameter("selections")).iterator().next();
    System.out.println("gift selections: " + selection);
    atg.commerce.promotion.GiftWithPurchaseSelectionChoicesDroplet choices = new atg.commerce.promotion.GiftWithPurchaseSelectionChoicesDroplet();
    choices.setGwpManager(gifts);
    // The choices for that selection, asked for as SKUs.
    System.out.println("gift choices: " + render(choices, "selection", selection, "alwaysReturnSkus", Boolean.TRUE).getObjectParameter("choices"));

    InMemoryRepository profiles = new InMemoryRepository("ProfileAdapterRepository");
    profiles.defineItemDescriptor("user", null, "activePromotions:java.util.List", "activePromotionSites:java.util.Map");
    Profile profile = new Profile(profiles.createItem("u100", "user"));
    atg.commerce.promotion.PromotionActionConfiguration config = new atg.commerce.promotion.PromotionActionConfiguration();
    config.setPromotionTools(sPromotionTools);
    config.setPromotionRepository(sPromotions);
    atg.commerce.promotion.PromotionAction grant = new atg.commerce.promotion.PromotionAction();
    grant.configure(config);
    // Grants promo10 and gift-hats by id through an expression holding the id list.
    grant.initialize(new HashMap<>(Map.of("promotions", new atg.process.expression.Expression(Arrays.asList("promo10", "gift-hats")))));
    atg.process.ProcessExecutionContext context = new atg.process.ProcessExecutionContext();
    // The profile is the execution subject, so it is the one the action grants the promotions to.
    context.setSubject(profile);
    grant.execute(context);
    atg.commerce.promotion.PromotionDroplet droplet = new atg.commerce.promotion.PromotionDroplet();
    droplet.setPromotionTools(sPromotionTools);
    // Grants one more promotion, promoTax, through the page component for the same profile.
    render(droplet, "promotion", sPromotions.getItem("promoTax", "promotion"), "profile", profile);
    System.out.println("promotions of u100: " + profile.getPropertyValue("activePromotions"));

    MutableRepositoryItem upsell = sPromotions.createItem("upsell-hats", "upsellAction");
    // Points the upsell action at the hat, then attaches it to every closeness qualifier
    // priceOrder left on the order's price info; each must be a MutableRepositoryItem.
    upsell.setPropertyValue("upsellProducts", Arrays.asList(hat));
    for (Object near : pOrder.getPriceInfo().getClosenessQualifiers())
      ((MutableRepositoryItem) near).setPropertyValue("upsellAction", upsell);
    atg.commerce.order.OrderHolder cart = new atg.commerce.order.OrderHolder();
    cart.setCurrent(pOrder);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The cart is put into the request at the path the targeter reads, so the targeter can reach
    // the order.
    request.putComponent("/atg/commerce/ShoppingCart", cart);
    atg.commerce.promotion.PromotionUpsellProductTargeter targeter = new atg.commerce.promotion.PromotionUpsellProductTargeter();
    // Both names match the properties just set on the upsell action and on the closeness
    // qualifiers.
    targeter.setUpsellActionPropertyName("upsellAction");
    targeter.setUpsellProductsPropertyName("upsellProducts");
    System.out.println("upsell products: " + Arrays.asList(targeter.target(request)));

    atg.commerce.pricing.ItemClosenessQualifierEvaluator closeness = new atg.commerce.pricing.ItemClosenessQualifierEvaluator();
    closeness.setQualifierService(sQualifier);
    closeness.setPricingModelProperties(sPromotionTools.getPricingModelProperties());
    java.util.List items = pOrder.getCommerceItems();
    // Item-level closeness check of the $5 promotion over the order's items, with price quotes
    // built from those items.
    closeness.evaluateClosenessQualifier(closeness.getPriceQuotes(items), items, sPromotions.getItem("promo5", "promotion"), null,
                                         Locale.US, pOrder, new HashMap());
    atg.dms.patchbay.MessageSourceContext bus = new atg.dms.patchbay.MessageSourceContext();
    atg.commerce.messaging.MessageSender sender = new atg.commerce.messaging.MessageSender();
    sender.setMessageSourceContext(bus);
    // The sender is started before the disqualifier sends anything through it.
    sender.startMessageSource();
    atg.commerce.promotion.DisqualifyRemovedItemClosenessQualifiers disqualify = new atg.commerce.promotion.DisqualifyRemovedItemClosenessQualifiers();
    disqualify.setMessageSender(sender);
    disqualify.setJMSType("atg.commerce.promotion.ClosenessQualifierDisqualified");
    // Prints the closeness qualifier from each message on the bus; it has to be connected before
    // receiveMessage or the message goes unseen.
    bus.connect((port, message) -> System.out.println("closeness message for " + ((atg.commerce.pricing.PromotionClosenessMessage) ((javax.jms.ObjectMessage) message).getObject()).getClosenessQualifier()));
    atg.commerce.order.ItemRemovedFromOrder removed = new atg.commerce.order.ItemRemovedFromOrder();
    removed.setOrder(pOrder);
    // The removed item is the second one, the mug; the message arrives on the "DEFAULT" port as an
    // object message of the event's own type.
    removed.setCommerceItem((CommerceItemImpl) items.get(1));
    disqualify.receiveMessage("DEFAULT", atg.dms.patchbay.MessageSourceContext.createObjectMessage(removed, removed.getType()));
  }
}
