/*
 * Exercises order model classes against the order fixture: copying and matching electronic group
 * properties, the values item events read from their item, droplets that render on hard goods and
 * shipping group subtotals, saving an order through the order manager and reading it back as XML
 * with a masked card number, and refusing duplicate shipping group ids.
 */
package atg.commerce.order;

import static org.junit.Assert.*;

import atg.projects.b2bstore.order.ItemsSplitbyType;
import atg.projects.b2bstore.order.ShippingGroupSubtotal;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.util.Arrays;

import org.junit.Test;

public class OrderModelTest {

  /**
   * Parameters come as name-value pairs, so an odd count runs past the array; the request is
   * returned so tests can read which parameters were rendered.
   */
  static DynamoHttpServletRequest render(DynamoServlet pDroplet, Object... pParams) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    for (int i = 0; i < pParams.length; i += 2)
      request.setParameter((String) pParams[i], pParams[i + 1]);
    pDroplet.service(request, new DynamoHttpServletResponse());
    return request;
  }

  @Test
  public void electronicGroupsCopyTestAndMatchTheirEmail() throws Exception {
    OrderFixture fixture = new OrderFixture();
    ElectronicShippingGroup source = fixture.group(new ElectronicShippingGroup(), "sg1", "electronicShippingGroup");
    ElectronicShippingGroup target = fixture.group(new ElectronicShippingGroup(), "sg2", "electronicShippingGroup");
    // A new group with no email counts as empty; once copied from the source it matches and is no
    // longer empty.
    assertTrue(target.arePropertiesEmpty());
    source.setEmailAddress("ann@example.com");
    assertFalse(target.doPropertiesMatch(source));
    target.copyProperties(source);
    assertEquals("ann@example.com", target.getEmailAddress());
    assertTrue(target.doPropertiesMatch(source));
    assertFalse(target.arePropertiesEmpty());
  }

  @Test
  public void itemEventsCarryQuantityAmountAndSku() {
    OrderImpl order = new OrderImpl();
    CommerceItemImpl item = OrderFixture.item("ci1", 3, 30.0);
    ItemQuantityChanged quantity = new ItemQuantityChanged();
    quantity.setOrder(order);
    quantity.setCommerceItem(item);
    // Quantity and amount, 3 and 30.0, come from the item; nothing is set on the event itself.
    assertEquals(3, quantity.getNewQuantity());
    assertEquals(30.0, quantity.getAmount(), 0);
    ItemSkuChanged sku = new ItemSkuChanged();
    sku.setOrder(order);
    sku.setCommerceItem(item);
    // The sku changes after the event is built and the event reports the new one, so it reads the
    // item when asked.
    item.setCatalogRefId("sku-new");
    assertEquals("sku-new", sku.getNewSku());
  }

  @Test
  public void droplets() throws Exception {
    OrderFixture fixture = new OrderFixture();
    OrderImpl order = new OrderImpl();
    HardgoodShippingGroup hardgood = fixture.group(new HardgoodShippingGroup(), "sg1", "hardgoodShippingGroup");
    order.addShippingGroup(hardgood);
    // With only an empty hardgood group, both droplets render false.
    assertEquals(Arrays.asList("false"), render(new IsHardGoodsDroplet(), "order", order).getRenderedParameters());
    assertEquals(Arrays.asList("false"), render(new ItemsSplitbyType(), "order", order, "type", "shippingGroup").getRenderedParameters());

    CommerceItemImpl shirt = OrderFixture.item("ci1", 2, 40.0);
    OrderFixture.ship(shirt, hardgood, 1);
    OrderFixture.ship(OrderFixture.item("ci2", 1, 12.5), hardgood, 1);
    order.addShippingGroup(fixture.group(new ElectronicShippingGroup(), "sg2", "electronicShippingGroup"));
    // Once the hardgood group holds items both render true for shipping groups, while the payment
    // group split renders false.
    assertEquals(Arrays.asList("true"), render(new IsHardGoodsDroplet(), "order", order).getRenderedParameters());
    assertEquals(Arrays.asList("true"), render(new ItemsSplitbyType(), "order", order, "type", "shippingGroup").getRenderedParameters());
    assertEquals(Arrays.asList("false"), render(new ItemsSplitbyType(), "order", order, "type", "paymentGroup").getRenderedParameters());

    DynamoHttpServletRequest subtotal = render(new ShippingGroupSubtotal(), "sg", hardgood);
    assertEquals(Arrays.asList("output"), subtotal.getRenderedParameters());
    // 32.5 is half the shirt's 40.0, since one of its two units ships here, plus the 12.5 of the
    // other item.
    assertEquals("32.5", subtotal.getParameter("subtotal"));
  }

  @Test
  public void savedOrderReadsBackAndRendersMaskedXml() throws Exception {
    OrderFixture fixture = new OrderFixture();
    OrderImpl order = new OrderImpl();
    order.setId("o1");
    order.setProfileId("u1");
    CreditCard card = fixture.group(new CreditCard(), "pg1", "creditCard");
    card.setCreditCardNumber("4111111111111111");
    card.setAmount(240.0);
    order.addPaymentGroup(card);
    InvoiceRequest invoice = fixture.group(new InvoiceRequest(), "pg2", "invoiceRequest");
    invoice.setAmount(60.0);
    order.addPaymentGroup(invoice);
    HardgoodShippingGroup hardgood = fixture.group(new HardgoodShippingGroup(), "sg1", "hardgoodShippingGroup");
    hardgood.setShippingMethod("Freight");
    order.addShippingGroup(hardgood);
    assertNull(fixture.repository.getItem("o1", "order"));
    // The order is absent from the repository until updateOrder writes it with its payment and
    // shipping groups, after which it is no longer transient.
    fixture.orderManager.updateOrder(order);
    assertEquals("u1", fixture.repository.getItem("o1", "order").getPropertyValue("profileId"));
    assertEquals(240.0, fixture.repository.getItem("pg1", "creditCard").getPropertyValue("amount"));
    assertEquals(60.0, fixture.repository.getItem("pg2", "invoiceRequest").getPropertyValue("amount"));
    assertEquals("Freight", fixture.repository.getItem("sg1", "hardgoodShippingGroup").getPropertyValue("shippingMethod"));
    assertFalse(order.isTransient());

    OrderGetService service = new OrderGetService();
    // Masked properties keep only the last four digits, the rest shown as asterisks.
    service.setMaskedProperties(Arrays.asList("creditCardNumber"));
    String xml = service.getItemAsXML(fixture.repository.getItem("o1", "order"));
    assertTrue(xml, xml.contains("<creditCardNumber>************1111</creditCardNumber>"));
    assertTrue(xml, xml.contains("<profileId>u1</profileId>"));
    assertTrue(xml, xml.contains("<amount>240.0</amount>") && xml.contains("<shippingMethod>Freight</shippingMethod>"));
  }

  @Test(expected = DuplicateShippingGroupException.class)
  public void orderRefusesASecondGroupOfTheSameId() throws Exception {
    OrderFixture fixture = new OrderFixture();
    OrderImpl order = new OrderImpl();
    order.addShippingGroup(fixture.group(new HardgoodShippingGroup(), "sg1", "hardgoodShippingGroup"));
    // The second group has another type but the same id, which is enough to be refused.
    order.addShippingGroup(fixture.group(new ElectronicShippingGroup(), "sg1", "electronicShippingGroup"));
  }
}
