package atg.commerce.adc.processor;

import atg.adc.ADCException;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.promotion.ScenarioAddedItemToOrder;
import atg.repository.RepositoryItem;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Processes a ScenarioAddedItemToOrder event from a JMS message.
 *
 */

public class ProcScenarioAddedItemToOrder
  extends ProcAddProductViewed
{
  //---------------------------------------------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
     "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/processor/ProcScenarioAddedItemToOrder.java#1 $$Change: 683854 $";

  
  //-------------------------------------
  // property: scenarioCategoryId
  private String mScenarioCategoryId;

  //-------------------------------------
  /**
   * set the scenario category id
   * @param pScenarioCategoryId String
   */
  public void setScenarioCategoryId (String pScenarioCategoryId)
  {
    // This is this processor's own value. It does not read the scenarioCategoryId in
    // CommerceADCConfiguration.
    mScenarioCategoryId = pScenarioCategoryId;
  }

  //-------------------------------------
  /**
   * return the scenario category id
   */    
  public String getScenarioCategoryId ()
  {
    return mScenarioCategoryId;
  }
  
  
  //---------------------------------------------------------------------------
  /**
   * Check the events in the jms messages for the ScenarioAddedItemToOrder event.
   * If we find an ScenarioAddedItemToOrder event, then we add the product to the list of items
   * viewed during this session.
   */
  public int processEvent (ADCPipelineArgs pArgs,
                           Message pMessage)
  {
    // 1 is returned on every path, including read failures.
    int status      = 1;
    ScenarioAddedItemToOrder event = null;

    try {
      event = (ScenarioAddedItemToOrder) getObjectFromMessage(pMessage);
    }
    catch (ADCException e) {
      if (isLoggingError())
        logError(e);
      // A message that cannot be read is only logged and gets the same status as success.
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

    RepositoryItem product = (RepositoryItem)event.getProduct();

    // The configured scenario category is used instead of the request category. A new entry is
    // marked in cart, which freezes its category. An existing entry not in the cart gets the
    // scenario category but keeps inCart false.
    this.addProductViewedObject(pArgs, product.getRepositoryId(), getScenarioCategoryId(), true);

    return status;
  }

   


}
