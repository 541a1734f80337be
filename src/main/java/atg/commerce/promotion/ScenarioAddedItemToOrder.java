package atg.commerce.promotion;

import atg.commerce.fulfillment.scenario.ScenarioEvent;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;

/**
 * The event sent when a scenario adds an item to an order: the order, the item and its product.
 */
public class ScenarioAddedItemToOrder extends ScenarioEvent {

  /** The type of the event's messages */
  public static final String TYPE = "atg.commerce.promotion.ScenarioAddedItemToOrder";

  private Order mOrder;
  private CommerceItem mCommerceItem;
  private Object mProduct;

  public ScenarioAddedItemToOrder() {
    setType(TYPE);
  }

  /** Returns the order. */
  public Order getOrder() { return mOrder; }

  /** Sets the order. */
  public void setOrder(Order pOrder) { mOrder = pOrder; }

  /** Returns the added item. */
  public CommerceItem getCommerceItem() { return mCommerceItem; }

  /** Sets the added item. */
  public void setCommerceItem(CommerceItem pCommerceItem) { mCommerceItem = pCommerceItem; }

  /** Returns the added item's product. */
  public Object getProduct() { return mProduct; }

  /** Sets the added item's product. */
  public void setProduct(Object pProduct) { mProduct = pProduct; }
}
