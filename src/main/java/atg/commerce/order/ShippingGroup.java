package atg.commerce.order;

import atg.commerce.pricing.ShippingPriceInfo;

import java.util.List;

/**
 * A shipping group: the items of an order that ship together, by one shipping method. It holds
 * the relationships to its items and to the cost centers that bear its cost.
 */
public interface ShippingGroup extends CommerceIdentifier, CostCenterRelationshipContainer {
  /**
   * Returns the shipping method.
   */
  public String getShippingMethod();

  /**
   * Sets the shipping method.
   */
  public void setShippingMethod(String pShippingMethod);

  /**
   * Returns the state of the group, a value of ShippingGroupStates.
   */
  public int getState();

  /**
   * Sets the state of the group.
   */
  public void setState(int pState);

  /**
   * Returns the price of the shipping.
   */
  public ShippingPriceInfo getPriceInfo();

  /**
   * Sets the price of the shipping.
   */
  public void setPriceInfo(ShippingPriceInfo pPriceInfo);

  /**
   * Returns the relationships to the group's commerce items.
   */
  public List getCommerceItemRelationships();

  /**
   * Returns the number of relationships to commerce items.
   */
  public int getCommerceItemRelationshipCount();

  /**
   * Adds a relationship to a commerce item.
   */
  public void addCommerceItemRelationship(ShippingGroupCommerceItemRelationship pRelationship);

  /**
   * Removes a relationship to a commerce item; the group then no longer ships that item.
   */
  public void removeCommerceItemRelationship(ShippingGroupCommerceItemRelationship pRelationship);
}
