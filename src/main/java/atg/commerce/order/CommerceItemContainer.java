package atg.commerce.order;

import java.util.List;

/**
 * A container of the commerce items of an order.
 */
public interface CommerceItemContainer {
  /**
   * Returns the commerce items, in the order they were added.
   */
  public List getCommerceItems();

  /**
   * Returns the number of commerce items.
   */
  public int getCommerceItemCount();

  /**
   * Adds a commerce item.
   */
  public void addCommerceItem(CommerceItem pCommerceItem)
    throws DuplicateCommerceItemException, InvalidParameterException;
}
