package atg.commerce.order;

import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.TaxPriceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An order: its commerce items, shipping groups, payment groups and cost centers, the
 * relationships between them, its prices, and its state and history. It holds its cost center
 * relationships as a CostCenterRelationshipContainerImpl.
 */
public class OrderImpl extends CostCenterRelationshipContainerImpl implements Order {

  //-------------------------------------
  // property: id
  private String mId;

  /** Returns the id of the order. */
  public String getId() { return mId; }

  /** Sets the id of the order. */
  public void setId(String pId) { mId = pId; }

  private List mCommerceItems = new ArrayList();
  private List mShippingGroups = new ArrayList();
  private List mPaymentGroups = new ArrayList();
  private List mCostCenters = new ArrayList();

  private String mOrderClassType = "default";
  private String mProfileId;
  private String mDescription;
  private int mState;
  private String mStateDetail;
  private OrderPriceInfo mPriceInfo;
  private TaxPriceInfo mTaxPriceInfo;
  private String mCreatedByOrderId;
  private List mRelatedOrders = new ArrayList();
  private long mSubmittedTime;
  private long mCreationTime = System.currentTimeMillis();
  private long mLastModifiedTime = mCreationTime;
  private long mCompletedTime;
  private boolean mTransient = true;
  private Map mSpecialInstructions = new HashMap();
  private String mOriginOfOrder;
  private boolean mChanged;
  private boolean mExplicitlySaved;
  private List mManualAdjustments = new ArrayList();
  private String mAgentId;
  private String mSalesChannel;
  private String mCreationSiteId;
  private String mSiteId;
  private List mApproverIds = new ArrayList();
  private List mAuthorizedApproverIds = new ArrayList();
  private List mApprovalSystemMessages = new ArrayList();
  private List mApproverMessages = new ArrayList();

  //-------------------------------------
  // containers

  /** Returns the commerce items, in the order they were added. */
  public List getCommerceItems() { return Collections.unmodifiableList(mCommerceItems); }

  /** Returns the number of commerce items. */
  public int getCommerceItemCount() { return mCommerceItems.size(); }

  /** Adds a commerce item. */
  public void addCommerceItem(CommerceItem pCommerceItem) throws DuplicateCommerceItemException, InvalidParameterException {
    if (contains(mCommerceItems, pCommerceItem))
      throw new DuplicateCommerceItemException(pCommerceItem.getId());
    mCommerceItems.add(pCommerceItem);
    mChanged = true;
  }

  /** Returns the shipping groups, in the order they were added. */
  public List getShippingGroups() { return Collections.unmodifiableList(mShippingGroups); }

  /** Returns the number of shipping groups. */
  public int getShippingGroupCount() { return mShippingGroups.size(); }

  /** Returns the shipping group of the id, or null when there is none. */
  public ShippingGroup getShippingGroup(String pShippingGroupId) {
    for (Object group : mShippingGroups)
      if (((ShippingGroup) group).getId().equals(pShippingGroupId))
        return (ShippingGroup) group;
    return null;
  }

  /** Adds a shipping group. */
  public void addShippingGroup(ShippingGroup pShippingGroup) throws DuplicateShippingGroupException, InvalidParameterException {
    if (contains(mShippingGroups, pShippingGroup))
      throw new DuplicateShippingGroupException(pShippingGroup.getId());
    mShippingGroups.add(pShippingGroup);
    mChanged = true;
  }

  /** Returns the payment groups, in the order they were added. */
  public List getPaymentGroups() { return Collections.unmodifiableList(mPaymentGroups); }

  /** Adds a payment group. */
  public void addPaymentGroup(PaymentGroup pPaymentGroup) throws DuplicatePaymentGroupException, InvalidParameterException {
    if (contains(mPaymentGroups, pPaymentGroup))
      throw new DuplicatePaymentGroupException(pPaymentGroup.getId());
    mPaymentGroups.add(pPaymentGroup);
    mChanged = true;
  }

  /** Returns the cost centers, in the order they were added. */
  public List getCostCenters() { return Collections.unmodifiableList(mCostCenters); }

  /** Adds a cost center. */
  public void addCostCenter(CostCenter pCostCenter) throws DuplicateCostCenterException, InvalidParameterException {
    if (contains(mCostCenters, pCostCenter))
      throw new DuplicateCostCenterException(pCostCenter.getId());
    mCostCenters.add(pCostCenter);
    mChanged = true;
  }

  /**
   * Returns true when the list holds a part of the same id.
   *
   * @throws InvalidParameterException when the part is null
   */
  private static boolean contains(List pList, CommerceIdentifier pPart) throws InvalidParameterException {
    if (pPart == null)
      throw new InvalidParameterException();
    for (Object part : pList)
      if (((CommerceIdentifier) part).getId().equals(pPart.getId()))
        return true;
    return false;
  }

  /** Returns the shipping groups' item relationships, then the cost center relationships. */
  public List getRelationships() {
    List relationships = new ArrayList();
    for (Object group : mShippingGroups)
      relationships.addAll(((ShippingGroup) group).getCommerceItemRelationships());
    relationships.addAll(getCostCenterRelationships());
    return relationships;
  }

  /** Returns the payment group relationships; this order model creates none. */
  public List getPaymentGroupRelationships() { return Collections.EMPTY_LIST; }

  //-------------------------------------
  // properties

  public String getOrderClassType() { return mOrderClassType; }
  public void setOrderClassType(String pOrderClassType) { mOrderClassType = pOrderClassType; }

  public String getProfileId() { return mProfileId; }
  public void setProfileId(String pProfileId) { mProfileId = pProfileId; }

  public String getDescription() { return mDescription; }
  public void setDescription(String pDescription) { mDescription = pDescription; }

  public int getState() { return mState; }
  public void setState(int pState) { mState = pState; }

  public String getStateDetail() { return mStateDetail; }
  public void setStateDetail(String pStateDetail) { mStateDetail = pStateDetail; }

  public OrderPriceInfo getPriceInfo() { return mPriceInfo; }
  public void setPriceInfo(OrderPriceInfo pPriceInfo) { mPriceInfo = pPriceInfo; }

  public TaxPriceInfo getTaxPriceInfo() { return mTaxPriceInfo; }
  public void setTaxPriceInfo(TaxPriceInfo pTaxPriceInfo) { mTaxPriceInfo = pTaxPriceInfo; }

  public String getCreatedByOrderId() { return mCreatedByOrderId; }
  public void setCreatedByOrderId(String pCreatedByOrderId) { mCreatedByOrderId = pCreatedByOrderId; }

  public List getRelatedOrders() { return mRelatedOrders; }
  public void addOrderIdToRelatedOrders(String pOrderId) { mRelatedOrders.add(pOrderId); }

  public Date getSubmittedDate() { return date(mSubmittedTime); }
  public void setSubmittedTime(long pSubmittedTime) { mSubmittedTime = pSubmittedTime; }
  public long getSubmittedTime() { return mSubmittedTime; }

  public Date getCreationDate() { return date(mCreationTime); }
  public void setCreationTime(long pCreationTime) { mCreationTime = pCreationTime; }
  public long getCreationTime() { return mCreationTime; }

  public Date getLastModifiedDate() { return date(mLastModifiedTime); }
  public void setLastModifiedTime(long pLastModifiedTime) { mLastModifiedTime = pLastModifiedTime; }
  public long getLastModifiedTime() { return mLastModifiedTime; }

  public Date getCompletedDate() { return date(mCompletedTime); }
  public void setCompletedTime(long pCompletedTime) { mCompletedTime = pCompletedTime; }
  public long getCompletedTime() { return mCompletedTime; }

  /** A time of 0 stands for an event that has not happened. */
  private static Date date(long pTime) { return pTime == 0 ? null : new Date(pTime); }

  public boolean isTransient() { return mTransient; }
  public void setTransient(boolean pTransient) { mTransient = pTransient; }

  public Map getSpecialInstructions() { return mSpecialInstructions; }

  public String getOriginOfOrder() { return mOriginOfOrder; }
  public void setOriginOfOrder(String pOriginOfOrder) { mOriginOfOrder = pOriginOfOrder; }

  /** Returns true when a part was added since the order was last saved. */
  public boolean isChanged() { return mChanged; }

  /** Marks the order changed or saved. */
  public void setChanged(boolean pChanged) { mChanged = pChanged; }

  /** Orders are equal when they have the same id. */
  public boolean equals(Object pObject) {
    return pObject instanceof Order && getId() != null && getId().equals(((Order) pObject).getId());
  }

  public int hashCode() { return getId() == null ? 0 : getId().hashCode(); }

  public boolean isExplicitlySaved() { return mExplicitlySaved; }
  public void setExplicitlySaved(boolean pExplicitlySaved) { mExplicitlySaved = pExplicitlySaved; }

  public List getManualAdjustments() { return mManualAdjustments; }
  public void setManualAdjustments(List pManualAdjustments) { mManualAdjustments = pManualAdjustments; }

  public String getAgentId() { return mAgentId; }
  public void setAgentId(String pAgentId) { mAgentId = pAgentId; }

  public String getSalesChannel() { return mSalesChannel; }
  public void setSalesChannel(String pSalesChannel) { mSalesChannel = pSalesChannel; }

  public String getCreationSiteId() { return mCreationSiteId; }
  public void setCreationSiteId(String pCreationSiteId) { mCreationSiteId = pCreationSiteId; }

  public String getSiteId() { return mSiteId; }
  public void setSiteId(String pSiteId) { mSiteId = pSiteId; }

  public List getApproverIds() { return mApproverIds; }
  public void setApproverIds(List pApproverIds) { mApproverIds = pApproverIds; }

  public List getAuthorizedApproverIds() { return mAuthorizedApproverIds; }
  public void setAuthorizedApproverIds(List pAuthorizedApproverIds) { mAuthorizedApproverIds = pAuthorizedApproverIds; }

  public List getApprovalSystemMessages() { return mApprovalSystemMessages; }
  public void setApprovalSystemMessages(List pApprovalSystemMessages) { mApprovalSystemMessages = pApprovalSystemMessages; }

  public List getApproverMessages() { return mApproverMessages; }
  public void setApproverMessages(List pApproverMessages) { mApproverMessages = pApproverMessages; }
}
