package atg.commerce.order;

/**
 * The relationship that puts a quantity of a commerce item into a shipping group.
 */
public class ShippingGroupCommerceItemRelationship extends CommerceIdentifierImpl
  implements ShippingGroupRelationship {

  //-------------------------------------
  // property: relationshipType
  private int mRelationshipType = RelationshipTypes.SHIPPINGQUANTITY;

  /**
   * Returns the type of the relationship.
   */
  public int getRelationshipType() {
    return mRelationshipType;
  }

  /**
   * Sets the type of the relationship.
   */
  public void setRelationshipType(int pType) {
    mRelationshipType = pType;
  }

  //-------------------------------------
  // property: shippingGroup
  private ShippingGroup mShippingGroup;

  /**
   * Returns the shipping group.
   */
  public ShippingGroup getShippingGroup() {
    return mShippingGroup;
  }

  /**
   * Sets the shipping group, which then holds this relationship; a group that held it before
   * no longer does.
   */
  public void setShippingGroup(ShippingGroup pShippingGroup) {
    if (mShippingGroup != null && mShippingGroup != pShippingGroup)
      mShippingGroup.removeCommerceItemRelationship(this);
    mShippingGroup = pShippingGroup;
    pShippingGroup.addCommerceItemRelationship(this);
  }

  //-------------------------------------
  // property: commerceItem
  private CommerceItem mCommerceItem;

  /**
   * Returns the commerce item.
   */
  public CommerceItem getCommerceItem() {
    return mCommerceItem;
  }

  /**
   * Sets the commerce item.
   */
  public void setCommerceItem(CommerceItem pCommerceItem) {
    mCommerceItem = pCommerceItem;
  }

  //-------------------------------------
  // property: quantity
  private long mQuantity;

  /**
   * Returns the quantity of the item that the group ships.
   */
  public long getQuantity() {
    return mQuantity;
  }

  /**
   * Sets the quantity of the item that the group ships.
   */
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }
}
