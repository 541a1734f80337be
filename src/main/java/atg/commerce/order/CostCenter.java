package atg.commerce.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A cost center of an order: an account that bears part of the order's cost. It holds the
 * relationships to the shipping groups whose cost it bears.
 */
public class CostCenter extends CommerceIdentifierImpl {

  private List mShippingGroupRelationships = new ArrayList();

  //-------------------------------------
  // property: identifier
  private String mIdentifier;

  /**
   * Returns the identifier of the account.
   */
  public String getIdentifier() {
    return mIdentifier;
  }

  /**
   * Sets the identifier of the account.
   */
  public void setIdentifier(String pIdentifier) {
    mIdentifier = pIdentifier;
  }

  /**
   * Returns the relationships to shipping groups.
   */
  public List getShippingGroupRelationships() {
    return Collections.unmodifiableList(mShippingGroupRelationships);
  }

  /**
   * Adds a relationship to a shipping group.
   *
   * @throws InvalidParameterException when the relationship is null
   * @throws DuplicateRelationshipException when the cost center already holds it
   */
  public void addShippingGroupRelationship(ShippingGroupRelationship pRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    if (pRelationship == null)
      throw new InvalidParameterException();
    if (mShippingGroupRelationships.contains(pRelationship))
      throw new DuplicateRelationshipException(pRelationship.getId());
    mShippingGroupRelationships.add(pRelationship);
  }
}
