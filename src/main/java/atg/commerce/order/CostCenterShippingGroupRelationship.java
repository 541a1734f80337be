package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.service.dynamo.LangLicense;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * <p>This class is a Relationship between a ShippingGroup and a CostCenter, 
 * a default implementation for the CostCenterRelationship interface. 
 * It stores relationship attributes and provides some behavior.</p>
 */
public class CostCenterShippingGroupRelationship extends CommerceIdentifierImpl
    implements CostCenterRelationship, ShippingGroupRelationship, ChangedProperties {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/CostCenterShippingGroupRelationship.java#1 $$Change: 683854 $";


    static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
    
    private static ResourceBundle sResourceBundle =
	      LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());


    /**
     * Gets the relationship class type
     * @return String representation of the relationship class type
     **/
    public String getRelationshipClassType() {
        // Reads from the repository item, like every property accessor here.
        return (String)(getPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE));
    }
    
    /**
     * Sets the relationship class type
     * @param pRelationshipClassType - String representation of the relationship class type
     **/
    public void setRelationshipClassType(String pRelationshipClassType) {
        setPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE,
                         pRelationshipClassType);
    }

    /**
     * Gets the relationship type.
     * @return int the relationship type.
     * @see atg.commerce.order.RelationshipTypes#CCSHIPPINGAMOUNT
     * @see atg.commerce.order.RelationshipTypes#CCSHIPPINGAMOUNTREMAINING
    */
    public int getRelationshipType() {
        // In case this is a new object, set to a default.
        String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);
    
        // A missing type is treated as CCSHIPPINGAMOUNTREMAINING and written back. This getter
        // therefore changes the item and, through setPropertyValue, sets the changed flag. The type
        // is returned directly rather than through stringToType.
        if (relType == null) {
          setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "CCSHIPPINGAMOUNTREMAINING");
          return RelationshipTypes.CCSHIPPINGAMOUNTREMAINING;
        }
        return RelationshipTypes.stringToType(relType);
    }

    /**
     * Sets the relationship type.
     * @see atg.commerce.order.RelationshipTypes#CCSHIPPINGAMOUNT
     * @see atg.commerce.order.RelationshipTypes#CCSHIPPINGAMOUNTREMAINING
    */
    public void setRelationshipType(int pType) throws InvalidTypeException {
        // Make sure it's a valid type before sending it on its way
        if (!(pType == RelationshipTypes.CCSHIPPINGAMOUNT ||
              pType == RelationshipTypes.CCSHIPPINGAMOUNTREMAINING)) {
            // Only these two types pass. The rejected value goes into the message in the string form
            // from typeToString.
            Object [] msgArgs = {RelationshipTypes.typeToString(pType)};

            throw new InvalidTypeException
		      (ResourceUtils.getMsgResource("InvalidRelationshipType", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
        }
        // Stored as its name string rather than the int, and getRelationshipType converts it back
        // with stringToType.
        setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE,
                         RelationshipTypes.typeToString(pType));
    }
    
    /**
     * Gets the relationship type
    */
    public String getRelationshipTypeAsString() {
        // In case this is a new object, set to a default.
        String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);
    
        // Same default and same write-back on read as getRelationshipType.
        if (relType == null) {
          setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "CCSHIPPINGAMOUNTREMAINING");
          return "CCSHIPPINGAMOUNTREMAINING";
        }
        return relType;
    }

    /**
     * Sets the relationship type
    */
    public void setRelationshipTypeAsString(String pType) throws InvalidTypeException {
        // Make sure it's a valid type before sending it on its way
        if (!(pType.equals("CCSHIPPINGAMOUNT") ||
              pType.equals("CCSHIPPINGAMOUNTREMAINING"))) {
            // Only the two names pass, compared with equals and so case-sensitive; the raw string
            // goes into the message.
            Object [] msgArgs = {pType};

            throw new InvalidTypeException
		      (ResourceUtils.getMsgResource("InvalidRelationshipType", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
        }
        setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, pType);
    }


    /**
     * This member data holds the ShippingGroup component of the shipping group 
     * relationship.
     */
    private ShippingGroup mShippingGroup = null;

    /**
     * Gets the shipping group component of the relationship
    */
    public ShippingGroup getShippingGroup() {
        return mShippingGroup;
    }

    /**
     * Sets the shipping group component of the relationship
    */
    public void setShippingGroup(ShippingGroup pShippingGroup) {
        // The field is set first, then this relationship registers itself with the group. A
        // CommerceException from registration is swallowed, so the field and the changed-property
        // entry are recorded even if the group refuses it.
        mShippingGroup = pShippingGroup;
        try {
            pShippingGroup.addCostCenterRelationship(this);
        } catch (CommerceException ce) { } // ignored
        addChangedProperty(PropertyNameConstants.SHIPPINGGROUP);
    }

    /**
     * This member data holds the cost centers component for the shipping group 
     * relationship.
     */
    private CostCenter mCostCenter = null;

    /**
     * Gets the CostCenter component of the relationship
    */
    public CostCenter getCostCenter() {
        return mCostCenter;
    }

    /**
     * Sets the CostCenter component of the relationship
    */
    public void setCostCenter(CostCenter pCostCenter) {
        // Same order and same swallowed CommerceException as setShippingGroup, here registering
        // with the cost center.
        mCostCenter = pCostCenter;
        try {
            pCostCenter.addShippingGroupRelationship(this);
        } catch (CommerceException ce) { } // ignored
        addChangedProperty(PropertyNameConstants.COSTCENTER);
    }
    

    /**
     * The amount associated with this relationship.
    */
    public double getAmount() {
       
        // An amount never set reads as 0.0.
        Double amount = (Double) getPropertyValue(PropertyNameConstants.AMOUNT);
    
        return (amount==null) ? 0.0 : amount.doubleValue();
    } 


    /**
     * Sets the amount associated with this relationship.
    */
    public void setAmount(double amount) {
        // Writes only when the value differs, so setting the same amount again does not mark the
        // relationship changed. Setting 0.0 on an unset amount writes nothing, since it already
        // reads as 0.0.
        if(getAmount()!= amount)
            setPropertyValue(PropertyNameConstants.AMOUNT,new Double(amount));
    }
    /**
     * Called when an observed object is updated; records the updated property
     * as changed.
     * @param o the object that was updated
     * @param arg in this case the name of the property that was updated
     */
    public void update(Observable o, Object arg) {
      // An observed object reports the name of its changed property. Any other argument type is
      // rejected with RuntimeException.
      if (arg instanceof String) {
        //this property changed, add it to the changed property set
        addChangedProperty((String) arg);
      } else {
        throw new RuntimeException("Observable update for " + getClass().getName() +
                                   " was received with arg type " +
                                   arg.getClass().getName() +
                                   ":" + arg);
      }
    }

    private boolean mSaveAllProperties = false;

    /**
     * Returns this bean's saveAllProperties flag.
     * @return this bean's saveAllProperties property
     **/
    public boolean getSaveAllProperties() {
        return mSaveAllProperties;
    }

    /**
     * Sets this bean's saveAllProperties flag.
     * @param pSaveAllProperties
     **/
    public void setSaveAllProperties(boolean pSaveAllProperties) {
        mSaveAllProperties = pSaveAllProperties;
    }

    private boolean mChanged = false;

    /**
     * Returns this bean's changed state.
     * @return this bean's changed state
     **/
    public boolean isChanged() {
        // mChangedProperties is tested for null first so that calling isChanged does not create an
        // empty set through getChangedProperties.
        return mChanged ||
              (mChangedProperties!=null &&
              !getChangedProperties().isEmpty());
    }

    /**
     * Sets this bean's changed state.
     * @param pChanged the changed state of the bean
     **/
    public void setChanged(boolean pChanged) {
        mChanged = pChanged;
    }

    private HashSet mChangedProperties = null;

    /**
     * Returns a Set of names (String) of our properties that have changed
     * @return this bean's changed properties
     **/
    public Set getChangedProperties() {
      // Created on first use; callers always get a non-null, modifiable set that belongs to this
      // object.
      if (mChangedProperties == null) {
        mChangedProperties = new HashSet(7);
      }
      return mChangedProperties;
    }

    /**
     * Adds the pPropertyName to this bean's changed properties
     * @param pPropertyName the name of the property that have changed
     **/
    public void addChangedProperty(String pPropertyName) {
      getChangedProperties().add(pPropertyName);
    }

    /**
     * Clears this bean's changed property set.
     **/
    public void clearChangedProperties() {
      // Returns early if the set was never created, so nothing is allocated. mChanged is not
      // reset, so isChanged can still be true afterwards.
      if (mChangedProperties == null) {
        return;
      }
      mChangedProperties.clear();
    }

    /**
     * This member data holds the repository item associated with this relationship.
     */
    private MutableRepositoryItem mRepositoryItem = null;

    /**
     * Get the RepositoryItem that backs this relationship.
     *
     * @return The MutableRepositoryItem representation of this relationship, or null if one does not
     * exist.
     */
    public MutableRepositoryItem getRepositoryItem() {
        return mRepositoryItem;
    }


    /**
     * This allows one to set the RepositoryItem that this relationship is associated with.
     *
     * @param pRepositoryItem This MutableRepositoryItem which this relationship represents.
     */
    public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) {
        mRepositoryItem = pRepositoryItem;
    }

    /**
     * This is used to retrieve data from the underlying Relationship repository item.
     * If this Relationship has no repository item, then an exception
     * will be thrown.  This calls the getRepositoryItem() method to access
     * the actual item.
     *
     * @param pPropertyName  The name of the property to retrieve.
     *
     * @return An object which represents the data requested by this method.
     */
    public Object getPropertyValue(String pPropertyName) {
        // Every property lives on the repository item. Without one, reads and writes throw
        // RuntimeException with this id in the message, so setRepositoryItem must come before any
        // accessor, including the type defaults.
        MutableRepositoryItem mutItem = getRepositoryItem();

        if (mutItem != null) {
            return (mutItem.getPropertyValue(pPropertyName));
        }
        throw new RuntimeException(MessageFormat.format
				   (Constants.NULL_REPITEM_IN_RELATIONSHIP,
				    getId()));    // If there was no repository item, something went wrong
    }

    /**
     * This is used to set data in the underlying Relationship repository item.
     * If this Relationship has no repository item, then an exception
     * will be thrown.  This calls the getRepositoryItem() method to access
     * the actual item.
     *
     * @param pPropertyName  The name of the property to set.
     * @param pPropertyValue The value of the property to set
     */
    public void setPropertyValue(String pPropertyName, Object pPropertyValue) {
        MutableRepositoryItem mutItem = getRepositoryItem();

        if (mutItem != null) {
            mutItem.setPropertyValue(pPropertyName, pPropertyValue);
	    // Every successful write marks the relationship changed, even for an equal value; only
	    // setAmount compares first.
	    setChanged(true);
        }
	else {
	    throw new RuntimeException(MessageFormat.format
				       (Constants.NULL_REPITEM_IN_RELATIONSHIP,
					getId()));    // If there was no repository item, something went wrong
	}            
    }
}
