package atg.ui.commerce.model;

import atg.beans.DynamicBeanInfo;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.ui.repository.model.RepositoryClient;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The desktop client's view of the commerce server: the bean infos of commerce items, orders and
 * shipping groups, from the item types of the order repository, and of SKUs and products, from
 * the item types of the catalog, each merged with the types that extend it.
 */
public class CommerceClient
{
  /** Item type names of the order repository and the catalog. */
  static final String COMMERCE_ITEM_TYPE = "commerceItem";
  static final String ORDER_TYPE = "order";
  static final String SHIPPING_GROUP_TYPE = "shippingGroup";
  static final String SKU_TYPE = "sku";
  static final String PRODUCT_TYPE = "product";

  //-------------------------------------
  // Property: orderRepository
  //-------------------------------------
  private Repository mOrderRepository;

  /**
   * Returns the repository of orders, whose item types describe orders, commerce items and
   * shipping groups.
   */
  public Repository getOrderRepository() {
    return mOrderRepository;
  }

  /**
   * Sets the repository of orders.
   */
  public void setOrderRepository(Repository pOrderRepository) {
    mOrderRepository = pOrderRepository;
  }

  //-------------------------------------
  // Property: catalogRepository
  //-------------------------------------
  private Repository mCatalogRepository;

  /**
   * Returns the catalog, whose item types describe SKUs and products.
   */
  public Repository getCatalogRepository() {
    return mCatalogRepository;
  }

  /**
   * Sets the catalog.
   */
  public void setCatalogRepository(Repository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  }

  //-------------------------------------
  /**
   * Returns the catalog's item types of each kind, "sku" and "product": the type of that name
   * and every type that extends it.
   * @throws IllegalStateException when the catalog has no type of either name
   */
  public Map<String, List<RepositoryItemDescriptor>> getCatalogTypeInfo() {
    Map<String, List<RepositoryItemDescriptor>> info = new HashMap<String, List<RepositoryItemDescriptor>>();
    try {
      Repository catalog = getCatalogRepository();
      for (String kind : new String[] { SKU_TYPE, PRODUCT_TYPE }) {
        catalog.getItemDescriptor(kind); // fails when the catalog has no type of this name
        List<RepositoryItemDescriptor> types = new ArrayList<RepositoryItemDescriptor>();
        for (String name : catalog.getItemDescriptorNames()) {
          RepositoryItemDescriptor type = catalog.getItemDescriptor(name);
          for (RepositoryItemDescriptor t = type; t != null; t = t.getParentItemDescriptor())
            if (t.getItemDescriptorName().equals(kind)) {
              types.add(type);
              break;
            }
        }
        info.put(kind, types);
      }
    }
    catch (RepositoryException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
    return info;
  }

  /**
   * Returns the bean info of commerce items.
   */
  public DynamicBeanInfo getCommerceItemBeanInfo() throws IntrospectionException {
    return getOrderTypeBeanInfo(COMMERCE_ITEM_TYPE);
  }

  /**
   * Returns the bean info of orders.
   */
  public DynamicBeanInfo getOrderBeanInfo() throws IntrospectionException {
    return getOrderTypeBeanInfo(ORDER_TYPE);
  }

  /**
   * Returns the bean info of shipping groups.
   */
  public DynamicBeanInfo getShippingGroupBeanInfo() throws IntrospectionException {
    return getOrderTypeBeanInfo(SHIPPING_GROUP_TYPE);
  }

  /**
   * Returns the bean info of SKUs, holding the properties of every SKU type.
   */
  public DynamicBeanInfo getMergedSKUBeanInfo() {
    return RepositoryClient.getBeanInfo(getCatalogTypeInfo().get(SKU_TYPE).toArray(new RepositoryItemDescriptor[0]));
  }

  /**
   * Returns the bean info of products, holding the properties of every product type.
   */
  public DynamicBeanInfo getMergedProductBeanInfo() {
    return RepositoryClient.getBeanInfo(getCatalogTypeInfo().get(PRODUCT_TYPE).toArray(new RepositoryItemDescriptor[0]));
  }

  /** Returns the bean info of the order repository's item type of the name. */
  DynamicBeanInfo getOrderTypeBeanInfo(String pType) throws IntrospectionException {
    try {
      return RepositoryClient.getBeanInfo(getOrderRepository().getItemDescriptor(pType));
    }
    catch (RepositoryException e) {
      throw new IntrospectionException(e.getMessage());
    }
  }
}
