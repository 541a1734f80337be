// Stand-in for the server platform's data collection pipeline: the link that sets a request's category.
package atg.adc.pipeline;

import atg.adc.ADCRequestData;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 * A chain link that records the category of a request: the session remembers it as the category
 * of its previous request.
 */
public class SetCategoryProcessor extends GenericService implements PipelineProcessor {
  private String mCategoryIdParameterName = "categoryId";

  /** Returns the name of the page parameter that carries a category id. */
  public String getCategoryIdParameterName() { return mCategoryIdParameterName; }
  public void setCategoryIdParameterName(String pName) { mCategoryIdParameterName = pName; }

  public int runProcess(Object pParam, PipelineResult pResult) {
    return updateADCData((ADCPipelineArgs) pParam);
  }

  public int[] getRetCodes() {
    return new int[] { 1 };
  }

  /** Returns the category id that the page request carries, or null. */
  protected String findCategoryId(ADCPipelineArgs pArgs) {
    ADCRequestData requestData = pArgs.getADCRequestData();
    return requestData.getRequest() == null ? null : requestData.getRequest().getParameter(getCategoryIdParameterName());
  }

  /** Remembers the request's product category in the session. */
  public int updateADCData(ADCPipelineArgs pArgs) {
    pArgs.getADCSessionData().setPreviousRequestCategoryId(pArgs.getADCRequestData().getProductCategory());
    return 1;
  }
}
