package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.HardgoodFulfiller;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * This class determines whether items should be shipped as they are available or not.
 */

public class ProcShipAsItemsAreAvailable implements PipelineProcessor {
    /**
     * CLASS_VERSION
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/commerce/fulfillment/processor/ProcShipAsItemsAreAvailable.java#1 $$Change: 683854 $";

    /** RESOURCE_BUNDLE */
    static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";
  
    /** sResourceBundle */
    private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

    //  Success result
    private final int SUCCESS = 1;

    /**
     * Returns the possible return codes for this pipelet.
     */
    public int[] getRetCodes() {
        int[] ret = { SUCCESS };
        return ret;
    }

    /**
     * This method determines whether items should be shipped as they are available or not.
     *
     * @param pParam a HashMap containing the following parameters:
     * <ul>
     * <li>Order - the order
     * <li>FulfillerSystem - the order fulfiller that is processing the order
     * <li>ShippingGroup - the shipping group that is being verified for allowing items to be shipped
     * asynchronously.
     * </ul>
     * @param pResult the PipelineResult object to be used to communicate errors back to the pipeline manager.
     * @return an int whose value is equal to 1 if the order can be ship items asynchronously, or 0 if not.
     */
    public int runProcess (Object pParam,
        PipelineResult pResult)
	throws Exception
    {
        Order order;
        HardgoodFulfiller fulfiller;
        ShippingGroup shippingGroup;
        
        // Order, FulfillerSystem and ShippingGroup are all required. Each missing entry is
        // reported as an InvalidParameterException with a message from FulfillmentResources,
        // before the fulfiller is asked anything.
        HashMap params = (HashMap)pParam;
        order = (Order)params.get("Order");
        fulfiller = (HardgoodFulfiller)params.get("FulfillerSystem");
        shippingGroup = (ShippingGroup)params.get("ShippingGroup");

        if (order == null)
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter",
				     MY_RESOURCE_NAME, sResourceBundle));
        
        if (fulfiller == null)
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter",
                                     MY_RESOURCE_NAME, sResourceBundle));

        if (shippingGroup == null)
          throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidShippingGroupParameter",
                                                                     MY_RESOURCE_NAME, sResourceBundle));


        
        // The decision rests entirely with the fulfiller for this order and shipping group. This
        // processor adds no rule of its own and only maps the boolean onto a return code.
        boolean shipIfAvailable = fulfiller.isAllowPartialShipment(order, shippingGroup);
        
        if (fulfiller.isLoggingDebug()) {
          fulfiller.logDebug("isAllowPartialShipment = " + shipIfAvailable);
        }
        // Returning SUCCESS (1) sends the pipeline down the ship-as-available path. When partial
        // shipment is not allowed, the method returns 0.
        if(shipIfAvailable) {
          return SUCCESS;
        }
        return 0;        
    }

}
