package atg.commerce.promotion;

import atg.commerce.messaging.MessageSender;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.commerce.order.Order;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.PromotionClosenessMessage;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dms.patchbay.MessageSink;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Sends a promotion closeness message for each closeness qualifier of an item
 * that was removed from an order.
 */
public class DisqualifyRemovedItemClosenessQualifiers implements MessageSink {
  /**
   * Version string for this class
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/DisqualifyRemovedItemClosenessQualifiers.java#1 $$Change: 683854 $"; 

  //---------------------------------------------------------------------------
  // Properties
  // ---------------------------------------------------------------------------

  /**
   * Resource bundle name
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.promotion.PromotionResources";

  /**
   * The resource bundle
   */
  protected static ResourceBundle sResourceBundle = LayeredResourceBundle
          .getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  // -------------------------------------
  // message receiver property: MessageSender

  /**
   * An instance of MessageSender
   */
  protected MessageSender mMessageSender;

  /**
   * Returns the messageSender property
   * 
   * @return the messageSender
   */
  public MessageSender getMessageSender() {
    return mMessageSender;
  }

  /**
   * Set the messageSender property
   * 
   * @param pMessageSender
   *          the messageSender to set
   */
  public void setMessageSender(MessageSender pMessageSender) {
    mMessageSender = pMessageSender;
  }

  /**
   * JMS type of the messages sent by this component
   */
  protected String mJMSType;

  /**
   * Returns the JMS type of the messages
   * 
   * @return the JMS type of the messages
   */
  public String getJMSType() {
    return mJMSType;
  }

  /**
   * Set the JMS type for the messages sent by this component
   * 
   * @param pJMSType
   *          the JMS type
   */
  public void setJMSType(String pJMSType) {
    mJMSType = pJMSType;
  }

  /**
   * Accepts an incoming Message.
   * 
   * @param pPortName
   *          the incoming port name
   * @param pMessage
   *          the incoming message
   */
  public void receiveMessage(String pPortName, Message pMessage)
          throws JMSException {
    // This check runs before the payload is read, so a message arriving with no sender configured
    // fails with a localized JMSException and sends nothing.
    if (getMessageSender() == null) {
      throw new JMSException(ResourceUtils.getMsgResource("nullMessageSender",
              MY_RESOURCE_NAME, sResourceBundle));
    }
    pMessage.getJMSType();
    // The message must be an ObjectMessage. Any other message type fails this cast with a
    // ClassCastException.
    ObjectMessage jmsMessage = (ObjectMessage) pMessage;
    Object payload = jmsMessage.getObject();
    ItemRemovedFromOrder message = null;

    // Only ItemRemovedFromOrder payloads are acted on. Any other payload is ignored without error.
    if (payload instanceof ItemRemovedFromOrder) {
      // PATH 1: REMOVE ITEM FROM ORDER
	  
	  // get required objects
      message = (ItemRemovedFromOrder) payload;
      Order order = message.getOrder();
      CommerceItem item = message.getCommerceItem();
	  RepositoryItem profile = message.getProfile();
      // The removed item must be present. Its price info may be null, in which case no closeness
      // message is sent.
      ItemPriceInfo priceInfo = item.getPriceInfo();
	  
      if(priceInfo!=null) {
        List closenessQualifiers = priceInfo.getClosenessQualifiers();
      
        // One message is sent per qualifier in list order. An empty list sends nothing, and a
        // qualifier listed twice is sent twice.
        if (closenessQualifiers != null) {
          // send message to service that has all the necessary information for
	      // a closeness qualifier (order, profile, qualifier)
          Iterator qualifierIter = closenessQualifiers.iterator();
          while (qualifierIter.hasNext()) {
            RepositoryItem qualifier = (RepositoryItem) qualifierIter.next();
            // If a send throws, the exception leaves the loop. Qualifiers already sent stay sent
            // and the rest are skipped.
            firePromotionClosenessMessage(mJMSType,order,profile,qualifier);
          }
        }
      }
    } else
    {
      return;
    }
  }

  /**
   * Sends a PromotionClosenessMessage
   * @param pJMSType - the type of message to be sent
   * @param pOrder - the order under which the item was in and is now modified
   * @param pProfile - the profile associated with the order
   * @param pClosenessQualifier - the closeness qualifier associated with the item
   */
  public void firePromotionClosenessMessage(String pJMSType, Order pOrder, RepositoryItem pProfile, RepositoryItem pClosenessQualifier)
    throws JMSException {
		
    // create a PromotionClosenessMessage object
    PromotionClosenessMessage message = new PromotionClosenessMessage();
    // The sender is not checked for null here, so callers other than receiveMessage must set
    // messageSender first.
    message.setType(pJMSType);
    message.setOrder(pOrder);
	message.setProfile(pProfile);
    message.setClosenessQualifier(pClosenessQualifier);
      
    // send the new message
    mMessageSender.sendCommerceMessage(message);
  }
}
