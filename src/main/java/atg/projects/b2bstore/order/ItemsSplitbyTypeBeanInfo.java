package atg.projects.b2bstore.order;

import atg.commerce.order.Order;
import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 * Represents the ItemsSplitbyType Nucleus component if one used. This servlet bean determines
 * whether the given type is determined at item or order level on the given order
 * Input Parameter : order - The order on which item split type is determined
 *                   type  - The type of split to be determined on the given order
 * Output Parameter : false -if the given type is not split at item level, rather at order level
 *                    true  -if the given type is split at item level
 */

public class ItemsSplitbyTypeBeanInfo extends DropletBeanInfo
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/projects/b2bstore/order/ItemsSplitbyTypeBeanInfo.java#1 $$Change: 683854 $";
	public final static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
	/**
	 * Empty array; this bean declares no output parameters.
	 */
	private static final ParamDescriptor[] sOutputDescriptors = new ParamDescriptor[0];
	/**
	 * "order" and "type" are the inputs. "true" and "false" are open parameters typed as
	 * DynamoServlet, and one of them is rendered depending on whether the type splits at item
	 * level.
	 */
	private static final ParamDescriptor[] sParamDescriptors = {
		new ParamDescriptor( "order", "The order on which item split type is determined", Order.class, false, false),
		new ParamDescriptor( "type", "The type of split to be determined on the order", String.class, false, false),
		new ParamDescriptor( "false", "This oparam is rendered if the given type is not split at item level, rather at order level", DynamoServlet.class, true, false),
		new ParamDescriptor( "true", "This oparam is rendered if the given type is split at item level of order", DynamoServlet.class, true, false),
	};
	/**
	 * Built once when the class loads and shared by every caller. It ties these parameters and the
	 * category to the ItemsSplitbyType droplet.
	 */
	private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor( ItemsSplitbyType.class, null, "This servlet determines whether the give type is determined at item or order level", sParamDescriptors, FUNCTIONAL_COMPONENT_CATEGORY );

	/**
	 * Always returns the same static descriptor instance.
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() { return sBeanDescriptor; }
}
