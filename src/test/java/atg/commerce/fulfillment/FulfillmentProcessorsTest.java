/*
 * Runs fulfillment processors over a one-group order and checks the return code each answers and
 * what it changes in the order, the repository and the modifications list. setUp builds hardgood
 * group sg1 shipped by Ground and puts the order, fulfiller and list into the argument map shared
 * by every run; run wraps a processor in a chain that records its code.
 */
package atg.commerce.fulfillment;

import static org.junit.Assert.*;

import atg.commerce.fulfillment.processor.*;
import atg.commerce.order.*;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;

import java.util.*;

import org.junit.Before;
import org.junit.Test;

public class FulfillmentProcessorsTest {
  OrderFixture fixture;
  OrderImpl order = new OrderImpl();
  HardgoodShippingGroup group;
  HardgoodFulfiller fulfiller = new HardgoodFulfiller();
  /**
   * Passed to processors as ModificationsList, so tests can read what a run reported.
   */
  List modifications = new ArrayList();
  HashMap args = new HashMap();
  PipelineResult result;

  @Before
  public void setUp() throws Exception {
    fixture = new OrderFixture();
    order.setId("o1");
    group = fixture.group(new HardgoodShippingGroup(), "sg1", "hardgoodShippingGroup");
    group.setShippingMethod("Ground");
    order.addShippingGroup(group);
    fulfiller.setOrderManager(fixture.orderManager);
    fulfiller.setOrderFulfillmentTools(new OrderFulfillmentTools());
    args.put("Order", order);
    args.put("FulfillerSystem", fulfiller);
    args.put("ModificationsList", modifications);
  }

  /** Runs the processor as the head of a chain whose links record the return code it answers. */
  int run(PipelineProcessor pProcessor) throws Exception {
    PipelineManager pipelines = new PipelineManager();
    // Codes 0, 1 and 2 each lead to a link of that name, so the code the processor answers picks
    // exactly one recording link.
    pipelines.addLink("fulfill", "processor", pProcessor, 0, "0", 1, "1", 2, "2");
    for (int code = 0; code < 3; code++) {
      final int answered = code;
      pipelines.addLink("fulfill", "" + code, new PipelineProcessor() {
        public int runProcess(Object pParam, PipelineResult pResult) { ((Map) pParam).put("Code", answered); return 0; }
        public int[] getRetCodes() { return new int[] { 0 }; }
      });
    }
    result = pipelines.runProcess("fulfill", args);
    return (Integer) args.remove("Code");
  }

  /**
   * Looks up a shipping group state's numeric value by name in the fulfiller's state table.
   */
  int state(String pName) {
    return fulfiller.getShippingGroupStates().getStateValue(pName);
  }

  @Test
  public void shipAsItemsAreAvailableAsTheFulfillerAllowsAndNeedsItsParameters() throws Exception {
    args.put("ShippingGroup", group);
    // Partial shipment is off by default, giving 0; once the fulfiller allows it the same group
    // gives 1.
    assertEquals(0, run(new ProcShipAsItemsAreAvailable()));
    fulfiller.setAllowPartialShipmentDefault(true);
    assertEquals(1, run(new ProcShipAsItemsAreAvailable()));
    String[][] missing = { { "ShippingGroup", "The shipping group parameter is null." },
                           { "FulfillerSystem", "The order fulfiller parameter is null." },
                           { "Order", "The order parameter is null." } };
    // Removals accumulate, so the expected messages show the processor checks Order first, then
    // FulfillerSystem, then ShippingGroup.
    for (String[] entry : missing) {
      args.remove(entry[0]);
      try {
        run(new ProcShipAsItemsAreAvailable());
        fail(entry[0]);
      } catch (RunProcessException e) {
        assertTrue(e.getSourceException() instanceof InvalidParameterException);
        assertEquals(entry[1], e.getSourceException().getMessage());
      }
    }
  }

  @Test
  public void splitMovesTheItemsOfEachOtherFulfillerToANewGroup() throws Exception {
    group.getShippingAddress().setCity("Springfield");
    CommerceItemImpl dropShipped = OrderFixture.item("ci2", 1, 5.0);
    // Naming a different fulfiller in this item's catalog entry is what makes the split move it
    // out of sg1.
    dropShipped.getAuxiliaryData().setCatalogRef(Collections.singletonMap("fulfiller", "DropShipFulfiller"));
    OrderFixture.ship(OrderFixture.item("ci1", 2, 10.0), group, 2);
    ShippingGroupCommerceItemRelationship moved = OrderFixture.ship(dropShipped, group, 1);
    args.put("ShippingGroupIds", Arrays.asList("sg1"));
    assertEquals(1, run(new ProcSplitShippingGroupsForFulfillment()));

    // The new group's id is the old id with "-1" appended, and it keeps sg1's shipping method and
    // address.
    HardgoodShippingGroup split = (HardgoodShippingGroup) order.getShippingGroup("sg1-1");
    assertEquals(Arrays.asList(moved), split.getCommerceItemRelationships());
    assertSame(split, moved.getShippingGroup());
    assertEquals(1, group.getCommerceItemRelationshipCount());
    assertEquals("Ground", split.getShippingMethod());
    assertEquals("Springfield", split.getShippingAddress().getCity());
    assertEquals("sg1-1", ((Modification) modifications.get(0)).getTargetId());

    // each group now holds the items of one fulfiller; an empty list names none
    run(new ProcSplitShippingGroupsForFulfillment());
    args.put("ShippingGroupIds", Collections.emptyList());
    run(new ProcSplitShippingGroupsForFulfillment());
    assertEquals(2, order.getShippingGroupCount());
    assertEquals(1, modifications.size());
  }

  @Test
  public void switchOnCommerceItemTypeTellsConfigurableItemsApart() throws Exception {
    ConfigurableCommerceItem configurable = new ConfigurableCommerceItem();
    configurable.setId("ci9");
    args.put("ShippingGroupCommerceItemRelationship", OrderFixture.ship(configurable, group, 1));
    // Configurable items answer 2 and plain commerce items 1.
    assertEquals(2, run(new ProcSwitchOnCommerceItemType()));
    args.put("ShippingGroupCommerceItemRelationship", OrderFixture.ship(OrderFixture.item("ci1", 1, 1.0), group, 1));
    assertEquals(1, run(new ProcSwitchOnCommerceItemType()));
  }

  @Test
  public void updateOrderRepositorySavesOnlyWhenSomethingWasModified() throws Exception {
    // With no modifications the processor still answers 1 but writes nothing; one modification
    // makes it save order o1.
    assertEquals(1, run(new ProcUpdateOrderRepository()));
    assertNull(fixture.repository.getItem("o1", "order"));
    modifications.add(new Modification(Modification.ADD, Modification.TARGET_SHIPPING_GROUP, "sg1"));
    assertEquals(1, run(new ProcUpdateOrderRepository()));
    assertNotNull(fixture.repository.getItem("o1", "order"));
  }

  @Test
  public void verifyOrderForFulfillmentAcceptsSubmittedAndProcessingOrdersOnly() throws Exception {
    // A new order is in neither accepted state and answers 0; each of the two states answers 1.
    assertEquals(0, run(new ProcVerifyOrderForFulfillment()));
    for (String accepted : new String[] { "submitted", "processing" }) {
      order.setState(fulfiller.getOrderFulfillmentTools().getOrderStates().getStateValue(accepted));
      assertEquals(accepted, 1, run(new ProcVerifyOrderForFulfillment()));
    }
  }

  @Test
  public void verifyShippingGroupForCompletionByTheGroupsState() throws Exception {
    args.put("ShippingGroupId", "sg1");
    // In no_pending_action the processor answers 0 and records no error.
    group.setState(state("no_pending_action"));
    assertEquals(0, run(new ProcVerifyShippingGroupForCompletion()));
    assertFalse(result.hasErrors());

    Modification modification = new Modification(Modification.ADD, Modification.TARGET_SHIPPING_GROUP, "sg1");
    // With the group processing, the processor marks this modification failed, appends it to the
    // list, records the not-pending-shipment error and leaves ShippingGroup unset.
    args.put("Modification", modification);
    group.setState(state("processing"));
    assertEquals(0, run(new ProcVerifyShippingGroupForCompletion()));
    assertEquals(Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT, result.getError("InvalidState"));
    assertEquals(Modification.STATUS_FAILED, modification.getStatus());
    assertEquals(Arrays.asList(modification), modifications);
    assertNull(args.get("ShippingGroup"));

    group.setState(state("pending_shipment"));
    // Pending shipment answers 1 and puts the group into args for the links after it.
    assertEquals(1, run(new ProcVerifyShippingGroupForCompletion()));
    assertSame(group, args.get("ShippingGroup"));
  }
}
