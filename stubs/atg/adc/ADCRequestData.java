// Stand-in for the server platform's data collection: what is collected about one page request.
package atg.adc;

import atg.servlet.DynamoHttpServletRequest;

/**
 * The data collected about a page request: the request itself and its product category.
 */
public class ADCRequestData {
  private DynamoHttpServletRequest mRequest;
  private String mProductCategory;

  public DynamoHttpServletRequest getRequest() { return mRequest; }
  public void setRequest(DynamoHttpServletRequest pRequest) { mRequest = pRequest; }

  public String getProductCategory() { return mProductCategory; }
  public void setProductCategory(String pProductCategory) { mProductCategory = pProductCategory; }
}
