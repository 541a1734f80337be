package atg.commerce.pricing;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

/**
 * A message that an order came close to a promotion: the order, the shopper's profile and the
 * closeness qualifier concerned.
 */
public class PromotionClosenessMessage extends CommerceMessageImpl {

  //-------------------------------------
  // property: order
  private Order mOrder;

  /** Returns the order. */
  public Order getOrder() {
    return mOrder;
  }

  /** Sets the order. */
  public void setOrder(Order pOrder) {
    mOrder = pOrder;
  }

  //-------------------------------------
  // property: profile
  private RepositoryItem mProfile;

  /** Returns the shopper's profile. */
  public RepositoryItem getProfile() {
    return mProfile;
  }

  /** Sets the shopper's profile. */
  public void setProfile(RepositoryItem pProfile) {
    mProfile = pProfile;
  }

  //-------------------------------------
  // property: closenessQualifier
  private RepositoryItem mClosenessQualifier;

  /** Returns the closeness qualifier. */
  public RepositoryItem getClosenessQualifier() {
    return mClosenessQualifier;
  }

  /** Sets the closeness qualifier. */
  public void setClosenessQualifier(RepositoryItem pClosenessQualifier) {
    mClosenessQualifier = pClosenessQualifier;
  }
}
