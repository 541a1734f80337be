package atg.commerce.order;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 * <p/>
 * Bean Info class for IsHardGoodsDroplet.
 * 
 */
public class IsHardGoodsDropletBeanInfo
     extends DropletBeanInfo
{
  //---------------------------------------------------------------------------
  // STATIC MEMBERS
  //---------------------------------------------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/IsHardGoodsDropletBeanInfo.java#1 $$Change: 683854 $";

  /**
   * Functional Category that this component belongs to.
   */
  public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";

  /**
   * Feature Category that this component belongs to.
   */
  public static String FEATURE_COMPONENT_CATEGORY = "Order Management";

  /**
   * Dynamo Parameter Descriptors
   */
  private static final ParamDescriptor[] sParamDescriptors =
  {
    new ParamDescriptor("order", "Order object that is inspected for a HardgoodShippingGroup with commerce items.", OrderImpl.class, false, false),
    new ParamDescriptor("true", "Rendered if order contains items in a HardgoodShippingGroup", DynamoServlet.class, true, true),
    new ParamDescriptor("false", "Rendered if order does not contain items in a HardgoodShippingGroup", DynamoServlet.class, true, true),
  };

  /**
   * Component Bean Descriptor
   */
  private static final BeanDescriptor sBeanDescriptor =
    createBeanDescriptor(
      IsHardGoodsDroplet.class,  
      null,
      "A Dynamo Servlet Bean that can be used to determine if an order contains any Hardgood shipping groups.",
      sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY,
      FEATURE_COMPONENT_CATEGORY);

  //---------------------------------------------------------------------------
  // METHODS
  //---------------------------------------------------------------------------

  //---------------------------------------
  /**
   * Returns the BeanDescriptor for
   * the associated IsHardGoodsDroplet component.
   **/
  public BeanDescriptor getBeanDescriptor()
  {
    // Returns the same descriptor on every call; it is built once when the class loads. It
    // declares one input, order, and two open parameters, true and false. The true or false
    // parameter is rendered depending on whether the order has commerce items in a
    // HardgoodShippingGroup. The component is listed under the servlet-bean and order-management
    // categories.
    return sBeanDescriptor;
  } // end of getBeanDescriptor method
  //---------------------------------------

  //===========================================================================
} // end of IsHardGoodsDropletBeanInfo class
