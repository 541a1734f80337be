// Stand-in for the server platform's data collection pipeline: a link that collects an event.
package atg.adc.pipeline;

import atg.adc.ADCException;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.io.Serializable;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * A chain link that collects the event message of its arguments through processEvent.
 */
public abstract class ADCEventPipelineProcessor extends GenericService implements PipelineProcessor {
  /** Collects the event of the message; the return code picks the next link. */
  public abstract int processEvent(ADCPipelineArgs pArgs, Message pMessage);

  public int runProcess(Object pParam, PipelineResult pResult) {
    ADCPipelineArgs args = (ADCPipelineArgs) pParam;
    return processEvent(args, args.getMessage());
  }

  public int[] getRetCodes() {
    return new int[] { 1 };
  }

  /** Returns the object an object message carries. */
  public Serializable getObjectFromMessage(Message pMessage) throws ADCException, JMSException {
    if (!(pMessage instanceof ObjectMessage))
      throw new ADCException("not an object message: " + pMessage);
    return ((ObjectMessage) pMessage).getObject();
  }
}
