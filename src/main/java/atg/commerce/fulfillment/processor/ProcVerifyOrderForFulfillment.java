package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.IllegalOrderStateException;
import atg.commerce.fulfillment.OrderFulfiller;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * This processor is in charge of verifying the order fulfillment states.
 */

public class ProcVerifyOrderForFulfillment implements PipelineProcessor {
	/**
	 * CLASS_VERSION
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/fulfillment/processor/ProcVerifyOrderForFulfillment.java#1 $$Change: 683854 $";

	/** RESOURCE_BUNDLE */
	static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

	/** sResourceBundle */
	private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
			MY_RESOURCE_NAME, LangLicense
					.getLicensedDefault());

	// Success result
	private final int SUCCESS = 1;

	/**
	 * Returns the possible return codes for this pipelet.
	 */
	public int[] getRetCodes() {
		int[] ret = { SUCCESS };
		return ret;
	}

	/**
	 * This method is in charge of verifying the order fulfillment states.
	 * 
	 * 
	 * 
	 * @param pParam
	 *            a HashMap containing the following parameters:
	 *            <UL>
	 *            <LI>Order - the order
	 *            <LI>FulfillerSystem - the order fulfiller that is processing
	 *            the order
	 *            </UL>
	 * @param pResult
	 *            the PipelineResult object to be used to communicate errors
	 *            back to the pipeline manager.
	 * 
	 */
	public int runProcess(Object pParam, PipelineResult pResult)
			throws Exception {
		Order order;
		OrderFulfiller fulfiller;

		HashMap params = (HashMap) pParam;
		order = (Order) params.get("Order");
		fulfiller = (OrderFulfiller) params.get("FulfillerSystem");

		// Both entries are required. They are checked before verification so that a missing one
		// surfaces as InvalidParameterException rather than as a failed order state.
		if (order == null)
			throw new InvalidParameterException(ResourceUtils
					.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME,
							sResourceBundle));

		if (fulfiller == null)
			throw new InvalidParameterException(ResourceUtils.getMsgResource(
					"InvalidOrderFulfillerParameter", MY_RESOURCE_NAME,
					sResourceBundle));


    // An IllegalOrderStateException is not rethrown. It is logged when error logging is on and
    // turned into the return value 0, which lets the pipeline branch instead of aborting. Any
    // other exception from the verification still propagates.
    try {
			fulfiller.getOrderFulfillmentTools().verifyOrderFulfillment(order);
			
		} catch (IllegalOrderStateException exception) {
      if (fulfiller.isLoggingError()) {
        fulfiller.logError(exception);
      }
			return 0;
		}

    return SUCCESS;
  }

}
