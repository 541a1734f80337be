package atg.commerce.order;

import atg.commerce.fulfillment.scenario.ScenarioEvent;
import atg.repository.RepositoryItem;

/**
 * The event sent when a commerce item is removed from an order: the order, the item, the
 * shopper's profile and the item's product.
 */
public class ItemRemovedFromOrder extends ScenarioEvent {

  /** The type of the event's messages */
  public static final String TYPE = "atg.commerce.order.ItemRemovedFromOrder";

  private Order mOrder;
  private CommerceItem mCommerceItem;
  private RepositoryItem mProfile;
  private Object mProduct;

  public ItemRemovedFromOrder() {
    setType(TYPE);
  }

  /** Returns the order. */
  public Order getOrder() { return mOrder; }

  /** Sets the order. */
  public void setOrder(Order pOrder) { mOrder = pOrder; }

  /** Returns the removed item. */
  public CommerceItem getCommerceItem() { return mCommerceItem; }

  /** Sets the removed item. */
  public void setCommerceItem(CommerceItem pCommerceItem) { mCommerceItem = pCommerceItem; }

  /** Returns the shopper's profile. */
  public RepositoryItem getProfile() { return mProfile; }

  /** Sets the shopper's profile. */
  public void setProfile(RepositoryItem pProfile) { mProfile = pProfile; }

  /** Returns the removed item's product. */
  public Object getProduct() { return mProduct; }

  /** Sets the removed item's product. */
  public void setProduct(Object pProduct) { mProduct = pProduct; }
}
