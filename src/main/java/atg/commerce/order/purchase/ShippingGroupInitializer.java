package atg.commerce.order.purchase;

import atg.servlet.DynamoHttpServletRequest;
import atg.userprofiling.Profile;

/**
 * The ShippingGroupInitializer is used to initialize the shipping groups
 * for a user's profile.
 * <p>
 * @see ShippingGroupInitializationException
 */
public interface ShippingGroupInitializer
 {
  /**
  * This field contains the class version string
  */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/ShippingGroupInitializer.java#1 $$Change: 683854 $";

  /**
  * Creates new shipping groups and initializes their values
  * @param pUserProfile - the user's profile
  * @param pShippingGroupMapContainer - ShippingGroupMapContainer object to hold the created shipping groups
  * @param pRequest - the DynamoHttpServletRequest object
  * @exception ShippingGroupInitializationException - thrown if the shipping groups cannot be initialized
  */
  public void initializeShippingGroups(Profile pUserProfile, ShippingGroupMapContainer pShippingGroupMapContainer, 
                     DynamoHttpServletRequest pRequest)
    throws ShippingGroupInitializationException;
}
