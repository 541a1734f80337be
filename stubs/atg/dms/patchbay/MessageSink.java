// Stand-in for the server platform's message bus: a component that receives messages.
package atg.dms.patchbay;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Receives the messages that the bus delivers to it.
 */
public interface MessageSink {
  public void receiveMessage(String pPortName, Message pMessage) throws JMSException;
}
