package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.FulfillerSystem;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This processor is in charge of updating the order in the repository.
 */

public class ProcUpdateOrderRepository implements PipelineProcessor
{
  /**
   * CLASS_VERSION
   */
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/10.1/Java/atg/commerce/fulfillment/processor/ProcUpdateOrderRepository.java#1 $$Change: 683854 $";

  /** RESOURCE_BUNDLE */
  static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";
  
  /** sResourceBundle */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //  Success result
  private final int SUCCESS = 1;

  //The following methods are overridded from PipelineProcessor
  //-------------------------------------------

  /**
   * Returns the possible return codes for this pipelet.
   */
  public int[] getRetCodes() {
    int[] ret = { SUCCESS };
    return ret;
  }

  
  /**
   * This method is in charge of updating the order in the repository.
   * 
   * @param pParam
   *            a HashMap containing the following parameters:
   *            <UL>
   *            <LI>Order - the order 
   *            <LI>ModificationsList - the list of successful modifications
   *    <LI>FulfillerSystem - the order fulfiller that is processing the order
   *            </UL>
   * @param pResult
   *            the PipelineResult object to be used to communicate errors
   *            back to the pipeline manager.
   * 
   */

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    Order order;
    List performedModifications;
    FulfillerSystem fulfiller;
    
    HashMap params = (HashMap)pParam;
    order = (Order)params.get("Order");
    fulfiller = (FulfillerSystem)params.get("FulfillerSystem");
    // ModificationsList holds the modifications that succeeded in earlier steps. Only its size is
    // used, to decide whether anything needs saving.
    performedModifications = (List)params.get("ModificationsList");

    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));

    if (fulfiller == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));

    // The order is written back only when at least one modification was performed. An empty list
    // skips the update and still reports SUCCESS.
    if (performedModifications.size() > 0)  {
      // The full order print is produced only under debug logging. It runs before the update, so
      // the log shows the state about to be saved.
      if (fulfiller.isLoggingDebug()) {
        fulfiller.logDebug("Inside updateOrderRepository");
        fulfiller.getOrderFulfillmentTools().printOrder(order);
      }

      // The order is persisted through the fulfiller's OrderManager. Failures from the update
      // propagate out of runProcess to the pipeline.
      fulfiller.getOrderManager().updateOrder(order);
    }
    return (SUCCESS);
  }
}
