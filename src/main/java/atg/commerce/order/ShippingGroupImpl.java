package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.pricing.ShippingPriceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base of the shipping groups. The properties of each kind of group are kept on its
 * repository item; the cost center relationships are held by a CostCenterRelationshipContainer.
 */
public class ShippingGroupImpl extends ChangedPropertiesImpl implements ShippingGroup {

  private CostCenterRelationshipContainerImpl mCostCenterRelationships = new CostCenterRelationshipContainerImpl();
  private List mCommerceItemRelationships = new ArrayList();

  //-------------------------------------
  // property: shippingMethod
  private String mShippingMethod;

  /**
   * Returns the shipping method.
   */
  public String getShippingMethod() {
    return mShippingMethod;
  }

  /**
   * Sets the shipping method.
   */
  public void setShippingMethod(String pShippingMethod) {
    mShippingMethod = pShippingMethod;
  }

  //-------------------------------------
  // property: state
  private int mState;

  /**
   * Returns the state of the group, a value of ShippingGroupStates.
   */
  public int getState() {
    return mState;
  }

  /**
   * Sets the state of the group.
   */
  public void setState(int pState) {
    mState = pState;
  }

  //-------------------------------------
  // property: priceInfo
  private ShippingPriceInfo mPriceInfo;

  /**
   * Returns the price of the shipping.
   */
  public ShippingPriceInfo getPriceInfo() {
    return mPriceInfo;
  }

  /**
   * Sets the price of the shipping.
   */
  public void setPriceInfo(ShippingPriceInfo pPriceInfo) {
    mPriceInfo = pPriceInfo;
  }

  //-------------------------------------
  // commerce item relationships

  /**
   * Returns the relationships to the group's commerce items.
   */
  public List getCommerceItemRelationships() {
    return Collections.unmodifiableList(mCommerceItemRelationships);
  }

  /**
   * Returns the number of relationships to commerce items.
   */
  public int getCommerceItemRelationshipCount() {
    return mCommerceItemRelationships.size();
  }

  /**
   * Adds a relationship to a commerce item, once.
   */
  public void addCommerceItemRelationship(ShippingGroupCommerceItemRelationship pRelationship) {
    if (!mCommerceItemRelationships.contains(pRelationship))
      mCommerceItemRelationships.add(pRelationship);
  }

  /**
   * Removes a relationship to a commerce item; the group then no longer ships that item.
   */
  public void removeCommerceItemRelationship(ShippingGroupCommerceItemRelationship pRelationship) {
    mCommerceItemRelationships.remove(pRelationship);
  }

  //-------------------------------------
  // cost center relationships

  public List getCostCenterRelationships() {
    return mCostCenterRelationships.getCostCenterRelationships();
  }

  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    mCostCenterRelationships.addCostCenterRelationship(pCostCenterRelationship);
  }

  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship, int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException {
    mCostCenterRelationships.addCostCenterRelationship(pCostCenterRelationship, pIndex);
  }

  public CostCenterRelationship removeCostCenterRelationship(String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mCostCenterRelationships.removeCostCenterRelationship(pCostCenterRelationshipId);
  }

  public void removeAllCostCenterRelationships() {
    mCostCenterRelationships.removeAllCostCenterRelationships();
  }

  public CostCenterRelationship getCostCenterRelationship(String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mCostCenterRelationships.getCostCenterRelationship(pCostCenterRelationshipId);
  }

  public int getCostCenterRelationshipCount() {
    return mCostCenterRelationships.getCostCenterRelationshipCount();
  }

  //-------------------------------------
  // properties by name

  /**
   * Copies the named properties of another group into this one.
   */
  public void copyProperties(ShippingGroup pSource, List<String> pPropertyNames) throws CommerceException {
    ShippingGroupImpl source = (ShippingGroupImpl) pSource;
    for (String name : pPropertyNames)
      setPropertyValue(name, source.getPropertyValue(name));
  }

  /**
   * Returns true when each of the named properties is null.
   */
  public boolean arePropertiesEmpty(List<String> pPropertyNames) throws CommerceException {
    for (String name : pPropertyNames) {
      if (getPropertyValue(name) != null)
        return false;
    }
    return true;
  }

  /**
   * Returns true when each of the named properties has the same value in both groups.
   */
  public boolean doPropertiesMatch(ShippingGroup pOther, List<String> pPropertyNames) throws CommerceException {
    ShippingGroupImpl other = (ShippingGroupImpl) pOther;
    for (String name : pPropertyNames) {
      if (!java.util.Objects.equals(getPropertyValue(name), other.getPropertyValue(name)))
        return false;
    }
    return true;
  }
}
