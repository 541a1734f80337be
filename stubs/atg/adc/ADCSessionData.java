// Stand-in for the server platform's data collection: what is collected about one session.
package atg.adc;

/**
 * The data collected about a session: the category of its previous request.
 */
public class ADCSessionData {
  private String mPreviousRequestCategoryId;

  public String getPreviousRequestCategoryId() { return mPreviousRequestCategoryId; }
  public void setPreviousRequestCategoryId(String pPreviousRequestCategoryId) { mPreviousRequestCategoryId = pPreviousRequestCategoryId; }
}
