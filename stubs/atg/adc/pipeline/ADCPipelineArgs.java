// Stand-in for the server platform's data collection pipeline: the arguments of a run.
package atg.adc.pipeline;

import atg.adc.ADCRequestData;
import atg.adc.ADCSessionData;

import javax.jms.Message;

/**
 * What a data collection chain runs on: the request and session data, and the event message
 * being collected, if any.
 */
public class ADCPipelineArgs {
  private ADCRequestData mADCRequestData;
  private ADCSessionData mADCSessionData;
  private Message mMessage;

  public ADCRequestData getADCRequestData() { return mADCRequestData; }
  public void setADCRequestData(ADCRequestData pADCRequestData) { mADCRequestData = pADCRequestData; }

  public ADCSessionData getADCSessionData() { return mADCSessionData; }
  public void setADCSessionData(ADCSessionData pADCSessionData) { mADCSessionData = pADCSessionData; }

  public Message getMessage() { return mMessage; }
  public void setMessage(Message pMessage) { mMessage = pMessage; }
}
