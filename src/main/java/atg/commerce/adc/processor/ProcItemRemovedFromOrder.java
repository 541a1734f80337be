/*
 * Handles one JMS message carrying an ItemRemovedFromOrder event. It extracts the event, looks up
 * the removed product by repository id in the session's products-viewed table, and clears that
 * entry's in-cart flag. The result is 1 on every path, including failed extraction, which is only
 * logged.
 */
package atg.commerce.adc.processor;

import atg.adc.ADCException;
import atg.adc.pipeline.ADCEventPipelineProcessor;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.adc.CommerceADCSessionData;
import atg.commerce.adc.ProductViewed;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.repository.RepositoryItem;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Processes an ItemRemovedFromOrder event from a JMS message.
 *
 */

public class ProcItemRemovedFromOrder
  extends ADCEventPipelineProcessor
{
  //---------------------------------------------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/processor/ProcItemRemovedFromOrder.java#1 $$Change: 683854 $";

  //---------------------------------------------------------------------------
  /**
   * Based on the ItemRemovedFromOrder event in the JMS message, marks
   * the removed product as no longer in the cart in the list of
   * products viewed.
   */
  public int processEvent (ADCPipelineArgs pArgs,
                           Message pMessage)
  {
    int status      = 1;
    ItemRemovedFromOrder event = null;

    try {
      // Both exceptions below return the same value as success, so callers cannot tell a failed
      // extraction from a handled event.
      event = (ItemRemovedFromOrder) getObjectFromMessage(pMessage);
    }
    catch (ADCException e) {
      if (isLoggingError())
        logError(e);
      return 1;
    }
    catch (JMSException e) {
      if (isLoggingError())
        logError(e);
      return 1;
    }

    if (isLoggingDebug()) {
      logDebug("Event in message: " + event);
    }

    // Keys in this table are product repository ids, as stored by ProcAddProductViewed.
    CommerceADCSessionData sessionData = (CommerceADCSessionData)
      pArgs.getADCSessionData();
     
    Hashtable productsViewed = sessionData.getProductsViewed();

    RepositoryItem product = (RepositoryItem)event.getProduct();
    // A null product leaves the table unchanged.
    if (product != null){
      ProductViewed productViewed = 
        (ProductViewed)productsViewed.get(product.getRepositoryId());
      
      // Untracked products get no new entry. Once the flag is cleared, a later view can overwrite
      // this entry's category again.
      if (productViewed != null){
        productViewed.setInCart(false);
      }
    }
   
    return status;
  }

}
