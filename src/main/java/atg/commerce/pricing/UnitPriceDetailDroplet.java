package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;

/**
 *
 * This droplet is used to present the unit price details for an item.
 * Normally, you will just need the default unit price information.  That
 * information can be found in the CommerceItem's priceInfo property.  You can do
 * that by calling <code>CommerceItem.getPriceInfo().getUnitPrice()</code>.
 * However, if you need to know something about the unit prices for a given commerce
 * item, then you might need more detail.
 * <P>
 * 
 * The following oparam is serviced:
 *   output - serviced when a valid item is given
 * <P>
 *
 * The following parameter will be set before invoking the output:
 *  unitPriceBeans - a list of UnitPriceBean objects, describing the
 *                   unit price details for a specified commerce item.
 * <P>
 *
 * The following input parameter is required:
 *   item - a CommerceItem.
 *
 *
 */

public class UnitPriceDetailDroplet extends DynamoServlet 
{


  //---------------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = 
  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/UnitPriceDetailDroplet.java#1 $$Change: 683854 $";

  //---------------------------------------------
  // PARAM NAMES

  public static final ParameterName ITEM = ParameterName.getParameterName("item");
  /**
   * Rendered only when "item" is a CommerceItem. Otherwise no oparam is rendered.
   */
  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");
  
  /**
   * Request parameter name under which the bean list is exposed to the output oparam.
   */
  public static final String PRICEBEANS = "unitPriceBeans";
  
  //---------------------------------------------
  // member variables
  //---------------------------------------------
  
  protected PricingTools mPricingTools;
  
  /**
   * Return the pricing tools object.
   */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  /**
   * Set the pricing tools object.
   * @param pPricingTools the pricing tools object.
   */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }
  
  //---------------------------------------------
  /**
   * This service method generates the unit price beans for the given item,
   * sets them as a request parameter, and services the output parameter.
   *
   * @param pRequest  a <code>DynamoHttpServletRequest</code> value
   * @param pResponse  a <code>DynamoHttpServletResponse</code> value
   * @exception ServletException if an error occurs
   * @exception IOException if an error occurs
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Object  commerceItem = pRequest.getObjectParameter(ITEM);
    List priceBeans = null;
    
    // check the type so that an item which is not a CommerceItem is logged
    // instead of causing a ClassCastException
    if (commerceItem != null && commerceItem instanceof CommerceItem) {
      // PricingTools must be configured, or this throws a NullPointerException.
      priceBeans = getPricingTools().generatePriceBeans((CommerceItem)commerceItem);
      // Set before servicing output so the oparam can read the beans.
      pRequest.setParameter(PRICEBEANS, priceBeans);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    } else if (isLoggingError()) {
      // A missing or non-CommerceItem value only produces this log entry, with the request URI.
      // With error logging off, the request renders nothing and logs nothing.
      logError("invalid parameter passed for parameter 'item' " +
        pRequest.getRequestURI());
    }
  }
  
}
