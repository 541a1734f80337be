package atg.commerce.order.processor;

import atg.commerce.order.PaymentGroup;

/**
 * This class is used to pass parameters and results
 * between the pipeline processors executed
 * as a part of payment group validation.
 *
 */

public class ValidatePaymentGroupPipelineArgs 
  extends ValidationPipelineArgs
{
//-------------------------------------
// class version descriptive constant
//-------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/processor/ValidatePaymentGroupPipelineArgs.java#1 $$Change: 683854 $";

//-------------------------------------
  public ValidatePaymentGroupPipelineArgs ()
  {
  }
  
//-------------------------------------

  ///////////////////////////////////////
  //
  // public getters and setters
  //
  ///////////////////////////////////////

//-------------------------------------
  public void setPaymentGroup(PaymentGroup pPaymentGroup)
  {
    // The payment group is kept as an entry of the inherited map under "PaymentGroup", the key the
    // getter reads.
    put("PaymentGroup", pPaymentGroup);
  }
 
//-------------------------------------
  public PaymentGroup getPaymentGroup()
  {
    // Returns null when unset. Throws ClassCastException if a non-PaymentGroup value was put under
    // that key directly.
    return (PaymentGroup) get("PaymentGroup");
  }  
  
}
