package atg.commerce.order;

import atg.commerce.CommerceException;

import java.util.ArrayList;
import java.util.List;

/**
*  A shipping group for electronic delivery, addressed by an email address.
*/
public class ElectronicShippingGroup extends ShippingGroupImpl
  implements EmailAddressContainer, ShippingGroupPropertyContainer
{

  /**
   * This is the version information for this class.
   */
  public static String CLASS_VERSION =
       "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/ElectronicShippingGroup.java#1 $$Change: 683854 $";

  /**
   * Gets the email address.
   * @return String the email address.
   */
  public String getEmailAddress() {
    return (String)getPropertyValue(PropertyNameConstants.EMAILADDRESS);
  }
  
  /**
   * Sets the email address.
   * @param pEmailAddress the email address.
   */
  public void setEmailAddress(String pEmailAddress) {
    setPropertyValue(PropertyNameConstants.EMAILADDRESS, pEmailAddress);
  }

  //---------------------------------------
  // member variables
  //---------------------------------------
  private List<String> mPropertyContainerPropertyNames;


  //---------------------------------------
  // methods
  //---------------------------------------

  /**
   * This method returns the list of resultant properties managed by this ShippingGroup object.
   * This list is only used by the 
   * copyProperties(ShippingGroupPropertyContainer), 
   * arePropertiesEmpty(), and 
   * doPropertiesMatch(ShippingGroupPropertyContainer) methods.
   * This methods caches the list into memberdata 
   * so it will be easily accessed by all the other methods of this class.
   * @return the list of properties managed by this ShippingGroup object.
   */
  public List<String> getPropertyContainerPropertyNames()
  {
    // Built on first use, then reused by copyProperties, arePropertiesEmpty and doPropertiesMatch.
    if (mPropertyContainerPropertyNames==null)
      initializePropertyContainerPropertyNames();
    return mPropertyContainerPropertyNames;
  }

  /**
   * This method initializes the list of properties managed by this ShippingGroup object.
   * @return the list of properties managed by this ShippingGroup object.
   */
  public List<String> initializePropertyContainerPropertyNames()
  {
    // Each call replaces the cached list with a new one. Only "emailAddress" is managed; any
    // further property this group should copy, test or compare has to be added here.
    mPropertyContainerPropertyNames = new ArrayList<String>();
    mPropertyContainerPropertyNames.add("emailAddress");  
    return mPropertyContainerPropertyNames;
  }


  /**
   * This method copies all the managed properties from the input ShippingGroupPropertyContainer
   * to this ShippingGroupPropertyContainer ("this").
   * Nothing is copied unless the input is an ElectronicShippingGroup.
   */
  public void copyProperties(ShippingGroupPropertyContainer pSrcShippingGroupPropertyContainer)
    throws CommerceException
  {
    // Sources of any other type are ignored without error, and this group stays unchanged.
    if (pSrcShippingGroupPropertyContainer instanceof ElectronicShippingGroup)
    {
      // The cast selects the inherited two-argument copyProperties that takes the name list.
      copyProperties((ShippingGroup) pSrcShippingGroupPropertyContainer, getPropertyContainerPropertyNames());
    }
  }

  /**
   * This method checks whether all the properties managed by this ShippingGroupPropertyContainer object...
   *  ...equal null and returns the result.
   * @return true if all the properties managed by this ShippingGroupPropertyContainer object equal null.
   */
  public boolean arePropertiesEmpty()
    throws CommerceException
  {
    // Tests only the names in the list, so only the email address.
    return arePropertiesEmpty(getPropertyContainerPropertyNames());
  }

  /**
   * This method returns true if "this" ShippingGroupPropertyContainer has the same values for all its properties...
   *  ...as the input ShippingGroupPropertyContainer.
   * @return true if this ShippingGroupPropertyContainer contains the same values for all its properties...
   *  ...as the input ShippingGroupPropertyContainer.
   */
  public boolean doPropertiesMatch(ShippingGroupPropertyContainer pShippingGroupPropertyContainer)
    throws CommerceException
  {
    if (pShippingGroupPropertyContainer instanceof ElectronicShippingGroup)
    {
      return doPropertiesMatch((ShippingGroup) pShippingGroupPropertyContainer, getPropertyContainerPropertyNames());
    }
    // Any other container type never matches, even when neither side has an email address.
    return false;
  }
}
