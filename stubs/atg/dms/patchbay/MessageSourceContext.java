// Stand-in for the server platform's message bus: what a source sends through, delivering in memory.
package atg.dms.patchbay;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Creates messages for a source and delivers each one sent to the connected sinks, in order.
 */
public class MessageSourceContext {
  private List<MessageSink> mSinks = new ArrayList<MessageSink>();

  /** Connects a sink: it receives every message sent from now on. */
  public void connect(MessageSink pSink) {
    mSinks.add(pSink);
  }

  /** Creates an empty object message. */
  public ObjectMessage createObjectMessage() throws JMSException {
    return createObjectMessage(null, null);
  }

  /** Creates an object message of a type that carries an object. */
  public static ObjectMessage createObjectMessage(Serializable pObject, String pJMSType) {
    final Map<String, Object> fields = new HashMap<String, Object>();
    fields.put("Object", pObject);
    fields.put("JMSType", pJMSType);
    return (ObjectMessage) Proxy.newProxyInstance(ObjectMessage.class.getClassLoader(), new Class[] { ObjectMessage.class },
      (proxy, method, args) -> {
        String name = method.getName();
        if (name.startsWith("set") && args != null && args.length == 1 && fields.containsKey(name.substring(3))) {
          fields.put(name.substring(3), args[0]);
          return null;
        }
        if (name.startsWith("get") && (args == null || args.length == 0) && fields.containsKey(name.substring(3)))
          return fields.get(name.substring(3));
        if (name.equals("toString"))
          return "ObjectMessage" + fields;
        if (name.equals("hashCode"))
          return System.identityHashCode(proxy);
        if (name.equals("equals"))
          return proxy == args[0];
        throw new UnsupportedOperationException(name);
      });
  }

  /** Delivers a message to each connected sink on the default port. */
  public void sendMessage(Message pMessage) throws JMSException {
    for (MessageSink sink : mSinks)
      sink.receiveMessage("DEFAULT", pMessage);
  }
}
