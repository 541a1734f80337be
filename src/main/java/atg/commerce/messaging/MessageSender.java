package atg.commerce.messaging;

import atg.dms.patchbay.MessageSource;
import atg.dms.patchbay.MessageSourceContext;
import atg.nucleus.GenericService;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * Sends commerce messages through the message bus: each one as a JMS object message of the
 * commerce message's type.
 */
public class MessageSender extends GenericService implements MessageSource {

  private MessageSourceContext mMessageSourceContext;
  private boolean mSendingMessages;

  /**
   * Takes the context the bus sends through.
   */
  public void setMessageSourceContext(MessageSourceContext pContext) {
    mMessageSourceContext = pContext;
  }

  /**
   * Called by the bus when messages may be sent.
   */
  public void startMessageSource() {
    mSendingMessages = true;
  }

  /**
   * Called by the bus when messages may no longer be sent.
   */
  public void stopMessageSource() {
    mSendingMessages = false;
  }

  /**
   * Sends a commerce message.
   *
   * @throws JMSException when the bus has not started this source, or the send fails
   */
  public void sendCommerceMessage(CommerceMessageImpl pMessage) throws JMSException {
    if (!mSendingMessages || mMessageSourceContext == null)
      throw new JMSException("message source " + getAbsoluteName() + " is not started");
    ObjectMessage message = mMessageSourceContext.createObjectMessage();
    message.setJMSType(pMessage.getType());
    message.setObject(pMessage);
    mMessageSourceContext.sendMessage(message);
  }
}
