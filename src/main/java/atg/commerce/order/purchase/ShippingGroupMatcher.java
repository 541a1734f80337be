package atg.commerce.order.purchase;

import atg.commerce.order.ShippingGroup;

/**
 * The purpose of the ShippingGroupMatcher is to match a shipping
 * group to an entry of a ShippingGroupMapContainer, and to generate
 * new shipping group names.
 * <p>
 * The ShippingGroupMatcher must respond to two method calls.
 * 
 * <p>String matchShippingGroup(ShippingGroup, ShippingGroupMapContainer)
 * 
 * <p>String getNewShippingGroupName to generate a new name.
 * <p>
 */
public interface ShippingGroupMatcher
{
	/** Class version string */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/ShippingGroupMatcher.java#1 $$Change: 683854 $";
	
	/**
	 * Method to match shipping group that accepts a shipping group to match to and
	 * a ShippingGroupMapContainer to search and returns the key of the matching
	 * ShippingGroupMapContainer entry, if any.
	 * @param pShippingGroupToMatch The shipping group to match to a shipping group
	 *  in a ShippingGroupMapContainer.
	 * @param pShippingGroupContainer The ShippingGroupMapContainer to find any match within.
	 * @return A key of the matching ShippingGroupMapContainer entry, if any.
	 */
	public String matchShippingGroup(ShippingGroup pShippingGroupToMatch, ShippingGroupMapContainer pShippingGroupContainer);

	/**
	 * Method to return a generated new name for a shipping group.
	 * @param pShippingGroupToMatch The shipping group to generate a name for.
	 * @return A new Shipping Group name.
	 */
	public String getNewShippingGroupName(ShippingGroup pShippingGroupToMatch);
}
