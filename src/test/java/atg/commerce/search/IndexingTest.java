/*
 * Unit tests for commerce search indexing helpers: an address property accessor, a listener that
 * maps catalog repositories to shadow repositories during catalog maintenance, an order change
 * processor filtered by an indexed group rule, and static descriptor and map utilities. Each test
 * builds its own fresh fixtures, repositories and configs, so no state passes between tests.
 */
package atg.commerce.search;

import static org.junit.Assert.*;

import atg.commerce.catalog.CatalogMaintenanceEvent;
import atg.commerce.order.OrderFixture;
import atg.commerce.order.OrderTools;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.PropertiesChangedEvent;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.IndexingOutputConfig;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class IndexingTest {

  @Test
  public void addressAccessorGivesOnlyTheConfiguredProperty() throws Exception {
    // The address item is created but not added to the repository, because the accessor reads its
    // values straight from the item.
    MutableRepositoryItem address = new OrderFixture().repository.createItem("a1", "contactInfo");
    address.setPropertyValue("city", "Springfield");
    address.setPropertyValue("postalCode", "12345");
    AddressSupportedPropertyAccessor accessor = new AddressSupportedPropertyAccessor();
    // Only "city" is configured, so the accessor is expected to return that value and null for
    // "postalCode", even though the item holds both.
    accessor.setPropertyName("city");
    assertEquals("Springfield", accessor.getSubItemPropertyValue(new Context(), address, "city"));
    assertNull(accessor.getSubItemPropertyValue(new Context(), address, "postalCode"));
  }

  @Test
  public void maintenanceSwitchesShadowMonitoringOfEachConfig() {
    InMemoryRepository catalog = new InMemoryRepository("ProductCatalog");
    InMemoryRepository shadow = new InMemoryRepository("SwitchingCatalogB");
    // Two configs share one catalog, so the test can check that a single event updates every
    // config in the listener's array.
    IndexingOutputConfig products = new IndexingOutputConfig();
    products.setRepository(catalog);
    IndexingOutputConfig skus = new IndexingOutputConfig();
    skus.setRepository(catalog);
    IncrementalCMSListener listener = new IncrementalCMSListener();
    listener.setIndexingOutputConfigs(new IndexingOutputConfig[] { products, skus });

    // With the final flag false, the begin event is expected to leave the shadow map empty. The
    // same event with true maps the catalog to the shadow in both configs.
    listener.catalogMaintenanceStateChanged(
      new CatalogMaintenanceEvent(CatalogMaintenanceEvent.State.MAINTENANCE_BEGIN, shadow, false));
    assertTrue(products.getShadowRepositories().isEmpty());
    listener.catalogMaintenanceStateChanged(
      new CatalogMaintenanceEvent(CatalogMaintenanceEvent.State.MAINTENANCE_BEGIN, shadow, true));
    assertSame(shadow, products.getShadowRepositories().get(catalog));
    assertSame(shadow, skus.getShadowRepositories().get(catalog));
    // A maintenance end event is expected to remove the catalog's shadow entry again.
    listener.catalogMaintenanceStateChanged(
      new CatalogMaintenanceEvent(CatalogMaintenanceEvent.State.MAINTENANCE_END, shadow, true));
    assertTrue(products.getShadowRepositories().isEmpty());

    // Once disabled, the listener is expected to ignore begin events, so no shadow entry appears.
    listener.setEnabled(false);
    listener.catalogMaintenanceStateChanged(
      new CatalogMaintenanceEvent(CatalogMaintenanceEvent.State.MAINTENANCE_BEGIN, shadow, true));
    assertTrue(skus.getShadowRepositories().isEmpty());
  }

  @Test
  public void orderChangesAreKeptOnlyForOrdersOfTheIndexedGroup() throws Exception {
    OrderFixture fixture = new OrderFixture();
    // There are two orders on different sites, and only o1 matches the group's rule "siteId =
    // siteA".
    for (String[] order : new String[][] { { "o1", "siteA" }, { "o2", "siteB" } }) {
      MutableRepositoryItem item = fixture.repository.createItem(order[0], "order");
      item.setPropertyValue("siteId", order[1]);
      fixture.repository.addItem(item);
    }
    IndexedItemsGroup group = new IndexedItemsGroup();
    group.setRepository(fixture.repository);
    group.setItemDescriptorName("order");
    group.setRule("siteId = siteA");
    OrderRepositoryItemChangedProcessor processor = new OrderRepositoryItemChangedProcessor();
    processor.setOrderTools(new OrderTools());
    IndexingOutputConfig config = new IndexingOutputConfig();
    config.setRepository(fixture.repository);
    config.setRepositoryItemGroup(group);
    config.setChangedItemProcessor(processor);

    // Four change events are sent: a matching order, an order outside the rule, a shipping group
    // item and an unknown item type. The queue is expected to hold only order:o1, so the other
    // three are all dropped.
    config.propertiesChanged(new PropertiesChangedEvent("order", "o1"));
    config.propertiesChanged(new PropertiesChangedEvent("order", "o2"));
    config.propertiesChanged(new PropertiesChangedEvent("hardgoodShippingGroup", "sg1"));
    config.propertiesChanged(new PropertiesChangedEvent("noSuchType", "x1"));
    assertEquals("[order:o1]", config.getQueuedChanges().toString());
  }

  @Test
  public void indexUtilsFindTheBaseDescriptorAndMaskMaps() throws Exception {
    OrderFixture fixture = new OrderFixture();
    MutableRepositoryItem card = fixture.repository.createItem("pg1", "creditCard");
    // A creditCard item is expected to resolve to its base descriptor paymentGroup, and a null
    // item gives null rather than an exception.
    assertEquals("paymentGroup", IndexUtils.getBaseDescriptor(card).getItemDescriptorName());
    assertNull(IndexUtils.getBaseDescriptor((MutableRepositoryItem) null));

    Map<String, Integer> map = new java.util.HashMap<String, Integer>();
    map.put("a", 1);
    map.put("b", 2);
    // maskMap keeps only the named key. Masking {a=1, b=2} with "a" gives {a=1}, an absent key
    // gives an empty map, and a null map gives null.
    assertEquals(Collections.singletonMap("a", 1), IndexUtils.maskMap(map, "a"));
    assertTrue(IndexUtils.maskMap(map, "c").isEmpty());
    assertNull(IndexUtils.maskMap(null, "a"));
  }
}
