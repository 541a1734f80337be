/*
 * Builds an order repository in memory from a definition resource on the classpath, and an order
 * manager whose tools use it with an empty pipeline manager; tests then create groups, items and
 * relationships against it.
 */
package atg.commerce.order;

import atg.commerce.pricing.ItemPriceInfo;
import atg.repository.InMemoryRepository;
import atg.service.pipeline.PipelineManager;

/**
 * Builds the order repository from its definition file, an order manager over it, and orders.
 */
public class OrderFixture {
  public InMemoryRepository repository = new InMemoryRepository("OrderRepository");
  public OrderManager orderManager = new OrderManager();

  public OrderFixture() throws Exception {
    repository.loadDefinition(getClass().getResourceAsStream("/atg/commerce/order/orderrepository.properties"));
    OrderTools tools = new OrderTools();
    tools.setOrderRepository(repository);
    tools.setPipelineManager(new PipelineManager());
    orderManager.setOrderTools(tools);
  }

  /**
   * Gives any changed-properties object, such as a shipping or payment group, its id and a new
   * repository item of the named descriptor, and returns it typed as passed.
   */
  public <T extends ChangedPropertiesImpl> T group(T pGroup, String pId, String pDescriptor) throws Exception {
    pGroup.setId(pId);
    pGroup.setRepositoryItem(repository.createItem(pId, pDescriptor));
    return pGroup;
  }

  public static CommerceItemImpl item(String pId, long pQuantity, double pAmount) {
    CommerceItemImpl item = new CommerceItemImpl();
    item.setId(pId);
    item.setCatalogRefId("sku-" + pId);
    item.setQuantity(pQuantity);
    ItemPriceInfo price = new ItemPriceInfo();
    price.setAmount(pAmount);
    item.setPriceInfo(price);
    return item;
  }

  /**
   * The relationship id joins the item and group ids, so item ci1 in group sg1 gives ci1-sg1.
   */
  public static ShippingGroupCommerceItemRelationship ship(CommerceItem pItem, ShippingGroup pGroup, long pQuantity) {
    ShippingGroupCommerceItemRelationship rel = new ShippingGroupCommerceItemRelationship();
    rel.setId(pItem.getId() + "-" + pGroup.getId());
    rel.setCommerceItem(pItem);
    rel.setQuantity(pQuantity);
    rel.setShippingGroup(pGroup);
    return rel;
  }
}
