// Stand-in for the server platform's data collection page component that sets a request's category.
package atg.adc.droplet;

import atg.adc.ADCRequestData;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

/**
 * Sets the category given as "category" on the data collected about the request.
 */
public class SetCategory extends DynamoServlet {
  private ADCRequestData mRequestData;

  /** Returns the data collected about the current request. */
  public ADCRequestData getRequestData() { return mRequestData; }
  public void setRequestData(ADCRequestData pRequestData) { mRequestData = pRequestData; }

  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    setCategory(getRequestData(), pRequest.getParameter("category"));
  }

  /** Sets the category on the request data; the base records nothing, a subclass picks the field. */
  public void setCategory(ADCRequestData pRequestData, String pCategory) {
  }
}
