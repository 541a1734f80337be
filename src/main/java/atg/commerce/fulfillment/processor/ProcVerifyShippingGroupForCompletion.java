package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.Constants;
import atg.commerce.fulfillment.HardgoodFulfiller;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.OrderFulfillmentTools;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.ShippingGroupStates;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This processor will verify that the shipping group can be completed.
 */

public class ProcVerifyShippingGroupForCompletion implements PipelineProcessor {

	/**
	 * CLASS_VERSION
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/fulfillment/processor/ProcVerifyShippingGroupForCompletion.java#1 $$Change: 683854 $";

	/** RESOURCE_BUNDLE */
	static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

	/** sResourceBundle */
	private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
			MY_RESOURCE_NAME, LangLicense
					.getLicensedDefault());

	// Success result
	private final int SUCCESS = 1;

	public int[] getRetCodes() {
		int[] ret = { SUCCESS };
		return ret;
	}

	/**
	 * This method will verify if the shipping group is in valid state for
	 * completion.
	 * 
	 * @param pParam
	 *            a HashMap containing the following parameters:
	 *            <UL>
	 *            <LI>Order - the order
	 *            <LI>ShippingGroupId - shipping group
	 *            <LI>Modification - the current modification
	 *            <LI>FulfillerSystem - the order fulfiller that is processing
	 *            the order
	 *            <LI>ModificationsList - the list of modifications
	 *            </UL>
	 * @param pResult
	 *            the PipelineResult object to be used to communicate errors
	 *            back to the pipeline manager.
	 */
	public int runProcess(Object pParam, PipelineResult pResult)
			throws Exception {
		HashMap params;

		HardgoodFulfiller fulfiller;
		ShippingGroup sg;
		Order order;
		OrderFulfillmentTools tools;
		Modification modification;
		ShippingGroupStates sgs;
		String sgId;
		List performedModifications;

		params = (HashMap) pParam;
		fulfiller = (HardgoodFulfiller) params.get("FulfillerSystem");
		order = (Order) params.get("Order");
		modification = (Modification) params.get("Modification");
		sgId = (String) params.get("ShippingGroupId");
		performedModifications = (List) params.get("ModificationsList");

		// The fulfiller is checked first because its logger is used to report a missing order.
		if (fulfiller == null) {
			throw new InvalidParameterException(ResourceUtils.getMsgResource(
					"InvalidOrderFulfillerParameter", MY_RESOURCE_NAME,
					sResourceBundle));
		}
		if (order == null) {
			if (fulfiller.isLoggingError())
				fulfiller.logError(Constants.ORDER_IS_NULL);
			throw new InvalidParameterException(ResourceUtils.getMsgResource(
					"InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
		}

		tools = fulfiller.getOrderFulfillmentTools();
		sgs = fulfiller.getShippingGroupStates();
		sg = null;

		// The group is resolved from the order by ShippingGroupId. Both state checks below read it
		// directly.
		sg = order.getShippingGroup(sgId);

		// Check if the shipping group has already shipped.
		if (sg.getState() == sgs
				.getStateValue("no_pending_action")) {
			// An already shipped group (no_pending_action) is not treated as an error. It returns
			// 0 without marking the modification failed and without adding a pipeline error.
			if (fulfiller.isLoggingDebug())
				fulfiller.logDebug("ShippingGroup " + sg.getId()
						+ " has already shipped in order " + order.getId());
			return 0;
		}

		// Check the state
		if (sg.getState() != sgs
				.getStateValue("pending_shipment")) {
			// Any state other than pending_shipment is an error. It is logged, recorded against
			// the current modification when there is one, and added to pResult under
			// "InvalidState" before 0 is returned.
			if (fulfiller.isLoggingError())
				fulfiller
						.logError(Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT);

			// The modification is optional. Without it, only the pipeline error records the
			// failure.
			if (modification != null)
				tools.modificationFailed(modification, performedModifications,
						Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT);

			pResult.addError("InvalidState",
					Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT);
			return 0;
		}

		// Only on success is the resolved ShippingGroup put into the shared params map, replacing
		// any earlier entry, so that later processors can use the object without looking up the id
		// again.
		params.put("ShippingGroup", sg);

		return SUCCESS;
	}
}
