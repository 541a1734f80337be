import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.promotion.PromotionException;
import atg.payment.creditcard.CreditCardTools;
import atg.payment.creditcard.ExtendableCreditCardTools;
import atg.payment.creditcard.GenericCreditCardInfo;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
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

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * The start: plays the server's part. It creates the store's components, sets their properties as
 * configuration would, calls them and prints what comes back.
 */
public class StoreExample {

  public static void main(String[] pArgs) throws Exception {
    checkCards();
    editPricingRules();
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
    extendable.setCardTypesMap(props("visa=VI", "masterCard=MC", "americanExpress=AX"));
    extendable.setCardCodesMap(props("VI=visa", "MC=masterCard", "AX=americanExpress"));
    extendable.setCardPrefixesMap(props("visa=4", "masterCard=51,52,53,54,55", "americanExpress=34,37"));
    extendable.setCardLengthsMap(props("visa=13,16", "masterCard=16", "americanExpress=15"));
    new CreditCardTools().setCreditCardTools(extendable);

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
      int code = CreditCardTools.verifyCreditCard(info);
      System.out.println("card " + card[0] + ": " + code + " " + CreditCardTools.getStatusCodeMessage(code));
    }
  }

  /**
   * Pricing editors: the desktop client's project over small repositories; each editor shows a
   * rule (in a window when there is a display), takes an edit in its first text field and gives
   * the rule back. Then the offered SKU properties, a content group lookup and the number and
   * list helpers.
   */
  static void editPricingRules() throws Exception {
    InMemoryRepository orders = new InMemoryRepository("orders");
    orders.defineItemDescriptor("order", null, "priceInfo", "state:java.lang.String");
    orders.defineItemDescriptor("commerceItem", null, "quantity:java.lang.Long", "catalogRefId:java.lang.String");
    orders.defineItemDescriptor("shippingGroup", null, "shippingMethod:java.lang.String");
    ContentRepository catalog = new ContentRepository("catalog");
    catalog.defineItemDescriptor("sku", null, "color:java.lang.String");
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
    project.putTool("commerceClient", commerce);
    project.putTool("repositoryClient", repositories);

    String qualifier = "<qualifier><comparator name=\"greater-than\"><value>order.priceInfo.amount</value><constant>"
      + "<data-type>java.lang.Double</data-type><string-value>100</string-value></constant></comparator></qualifier>";
    String offer = "<offer><discount-structure calculator-type=\"standard\" discount-type=\"percentOff\" adjuster=\"10\"/></offer>";
    String target = "<target><iterator name=\"every\"><collection-name>items</collection-name><element-name>item</element-name>"
      + "<comparator name=\"equals\"><value>item.auxiliaryData.catalogRef.color</value><constant>"
      + "<data-type>java.lang.String</data-type><string-value>red</string-value></constant></comparator></iterator></target>";
    String[] rules = { qualifier + target + offer, qualifier + offer, qualifier };
    PricingPropertyEditor[] editors = { new ItemDiscountEditor(), new OrderDiscountEditor(), new ClosenessQualifierEditor() };
    for (int i = 0; i < editors.length; i++) {
      String name = editors[i].getClass().getSimpleName();
      editors[i].setProjectModel(project);
      editors[i].setAsText("<pricing-model>" + rules[i] + "</pricing-model>");
      if (!GraphicsEnvironment.isHeadless()) {
        JFrame frame = new JFrame(name);
        frame.add(editors[i].getCustomEditor());
        frame.pack();
        frame.setVisible(true);
        Thread.sleep(1000);
        System.out.println("window " + name + ": " + frame.getWidth() + "x" + frame.getHeight() + ", showing " + frame.isShowing());
        frame.dispose();
      }
      Deque<Component> components = new ArrayDeque<Component>(Arrays.asList(editors[i].getCustomEditor()));
      while (!(components.peek() instanceof JTextField))
        components.addAll(Arrays.asList(((Container) components.pop()).getComponents()));
      ((JTextField) components.peek()).setText("25");
      System.out.println("editor " + name + ": " + editors[i].getAsText().replaceAll(">\\s+<", "><").replaceAll("(?s).*(<pricing-model>)", "$1").trim());
    }
    System.out.println("offered SKU properties: " + new PricingChoiceExpression(new PricingExpressionContext(project).getBeanInfo("sku")).getChoices());

    MutableRepositoryItem summer = catalog.createItem("cg1", "contentGroup");
    summer.setPropertyValue("displayName", "Summer.grp");
    catalog.addItem(summer);
    CustomCatalogTools catalogTools = new CustomCatalogTools();
    catalogTools.setCatalog(catalog);
    RepositoryGroupContainerService groups = new RepositoryGroupContainerService();
    groups.setGroups(new RepositoryItemGroup[] { new RepositoryItemGroup("catalog", "Summer") });
    DescriptionBaseService descriptions = new DescriptionBaseService();
    descriptions.setContentRepository(catalog);
    descriptions.setCatalogTools(catalogTools);
    descriptions.setRepositoryGroupContainerService(groups);
    System.out.println("content group of cg1: " + descriptions.getCatalogContentGroup("cg1").getGroupName());
    try {
      descriptions.getCatalogContentGroup("Winter.grp");
    } catch (PromotionException e) {
      System.out.println("content group of Winter.grp: " + e.getMessage());
    }
    System.out.println("number 1,234.5: " + NumberUtils.parseValue("1,234.5", Double.class)
                       + ", list: " + Arrays.toString(ListSupportUtils.delimitedListToStringArray("red, dark\\, blue")));
  }
}
