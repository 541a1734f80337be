package atg.commerce.fulfillment.processor;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.ConfigurableCommerceItem;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * This processor will return the commerce item type.
 */


public class ProcSwitchOnCommerceItemType 
implements PipelineProcessor {
    /**
     * CLASS_VERSION
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/commerce/fulfillment/processor/ProcSwitchOnCommerceItemType.java#1 $$Change: 683854 $";

    /** RESOURCE_BUNDLE */
    static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";
  
    /** sResourceBundle */
    private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

    //  Enumeration of values returned
    private final int COMMERCEITEM = 1;
    private final int CONFIGURABLECOMMERCEITEM = 2;






  //The following methods are overridded from PipelineProcessor
  //-------------------------------------------

    /**
     * Returns the possible return codes for this pipelet.
     */
    public int[] getRetCodes() {
	// These codes must match the values runProcess returns, so that the pipeline can map each item
	// type to its own transition.
	int ret[] = { COMMERCEITEM,CONFIGURABLECOMMERCEITEM };
	return ret;
    }

    /**
     * Runs the process.
     * 
     * <p>This method will return the commerce item type. <P>The params object
     * is expected to be a HashMap that must contain the following entries:
     *   
     * <dl>
     * <dt>ShippingGroupCommerceItemRelationship</dt><dd> The
     *  atg.commerce.order.ShippingGroupCommerceItemRelationship.</dd>
     *  </dl>

     * @param pParams - the parameters for the process.
     * @param pResult - the pipeline result object.
     *
     */
    public int runProcess(Object pParams, PipelineResult pResult) 
        throws Exception {

	ShippingGroupCommerceItemRelationship sgcir;
	HashMap params = (HashMap)pParams;

        
        // The item type is read from the relationship, so this entry is the only parameter the
        // processor uses.
        sgcir = (ShippingGroupCommerceItemRelationship)params.get("ShippingGroupCommerceItemRelationship");
        CommerceItem ci = sgcir.getCommerceItem();
        // Only ConfigurableCommerceItem and its subclasses yield CONFIGURABLECOMMERCEITEM (2).
        // Every other CommerceItem falls through to COMMERCEITEM (1).
        if(ci instanceof ConfigurableCommerceItem){
            return CONFIGURABLECOMMERCEITEM;
        } 

	return COMMERCEITEM;
    }


}
