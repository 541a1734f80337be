/*
 * Checks `FillRelatedItemsSlotAction`, which fills a scenario slot with products related to the
 * products in the shopping cart. `configure` registers an order holder at "/cart" in the process
 * context, configures the action with that path, and initializes it with the slot and the name of
 * the catalog's related-products property. `add` puts a commerce item into the cart order whose
 * product reference is the given product, possibly null.
 */
package atg.commerce.scenario;

import static org.junit.Assert.*;

import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderImpl;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.scenario.action.Slot;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class FillRelatedItemsSlotActionTest {
  InMemoryRepository catalog = new InMemoryRepository("catalog");
  OrderImpl order = new OrderImpl();
  /**
   * The slot is compared with plain lists below, so its contents are read as a list.
   */
  Slot slot = new Slot();
  ProcessExecutionContext context = new ProcessExecutionContext();
  FillRelatedItemsSlotAction action = new FillRelatedItemsSlotAction();

  MutableRepositoryItem product(String pId) throws Exception {
    return catalog.createItem(pId, "product");
  }

  void add(String pItemId, Object pProduct) throws Exception {
    CommerceItemImpl item = new CommerceItemImpl();
    item.setId(pItemId);
    item.getAuxiliaryData().setProductRef(pProduct);
    order.addCommerceItem(item);
  }

  @Before
  public void configure() throws Exception {
    catalog.defineItemDescriptor("product", null, "related:java.util.List");
    OrderHolder cart = new OrderHolder();
    cart.setCurrent(order);
    context.putComponent("/cart", cart);
    FillRelatedItemsSlotActionConfiguration config = new FillRelatedItemsSlotActionConfiguration();
    config.setShoppingCartPath("/cart");
    action.configure(config);
    Map<String, Object> params = new HashMap<>();
    params.put("slot", slot);
    params.put("relatedItemPropertyName", "related");
    action.initialize(params);
  }

  @Test
  public void fillsTheRelatedProductsThatAreNotInTheCart() throws Exception {
    MutableRepositoryItem shirt = product("shirt"), mug = product("mug"), hat = product("hat");
    // The shirt relates to hat and mug, and the mug to hat. The mug is already in the cart, so it
    // is left out, and hat is listed once even though two items relate to it.
    shirt.setPropertyValue("related", Arrays.asList(hat, mug));
    mug.setPropertyValue("related", Arrays.asList(hat));
    add("ci1", shirt);
    add("ci2", mug);
    action.execute(context);
    assertEquals(Arrays.asList(hat), slot);
  }

  @Test
  public void anEmptyCartTakesTheSlotDefaults() throws Exception {
    // With no items in the cart, the slot gets its default values instead.
    slot.setDefaultValues(Arrays.asList("featured"));
    action.execute(context);
    assertEquals(Arrays.asList("featured"), slot);
  }

  @Test
  public void itemsWithoutProductsAndConfigurationWithoutCartAreRefused() throws Exception {
    // A commerce item without a product makes the action fail with a `ProcessException`.
    add("ci1", null);
    try {
      action.execute(context);
      fail();
    } catch (ProcessException e) {
      assertEquals("A commerce item of the order has no product.", e.getMessage());
    }
    try {
      // Configuration without a shopping cart path is refused at `configure`.
      new FillRelatedItemsSlotAction().configure(new FillRelatedItemsSlotActionConfiguration());
      fail();
    } catch (ProcessException e) {
      assertEquals("The action has no shopping cart path.", e.getMessage());
    }
    try {
      // Parameters without "relatedItemPropertyName" are refused at `initialize`, and the message
      // names the missing key.
      new FillRelatedItemsSlotAction().initialize(new HashMap<>(Map.of("slot", slot)));
      fail();
    } catch (ProcessException e) {
      assertTrue(e.getMessage().contains("relatedItemPropertyName"));
    }
  }
}
