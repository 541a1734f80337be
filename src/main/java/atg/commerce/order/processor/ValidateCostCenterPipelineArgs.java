package atg.commerce.order.processor;

import atg.commerce.order.CostCenter;

/**
 * This class is used to pass parameters and results
 * between the pipeline processors executed
 * as a part of cost center validation.
 *
 */

public class ValidateCostCenterPipelineArgs 
  extends ValidationPipelineArgs
{
//-------------------------------------
// class version descriptive constant
//-------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/processor/ValidateCostCenterPipelineArgs.java#1 $$Change: 683854 $";

//-------------------------------------
  public ValidateCostCenterPipelineArgs ()
  {
  }
  
//-------------------------------------

  ///////////////////////////////////////
  //
  // public getters and setters
  //
  ///////////////////////////////////////

//-------------------------------------
  /**
   * Sets the cost center currently under validation
   */
  public void setCostCenter(CostCenter pCostCenter)
  {
    // The cost center is kept as an entry of the inherited map, so processors can also reach it
    // with get("CostCenter").
    put("CostCenter", pCostCenter);
  }
 
//-------------------------------------
  /**
   * Retrieves the cost center currently under validation
   */
  public CostCenter getCostCenter()
  {
    // Returns null if nothing was set. Throws ClassCastException if something other than a
    // CostCenter was put under "CostCenter" directly.
    return (CostCenter) get("CostCenter");
  }  
  
}
