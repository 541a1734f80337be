package atg.commerce.fulfillment;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderTools;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.order.ShippingGroupImpl;
import atg.commerce.states.OrderStates;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The fulfillers' tools over orders: they check that an order may be fulfilled, split shipping
 * groups by the fulfiller of their items, record the modifications made and print orders.
 */
public class OrderFulfillmentTools extends GenericService {
  static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";
  private static ResourceBundle sResourceBundle = Constants.sResources;

  //-------------------------------------
  // property: orderStates
  private OrderStates mOrderStates = new OrderStates();

  /**
   * Returns the states of orders.
   */
  public OrderStates getOrderStates() {
    return mOrderStates;
  }

  /**
   * Sets the states of orders.
   */
  public void setOrderStates(OrderStates pOrderStates) {
    mOrderStates = pOrderStates;
  }

  //-------------------------------------
  // property: fulfillerPropertyName
  private String mFulfillerPropertyName = "fulfiller";

  /**
   * Returns the name of the property of an item's SKU (its catalogRef) that names its fulfiller.
   */
  public String getFulfillerPropertyName() {
    return mFulfillerPropertyName;
  }

  /**
   * Sets the name of the property of an item's SKU that names its fulfiller.
   */
  public void setFulfillerPropertyName(String pFulfillerPropertyName) {
    mFulfillerPropertyName = pFulfillerPropertyName;
  }

  //-------------------------------------
  // property: defaultFulfiller
  private String mDefaultFulfiller = "HardgoodFulfiller";

  /**
   * Returns the fulfiller of the items whose SKU names none.
   */
  public String getDefaultFulfiller() {
    return mDefaultFulfiller;
  }

  /**
   * Sets the fulfiller of the items whose SKU names none.
   */
  public void setDefaultFulfiller(String pDefaultFulfiller) {
    mDefaultFulfiller = pDefaultFulfiller;
  }

  //-------------------------------------
  /**
   * Checks that the order may be fulfilled: it must be "submitted" or "processing".
   *
   * @throws IllegalOrderStateException when the order is in any other state
   */
  public void verifyOrderFulfillment(Order pOrder) throws IllegalOrderStateException {
    int state = pOrder.getState();
    if (state != getOrderStates().getStateValue("submitted") && state != getOrderStates().getStateValue("processing"))
      throw new IllegalOrderStateException(ResourceUtils.getMsgResource("IllegalOrderState", MY_RESOURCE_NAME, sResourceBundle,
                                                                        new Object[] { pOrder.getId(), getOrderStates().getStateString(state) }));
  }

  //-------------------------------------
  /**
   * Splits each of the order's shipping groups of the given ids so that each group holds the
   * items of one fulfiller: the items of the group's first fulfiller stay, those of each other
   * fulfiller move to a new group, a copy of the parent added to the order, whose addition is
   * recorded as a Modification in the list.
   *
   * @return the new shipping groups
   * @throws CommerceException when the order has no group of an id, or a group cannot be copied
   */
  public List splitShippingGroupsByFulfiller(Order pOrder, List pShippingGroupIds, List pModifications) throws CommerceException {
    List newGroups = new ArrayList();
    for (Object id : pShippingGroupIds) {
      ShippingGroup group = pOrder.getShippingGroup((String) id);
      if (group == null)
        throw new InvalidParameterException(ResourceUtils.getMsgResource("NoSuchShippingGroup", MY_RESOURCE_NAME, sResourceBundle,
                                                                         new Object[] { id }));
      Map<String, List> byFulfiller = new LinkedHashMap<String, List>();
      for (Object rel : group.getCommerceItemRelationships())
        byFulfiller.computeIfAbsent(getFulfiller(((ShippingGroupCommerceItemRelationship) rel).getCommerceItem()),
                                    k -> new ArrayList()).add(rel);
      List<List> moving = new ArrayList<List>(byFulfiller.values());
      for (int i = 1; i < moving.size(); i++) {
        ShippingGroupImpl split = copyShippingGroup(group, group.getId() + "-" + i);
        for (Object rel : moving.get(i))
          ((ShippingGroupCommerceItemRelationship) rel).setShippingGroup(split);
        pOrder.addShippingGroup(split);
        newGroups.add(split);
        pModifications.add(new Modification(Modification.ADD, Modification.TARGET_SHIPPING_GROUP, split.getId()));
      }
    }
    return newGroups;
  }

  /**
   * Returns the fulfiller that the item's SKU names, or the default fulfiller.
   */
  private String getFulfiller(CommerceItem pItem) {
    Object sku = pItem.getAuxiliaryData().getCatalogRef();
    Object fulfiller = null;
    try {
      if (sku != null)
        fulfiller = DynamicBeans.getPropertyValue(sku, getFulfillerPropertyName());
    } catch (PropertyNotFoundException e) {
      if (isLoggingDebug())
        logDebug("SKU of item " + pItem.getId() + " names no fulfiller", e);
    }
    return fulfiller != null ? fulfiller.toString() : getDefaultFulfiller();
  }

  /**
   * Makes a new shipping group of the same class as the given one, with its method, state,
   * repository item properties and, for a hardgood group, its address.
   */
  private ShippingGroupImpl copyShippingGroup(ShippingGroup pGroup, String pId) throws CommerceException {
    ShippingGroupImpl copy;
    try {
      copy = (ShippingGroupImpl) pGroup.getClass().getDeclaredConstructor().newInstance();
      copy.setId(pId);
      copy.setShippingMethod(pGroup.getShippingMethod());
      copy.setState(pGroup.getState());
      MutableRepositoryItem item = ((ShippingGroupImpl) pGroup).getRepositoryItem();
      if (item != null) {
        copy.setRepositoryItem(((MutableRepository) item.getRepository()).createItem(pId, item.getItemDescriptor().getItemDescriptorName()));
        copy.copyProperties(pGroup, Arrays.asList(item.getItemDescriptor().getPropertyNames()));
      }
    } catch (ReflectiveOperationException | RepositoryException e) {
      throw new CommerceException(e);
    }
    if (pGroup instanceof HardgoodShippingGroup)
      OrderTools.copyAddress(((HardgoodShippingGroup) pGroup).getShippingAddress(), ((HardgoodShippingGroup) copy).getShippingAddress());
    return copy;
  }

  //-------------------------------------
  /**
   * Marks the modification failed with the message, and adds it to the list of modifications
   * (when it is not there yet) so that the failure is reported with the others.
   */
  public void modificationFailed(Modification pModification, List pModifications, String pMessage) {
    pModification.setStatus(Modification.STATUS_FAILED);
    pModification.setStatusMessage(pMessage);
    if (pModifications != null && !pModifications.contains(pModification))
      pModifications.add(pModification);
  }

  //-------------------------------------
  /**
   * Logs the order: its state, and each shipping group with its state and items.
   */
  public void printOrder(Order pOrder) {
    StringBuilder text = new StringBuilder("Order " + pOrder.getId() + " state " + getOrderStates().getStateString(pOrder.getState()));
    for (Object group : pOrder.getShippingGroups()) {
      ShippingGroup sg = (ShippingGroup) group;
      text.append("\n  ShippingGroup " + sg.getId() + " state " + sg.getState() + ":");
      for (Object rel : sg.getCommerceItemRelationships())
        text.append(" " + ((ShippingGroupCommerceItemRelationship) rel).getCommerceItem().getId()
                    + " x" + ((ShippingGroupCommerceItemRelationship) rel).getQuantity());
    }
    logDebug(text);
  }
}
