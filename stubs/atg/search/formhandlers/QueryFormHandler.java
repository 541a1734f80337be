// Stand-in for the search engine client's query form handler: the page form that sends a query.
package atg.search.formhandlers;

/**
 * The form that sends a query; it is handed to the facet search tools as their callback.
 */
public class QueryFormHandler {
  private boolean mForceDeployedOnlyAssets;

  /** True when the query searches only the assets already deployed (search testing). */
  public boolean isForceDeployedOnlyAssets() { return mForceDeployedOnlyAssets; }
  public void setForceDeployedOnlyAssets(boolean pForceDeployedOnlyAssets) { mForceDeployedOnlyAssets = pForceDeployedOnlyAssets; }
}
