/*
 * Describes PromotionDroplet to bean tooling. Static initializers, which run in textual order at
 * class load, build the error output descriptor, the promotion and profile input descriptors, and
 * a single BeanDescriptor. getBeanDescriptor then hands out that prebuilt descriptor.
 */
package atg.commerce.promotion;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;

import java.beans.BeanDescriptor;

/**
 * This is the <code>BeanInfo</code> for {@link PromotionDroplet}.
 * 
 */
public class PromotionDropletBeanInfo
  extends DropletBeanInfo
{
  //-------------------------------------
  // Class version string
  //-------------------------------------
  
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionDropletBeanInfo.java#1 $$Change: 683854 $";

  /**
   * Both categories are read only when sBeanDescriptor is built at class load, so reassigning
   * these public fields later leaves the descriptor unchanged.
   */
  public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
  public static String FEATURE_COMPONENT_CATEGORY = "Promotion";

  //-------------------------------------
  // Property: error
  //-------------------------------------

  private static final ParamDescriptor ERROR_PARAM;
  static {
    // This block has to stay above sOutputDescriptors, because that array reads the blank final
    // ERROR_PARAM and needs it assigned first.
    ERROR_PARAM = new ParamDescriptor
      ("error",
       "Any error that may have occured",
       Object.class,
       true, true);
  }

//-------------------------------------
// Property: <Output Param>
//-------------------------------------

  private static final ParamDescriptor[] sOutputDescriptors =
  {
    // OUTPUT Parameters
    ERROR_PARAM
  };

  //-------------------------------------
  // Property: <Input Param>
  //-------------------------------------

  private static final ParamDescriptor[] sParamDescriptors={

    // IN Parameters
    new ParamDescriptor ("promotion","Promotion that gets associated with the profile",RepositoryItem.class,
			 true,false),

    new ParamDescriptor ("profile","Optional.  Profile that promotion is associated with.",RepositoryItem.class,
			 true,false),
  };

  //-------------------------------------
  // Bean description.
  //-------------------------------------

  private static final BeanDescriptor sBeanDescriptor = 
    createBeanDescriptor
    (PromotionDroplet.class, null,
     "A Dynamo Servlet Bean that associates a promotion with a profile",
     sParamDescriptors,FUNCTIONAL_COMPONENT_CATEGORY, FEATURE_COMPONENT_CATEGORY);

  //-------------------------------------
  /**
   * Returns the BeanInfo descriptor for the PromotionDroplet
   **/

  public BeanDescriptor getBeanDescriptor ()
  {
    // Every call returns the same shared instance built once at class load, so any change a caller
    // makes to it is seen by all callers.
    return sBeanDescriptor;
  }
}
