package atg.commerce.order;

import java.util.List;

/**
 * A container of the shipping groups of an order.
 */
public interface ShippingGroupContainer {
  /**
   * Returns the shipping groups, in the order they were added.
   */
  public List getShippingGroups();

  /**
   * Returns the number of shipping groups.
   */
  public int getShippingGroupCount();

  /**
   * Returns the shipping group of the id, or null when there is none.
   */
  public ShippingGroup getShippingGroup(String pShippingGroupId);

  /**
   * Adds a shipping group.
   */
  public void addShippingGroup(ShippingGroup pShippingGroup)
    throws DuplicateShippingGroupException, InvalidParameterException;
}
