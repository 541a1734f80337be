package atg.commerce.order.processor;

import atg.core.util.Address;
import atg.service.pipeline.PipelineResult;

import java.util.Locale;
import java.util.ResourceBundle;

/** This interface defines the contract that a shipping address validator
 * should respect.  It is used by the pipeline and can be replaced by a
 * component implementing this interface to alter address validation
 * behavior.
 *
 */
public interface ShippingAddrValidator {
//-------------------------------------
// class version descriptive constant
//-------------------------------------
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/processor/ShippingAddrValidator.java#1 $$Change: 683854 $";

//-------------------------------------
/** Validate the shipping address.
 * @param pAddr       the address to validate
 * @param pId         a prefix for each of the errors
 * @param pResult   a list in which to record the errors
 * @param pLocale   the Locale under which to validate the address.  If null
 *                  is passed the locale is ignored and the server default
 *                  is used.
 */
  public void validateShippingAddress(Address pAddr, String pId, PipelineResult pResult, Locale pLocale);

//-------------------------------------
/** Validate the shipping address.
 * @param pAddr         the address to validate
 * @param pId           a prefix for each of the errors
 * @param pResult     a list in which to record the errors
 * @param pResources  a resource bundle holding mappings from packID.errorType to
 *                    user visible text
 */
  public void validateShippingAddress(Address pAddr, String pId, PipelineResult pResult, ResourceBundle pResources);

}
