package atg.commerce.order.processor;

import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class is used to pass parameters and results
 * between the pipeline processors executed
 * as a part of order validation.
 *
 */

public class ValidationPipelineArgs 
  extends HashMap
{
//-------------------------------------
// class version descriptive constant
//-------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/processor/ValidationPipelineArgs.java#1 $$Change: 683854 $";

//-------------------------------------
  public ValidationPipelineArgs ()
  {
  }
  
//-------------------------------------
// Member variables.
//-------------------------------------
  OrderManager                               mOrderManager; 

//-------------------------------------

  ///////////////////////////////////////
  //
  // public getters and setters
  //
  ///////////////////////////////////////

//-------------------------------------
  /**
   *  Set the Dynamo order being subjected to 
   *  validation.
   */
  public void setOrder(Order pOrder)
  {
    // Each property lives as a map entry rather than a field, so processors that treat these args
    // as a plain Map see the same values.
    put("Order", pOrder);
  }
 
//-------------------------------------
  /**
   * Get the Dynamo order being subjected to 
   * validation.
   */
  public Order getOrder()
  {
    // Returns null when no order was set. Throws ClassCastException if another type was put under
    // "Order".
    return (Order) get("Order");
  }  
  
//-------------------------------------
  /**
   * Set this validation invocations <code>OrderManager</code>
   */
  public void setOrderManager(OrderManager pOrderManager)
  {
    // Stored only as the "OrderManager" map entry. This setter does not assign the mOrderManager
    // field.
    put("OrderManager", pOrderManager);
  }

//-------------------------------------
  /**
   * Get this validation invocations <code>OrderManager</code>
   *
   * @return    the <code>OrderManager</code> invocating this operation
   */
  public OrderManager getOrderManager()
  {
    return (OrderManager) get("OrderManager");
  }  
  
//-------------------------------------
 /**
   * Set this validation invocations <code>Locale</code>
   */
  public void setLocale(Locale pLocale)
  {
    // Putting null keeps an "OrderManager"-style entry with a null value, and getLocale then
    // returns null as if unset.
    put("Locale", pLocale);
  }

//-------------------------------------
  /**
   * Get this validation invocations <code>Locale</code>
   *
   * @return    the <code>Locale</code> of this operation
   */
  public Locale getLocale()
  {
    // Returns null when unset. Throws ClassCastException if a non-Locale value was put under
    // "Locale".
    return (Locale) get("Locale");
  }  
  
}
