// Stand-in for the server platform's message bus: a component that sends messages.
package atg.dms.patchbay;

/**
 * Sends messages through the context that the bus gives it.
 */
public interface MessageSource {
  public void setMessageSourceContext(MessageSourceContext pContext);

  public void startMessageSource();

  public void stopMessageSource();
}
