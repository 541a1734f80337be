package atg.commerce.order.processor;

import atg.commerce.order.ShippingGroup;

/**
 * This class is used to pass parameters and results
 * between the pipeline processors executed
 * as a part of shipping group validation.
 *
 */

public class ValidateShippingGroupPipelineArgs 
  extends ValidationPipelineArgs
{
//-------------------------------------
// class version descriptive constant
//-------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/processor/ValidateShippingGroupPipelineArgs.java#1 $$Change: 683854 $";

//-------------------------------------
  public ValidateShippingGroupPipelineArgs ()
  {
  }
  
//-------------------------------------

  ///////////////////////////////////////
  //
  // public getters and setters
  //
  ///////////////////////////////////////

//-------------------------------------
  public void setShippingGroup(ShippingGroup pShippingGroup)
  {
    // The shipping group is kept as an entry of the inherited map under "ShippingGroup", the key
    // the getter reads.
    put("ShippingGroup", pShippingGroup);
  }
 
//-------------------------------------
  public ShippingGroup getShippingGroup()
  {
    // Returns null when unset. Throws ClassCastException if a non-ShippingGroup value was put
    // under that key directly.
    return (ShippingGroup) get("ShippingGroup");
  }  
  
}
