/*
 * Checks promotion messaging and support types. A removed-item message sink sends closeness
 * messages through a `MessageSender` onto a `MessageSourceContext`, and a listener on that context
 * collects the payloads. Other tests cover granted and revoked message accessors, and an upsell
 * targeter that reads closeness qualifiers from the order in the request's shopping cart. The last
 * test covers how `GWPStatusHolder` sorts promotion ids and how import/export records print
 * themselves. The instance initializer defines the repository descriptors before any test runs,
 * and `qualifier` relies on them.
 */
package atg.commerce.promotion;

import static org.junit.Assert.*;

import atg.commerce.messaging.MessageSender;
import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderImpl;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.PromotionClosenessMessage;
import atg.dms.patchbay.MessageSourceContext;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.userprofiling.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;

import org.junit.Test;

public class PromotionMessagesTest {
  InMemoryRepository promotions = new InMemoryRepository("promotions");

  {
    promotions.defineItemDescriptor("upsellAction", null, "products:java.util.List");
    promotions.defineItemDescriptor("closenessQualifier", null, "upsellAction");
  }

  MutableRepositoryItem qualifier(String pId) throws Exception {
    return promotions.createItem(pId, "closenessQualifier");
  }

  @Test
  public void aRemovedItemSendsOneClosenessMessagePerQualifier() throws Exception {
    MessageSourceContext bus = new MessageSourceContext();
    List<Object> received = new ArrayList<>();
    // Every message on the bus is an `ObjectMessage`; only its payload is kept.
    bus.connect((port, message) -> received.add(((ObjectMessage) message).getObject()));
    MessageSender sender = new MessageSender();
    sender.setMessageSourceContext(bus);
    // The message source is started before any message is sent through it.
    sender.startMessageSource();
    DisqualifyRemovedItemClosenessQualifiers sink = new DisqualifyRemovedItemClosenessQualifiers();
    // The type set on the sink becomes the type of every closeness message it sends (checked
    // below).
    sink.setJMSType("closenessDisqualified");

    CommerceItemImpl item = new CommerceItemImpl();
    item.setPriceInfo(new ItemPriceInfo());
    item.getPriceInfo().getClosenessQualifiers().addAll(Arrays.asList(qualifier("q1"), qualifier("q2")));
    ItemRemovedFromOrder removed = new ItemRemovedFromOrder();
    removed.setOrder(new OrderImpl());
    removed.setCommerceItem(item);
    ObjectMessage message = MessageSourceContext.createObjectMessage(removed, removed.getType());
    try {
      // Without a message sender, receiving a message throws `JMSException` instead of sending
      // anything.
      sink.receiveMessage("DEFAULT", message);
      fail();
    } catch (JMSException e) {
      assertEquals("The closeness qualifier sink has no message sender.", e.getMessage());
    }
    sink.setMessageSender(sender);
    sink.receiveMessage("DEFAULT", message);
    // The removed item carried two closeness qualifiers, so exactly two messages arrive, in
    // qualifier order.
    assertEquals(2, received.size());
    PromotionClosenessMessage first = (PromotionClosenessMessage) received.get(0);
    assertEquals("q1", first.getClosenessQualifier().getRepositoryId());
    assertEquals("closenessDisqualified", first.getType());
    // A payload that is not an item-removed event is ignored, so the count stays at 2.
    sink.receiveMessage("DEFAULT", MessageSourceContext.createObjectMessage("another payload", "other"));
    assertEquals(2, received.size());
  }

  @Test
  public void grantedAndRevokedMessagesCarryProfilePromotionAndComment() throws Exception {
    InMemoryRepository profiles = new InMemoryRepository("profiles");
    profiles.defineItemDescriptor("user", null);
    MutableRepositoryItem item = profiles.createItem("u1", "user");
    PromotionGrantedMessage granted = new PromotionGrantedMessage();
    granted.setProfile(new Profile(item));
    granted.setPromotionId("summer");
    granted.setComment("welcome");
    // The message is given the `Profile` wrapper, but `getProfile` returns the repository item
    // underneath it.
    assertSame(item, granted.getProfile());
    assertEquals("u1", granted.getProfileId());
    assertTrue(granted.toString().contains("Comment: welcome"));
    PromotionRevokedMessage revoked = new PromotionRevokedMessage();
    // The revoked message takes the repository item directly and still reports its id.
    revoked.setProfile(item);
    revoked.setPromotionId("summer");
    assertEquals("u1", revoked.getProfileId());
    assertEquals(PromotionRevokedMessage.TYPE, revoked.getType());
  }

  @Test
  public void theUpsellTargeterGivesTheProductsOfTheOrdersClosenessQualifiers() throws Exception {
    MutableRepositoryItem action = promotions.createItem("a1", "upsellAction");
    action.setPropertyValue("products", Arrays.asList("hat", "scarf"));
    MutableRepositoryItem near = qualifier("q1");
    near.setPropertyValue("upsellAction", action);
    OrderImpl order = new OrderImpl();
    order.setPriceInfo(new OrderPriceInfo());
    order.getPriceInfo().getClosenessQualifiers().add(near);
    CommerceItemImpl item = new CommerceItemImpl();
    item.setId("ci1");
    item.setPriceInfo(new ItemPriceInfo());
    // The same qualifier sits on both the order and its item, yet its products come back once.
    item.getPriceInfo().getClosenessQualifiers().add(near);
    order.addCommerceItem(item);
    OrderHolder cart = new OrderHolder();
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The targeter finds the cart at this component path; while the cart has no current order, it
    // returns null.
    request.putComponent("/atg/commerce/ShoppingCart", cart);
    PromotionUpsellProductTargeter targeter = new PromotionUpsellProductTargeter();
    targeter.setUpsellActionPropertyName("upsellAction");
    targeter.setUpsellProductsPropertyName("products");
    assertNull(targeter.target(request));
    cart.setCurrent(order);
    assertArrayEquals(new Object[] { "hat", "scarf" }, targeter.target(request));
  }

  @Test
  public void statusHolderAndImportExportRecords() {
    GWPStatusHolder status = new GWPStatusHolder();
    for (String id : new String[] { "A", "B", "C" })
      status.addQualifiedPromotion(id);
    status.addInvalidatedPromotion("C", true);
    status.addQualifiedPromotion("C");
    status.addSuccessPromotion("A");
    status.addSuccessPromotion("B");
    // B has both success and failure, so it is a partial failure. C has only failure, so it is a
    // full failure. D was never qualified, so it lands in neither set.
    status.addFailurePromotion("B");
    status.addFailurePromotion("C");
    status.addFailurePromotion("D");
    assertEquals(new HashSet<>(Arrays.asList("B")), status.getPartialFailurePromotionIds());
    assertEquals(new HashSet<>(Arrays.asList("C")), status.getFullFailurePromotionIds());
    assertTrue(status.getInvalidatedPromotionIdsMap().isEmpty());

    PromotionImportExportInfo info = new PromotionImportExportInfo();
    ClosenessQualifierImportExportInfo qualifier = new ClosenessQualifierImportExportInfo();
    qualifier.setClosenessQualifierPropertyValues(java.util.Map.of("name", "near"));
    info.setClosenessQualifiers(Arrays.asList(qualifier));
    assertTrue(info.toString(), info.toString().contains("closeness qualifiers:[ClosenessQualifierImportExportInfo[action:0; property values:[name:near]; ]]"));
    PromotionImportExportSession session = new PromotionImportExportSession();
    // The transaction count starts at 0, and increment returns the new value.
    assertEquals(1, session.incrementPromotionsTransactionCount());
    PromotionImportExportStatus result = new PromotionImportExportStatus();
    result.setSession(session);
    assertTrue(result.toString().contains("session:[PromotionImportExportSession[session id:null; session status:0; promotions transaction count:1"));
  }
}
