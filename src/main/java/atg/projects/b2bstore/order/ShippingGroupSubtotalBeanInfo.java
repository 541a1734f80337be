/*
 * Describes to the page framework the servlet bean that returns the subtotal of one shipping
 * group: its inputs, its rendered output and its category. The descriptor is built once, when the
 * class loads, and every lookup shares it.
 */
package atg.projects.b2bstore.order;

import atg.commerce.order.ShippingGroup;
import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 * Represents the ShippingGroupSubtotal Nucleus component if one used. This servlet bean returns the subtotal
 * of the given shipping group.
 */

public class ShippingGroupSubtotalBeanInfo extends DropletBeanInfo
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/projects/b2bstore/order/ShippingGroupSubtotalBeanInfo.java#1 $$Change: 683854 $";
	public static final String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
	private static final ParamDescriptor[] sOutputDescriptors = { new ParamDescriptor( "subtotal", "Total amount of the given shipping group", String.class, false, false ) };
	/**
	 * Input "sg" is the shipping group whose subtotal is wanted, and "output" is the open
	 * parameter rendered with the result.
	 */
	private static final ParamDescriptor[] sParamDescriptors = {
		new ParamDescriptor( "sg", "The shipping group of the order for which the total amount is to be returned", ShippingGroup.class, true, true ), 
		new ParamDescriptor( "output", "Rendered if the order or orders were found", DynamoServlet.class, false, false ) };
	/**
	 * Only sParamDescriptors goes into the descriptor here. It is passed together with the
	 * ShippingGroupSubtotal class, the description text and the "Servlet Beans" category.
	 */
	private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor( ShippingGroupSubtotal.class, null, "This servlet calculates the total amount of the given Shipping Group", sParamDescriptors, FUNCTIONAL_COMPONENT_CATEGORY );

	/**
	 * Returns the same static descriptor instance on every call, so callers must not change it.
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() { return sBeanDescriptor; }
}
