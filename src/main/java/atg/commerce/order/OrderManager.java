package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages orders: saves them in the order repository through the order tools.
 */
public class OrderManager extends GenericService {

  //-------------------------------------
  // property: orderTools
  private OrderTools mOrderTools;

  /**
   * Returns the order tools.
   */
  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  /**
   * Sets the order tools.
   */
  public void setOrderTools(OrderTools pOrderTools) {
    mOrderTools = pOrderTools;
  }

  //-------------------------------------
  /**
   * Saves an order in the order repository: the order's item, created on the first save, takes
   * its profile, state, description, site, dates and the items of its shipping and payment
   * groups, which are saved too. The order is then no longer transient nor changed.
   *
   * @throws CommerceException when the repository refuses the order
   */
  public void updateOrder(Order pOrder) throws CommerceException {
    if (pOrder == null)
      throw new InvalidParameterException();
    MutableRepository repository = getOrderTools().getOrderRepository();
    String descriptor = getOrderTools().getOrderItemDescriptorName();
    try {
      MutableRepositoryItem item = repository.getItemForUpdate(pOrder.getId(), descriptor);
      if (item == null)
        item = repository.createItem(pOrder.getId(), descriptor);
      item.setPropertyValue("profileId", pOrder.getProfileId());
      item.setPropertyValue(PropertyNameConstants.STATE, Integer.valueOf(pOrder.getState()));
      item.setPropertyValue("description", pOrder.getDescription());
      item.setPropertyValue("siteId", pOrder.getSiteId());
      item.setPropertyValue(PropertyNameConstants.CREATIONDATE, pOrder.getCreationDate());
      pOrder.setLastModifiedTime(System.currentTimeMillis());
      item.setPropertyValue("lastModifiedDate", pOrder.getLastModifiedDate());
      item.setPropertyValue("shippingGroups", saveAll(repository, pOrder.getShippingGroups()));
      item.setPropertyValue("paymentGroups", saveAll(repository, pOrder.getPaymentGroups()));
      repository.updateItem(item);
    } catch (RepositoryException e) {
      throw new CommerceException(e);
    }
    pOrder.setTransient(false);
    if (pOrder instanceof OrderImpl)
      ((OrderImpl) pOrder).setChanged(false);
  }

  /**
   * Saves the repository items of the groups that have one, with each payment group's amount and
   * each shipping group's shipping method, and returns those items.
   */
  private List saveAll(MutableRepository pRepository, List pGroups) throws RepositoryException {
    List items = new ArrayList();
    for (Object group : pGroups) {
      if (group instanceof ChangedProperties && ((ChangedProperties) group).getRepositoryItem() != null) {
        ChangedProperties changed = (ChangedProperties) group;
        if (group instanceof PaymentGroup)
          changed.getRepositoryItem().setPropertyValue(PropertyNameConstants.AMOUNT, ((PaymentGroup) group).getAmount());
        if (group instanceof ShippingGroup)
          changed.getRepositoryItem().setPropertyValue("shippingMethod", ((ShippingGroup) group).getShippingMethod());
        pRepository.updateItem(changed.getRepositoryItem());
        changed.clearChangedProperties();
        changed.setChanged(false);
        items.add(changed.getRepositoryItem());
      }
    }
    return items;
  }
}
