package atg.commerce.order;

import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.TaxPriceInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An Order is at once a container for commerce items, shipping groups, payment groups and cost
 * centers, and for the relationships between them. Because it extends Serializable, every field an
 * implementation holds must be serializable or transient. The submitted, creation, last-modified
 * and completed values are set only as long times; the Date form of each is read-only here.
 */
public interface Order extends CommerceItemContainer, ShippingGroupContainer,
        PaymentGroupContainer, RelationshipContainer,
        PaymentGroupRelationshipContainer, CostCenterContainer,
        CostCenterRelationshipContainer, CommerceIdentifier, Serializable {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/Order.java#1 $$Change: 683854 $";


    //-------------------------------------
    // PROPERTY: orderClassType

    /**
     * Returns the class type of the order.
     */
    public String getOrderClassType();

    /**
     * Paired with getOrderClassType. This interface puts no restriction on the values.
     */
    public void setOrderClassType(String pOrderClassType);

    //-------------------------------------
    // PROPERTY: profileId

    /**
     * Returns the profile id of the buyer
     */
    public String getProfileId();

    /**
     * Sets the profile id of the buyer
     */
    public void setProfileId(String pProfileId);

    //-------------------------------------
    // PROPERTY: description
    //-------------------------------------

    /**
     * Returns the description of the order.
     */
    public String getDescription();

    /**
     * Sets the description of the order.
     */
    public void setDescription(String pDescription);

    //-------------------------------------
    // PROPERTY: state
    //-------------------------------------

    /**
     * Returns the state of the order.
     */
    public int getState();

    /**
     * Sets the state of the order.
     */
    public void setState(int pState);

    //-------------------------------------
    // PROPERTY: stateDetail
    //-------------------------------------

    /**
     * Returns the user-specified state of the order
     */
    public String getStateDetail();

    /**
     * Sets the state detail of the order.
     */
    public void setStateDetail(String pStateDetail);

    //-------------------------------------
    // PROPERTY: priceInfo
    //-------------------------------------

    /**
     * Returns a price info object that holds order price information.
     */
    public OrderPriceInfo getPriceInfo();

    /**
     * Sets a price info object which holds order price information.
     */
    public void setPriceInfo(OrderPriceInfo pPriceInfo);

    //-------------------------------------
    // PROPERTY: taxPriceInfo
    //-------------------------------------

    /**
     * Returns a price info object that holds order price information related to tax.
     */
    public TaxPriceInfo getTaxPriceInfo();

    /**
     * Sets a price info object that holds order price information related to tax.
     */
    public void setTaxPriceInfo(TaxPriceInfo pTaxPriceInfo);

    //-----------------------------------
    // PROPERTY: createdByOrderId
    //-----------------------------------

    /**
     * Returns the orderId that was used to create this order.
     */
    public String getCreatedByOrderId();

    /**
     * Sets the orderId which was used to create this order.
     */
    public void setCreatedByOrderId(String pCreatedByOrderId);

    //-----------------------------------
    // PROPERTY: relatedOrders
    //-----------------------------------

    /**
     * Returns a collection of order related to this order.
     */
    public List getRelatedOrders();

    /**
     * Adds an orderId to the collection of related orders.
     */
    public void addOrderIdToRelatedOrders(String pOrderId);

    //-------------------------------------
    // PROPERTY: submittedDate
    //-------------------------------------

    /**
     * Returns the date that this order was submitted.
     */
    public Date getSubmittedDate();

    /**
     * Sets the time when this order was submitted to be processed.
     */
    public void setSubmittedTime(long pSubmittedTime);

    /**
     * Returns the time when this order was submitted to be processed
     */
    public long getSubmittedTime();

    //-------------------------------------
    // PROPERTY: creationDate
    //-------------------------------------
    /**
     * Returns the date that this order was created.
     */
    public Date getCreationDate();

    /**
     * Sets the time when this order was created.
     */
    public void setCreationTime(long pCreationTime);

    /**
     * Returns the time that this order was created.
     */
    public long getCreationTime();

    //-------------------------------------
    // PROPERTY: lastModifiedDate
    //-------------------------------------

    /**
     * Returns the date that this order was last modified.
     */
    public Date getLastModifiedDate();

    /**
     * Sets the last modified time
     */
    public void setLastModifiedTime(long pLastModifiedTime);

    /**
     * Returns the last modified time
     */
    public long getLastModifiedTime();

    //-------------------------------------
    // PROPERTY: completedDate
    //-------------------------------------
    /**
     * Returns the date that this order was completed.
     */
    public Date getCompletedDate();

    /**
     * Sets the time when this order was completed.
     */
    public void setCompletedTime(long pCompletedTime);

    /**
     * Returns the time when this order was completed
     */
    public long getCompletedTime();

    //-------------------------------------
    // PROPERTY: Transient

    /**
     * Returns true if this order is transient.
     */
    public boolean isTransient();

    /**
     * Sets whether this order is transient.
     */
    public void setTransient(boolean pTransient);

    //-----------------------------------
    // PROPERTY: Special Instructions
    //-----------------------------------

    /**
     * Returns special instructions for the order.
     */
    public Map getSpecialInstructions();


    //-----------------------------------
    // PROPERTY: OriginOfOrder
    //-----------------------------------

    /**
     * Sets the origin of order.
     */
    public void setOriginOfOrder(String pOriginOfOrder);

    /**
     * Returns the origin of order.
     */
    public String getOriginOfOrder();

    //-----------------------------------
    // METHOD: isChanged
    //-----------------------------------

    /**
     * Returns true if this Order has changed.
     */
    public boolean isChanged();

    /**
     * Redeclared from Object, so implementations are expected to define their own equality. An
     * override must keep hashCode consistent with it, or orders break in hash-based collections.
     */
    public boolean equals(Object object);

    /**
     * Set and read as a plain flag through this pair; the interface gives it no further rule.
     */
    public void setExplicitlySaved(boolean explicitlySaved);

    public boolean isExplicitlySaved();

    /**
     * The list of manual adjustments.
     */
    public List getManualAdjustments();

    /**
     * Takes a raw List, as do the approval setters below. The element type is not checked when the
     * list is set, so a wrong element only fails with ClassCastException when it is read and cast.
     */
    public void setManualAdjustments(List pManualAdjustments);
    public String getAgentId();

    public void setAgentId(String agentId);

    public String getSalesChannel();

    public void setSalesChannel(String pSalesChannel);

    /**
     * The creation site and the current site are two separate properties in this interface.
     */
    public String getCreationSiteId();

    public void setCreationSiteId(String pCreationSiteId);

    public String getSiteId();

    public void setSiteId(String pSiteId);

    /**
     * The approver, authorized-approver and message lists are raw Lists. Callers must agree on the
     * element types, because nothing here enforces them.
     */
    public List getApproverIds();

    public void setApproverIds(List pApproverIds);

    public List getAuthorizedApproverIds();

    public void setAuthorizedApproverIds(List pAuthorizedApproverIds);

    public List getApprovalSystemMessages();

    public void setApprovalSystemMessages(List pApprovalSystemMessages);

    public List getApproverMessages();

    public void setApproverMessages(List pApproverMessages);
}
