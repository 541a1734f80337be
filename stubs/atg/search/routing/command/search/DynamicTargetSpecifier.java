// Stand-in for the search engine's request classes: the sites and content a query is aimed at.
package atg.search.routing.command.search;

import java.util.List;

/**
 * Names the sites, target type and content labels that a query is aimed at.
 */
public class DynamicTargetSpecifier {
  private boolean mEnabled;
  private List<String> mSiteIds;
  private String mTargetType;
  private String[] mContentLabels;

  public boolean isEnabled() { return mEnabled; }
  public void setEnabled(boolean pEnabled) { mEnabled = pEnabled; }

  public List<String> getSiteIds() { return mSiteIds; }
  public void setSiteIds(List<String> pSiteIds) { mSiteIds = pSiteIds; }

  /** Sets the target type and content labels of the request. */
  public void setRequestTargetTypeAndContentLabels(String pTargetType, String[] pContentLabels) {
    mTargetType = pTargetType;
    mContentLabels = pContentLabels;
  }
}
