package atg.commerce.fulfillment.processor;

import atg.commerce.CommerceException;
import atg.commerce.fulfillment.OrderFulfiller;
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
 * This processor is in charge of spliting the shipping groups into new ones.
 */

public class ProcSplitShippingGroupsForFulfillment implements
		PipelineProcessor {
	/**
	 * CLASS_VERSION
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/fulfillment/processor/ProcSplitShippingGroupsForFulfillment.java#1 $$Change: 683854 $";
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
	 * This method is in charge of splitting the shipping groups into new ones.
	 * 
	 * 
	 * @param pParam
	 *            a HashMap containing the following parameters:
	 *            <UL>
	 *            <LI>Order - the order
	 *            <LI>FulfillerSystem - the order fulfiller that is processing
	 *            the order
	 *            <LI>ShippingGroupIds - the Id's of the parent shipping groups
	 *            that were used to create new split shipping groups.
	 *            <LI>ModificationsList - the list of <class>Modification</class>.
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
		List shippingGroupsToBeSplit;
		List performedModifications;

		HashMap params = (HashMap) pParam;
		order = (Order) params.get("Order");
		fulfiller = (OrderFulfiller) params.get("FulfillerSystem");
		shippingGroupsToBeSplit = (List) params.get("ShippingGroupIds");
		// ModificationsList is not checked here; it is only forwarded to the split so that changes
		// can be recorded in it.
		performedModifications = (List) params.get("ModificationsList");

		// Order and fulfiller are checked before the id list, so a missing one fails even when
		// there would be nothing to split.
		if (order == null)
			throw new InvalidParameterException(ResourceUtils
					.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME,
							sResourceBundle));

		if (fulfiller == null)
			throw new InvalidParameterException(ResourceUtils.getMsgResource(
					"InvalidOrderFulfillerParameter", MY_RESOURCE_NAME,
					sResourceBundle));

		// A null or empty id list means there is nothing to split. The order is left untouched and
		// the processor still returns SUCCESS.
		if(shippingGroupsToBeSplit!=null && shippingGroupsToBeSplit.size()>0) {
			 splitShippingGroups(fulfiller, order, shippingGroupsToBeSplit, performedModifications);
		}

		return SUCCESS;
	}

	/**
	 * This is an overridable step. The split itself is done by the fulfiller's
	 * OrderFulfillmentTools, which receives the order, the parent shipping group ids and the
	 * modification list as given. runProcess ignores the list of new shipping groups returned
	 * here.
	 */
	protected List splitShippingGroups(OrderFulfiller pFulfiller, Order pOrder, List pShippingGroupsToBeSplit, List pModificationList) throws CommerceException{
		return pFulfiller.getOrderFulfillmentTools().splitShippingGroupsByFulfiller(pOrder, pShippingGroupsToBeSplit, pModificationList);
	}

}
