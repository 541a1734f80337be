// Stand-in for the desktop client's standard property filter: hides hidden and, on request, expert properties.
package atg.ui.common.model;

import atg.beans.DynamicPropertyDescriptor;

/**
 * Accepts the properties that are not hidden; when asked, rejects expert properties as well.
 */
public class StandardPropertyFilter implements PropertyFilter {
  private boolean mHideExpert;

  public StandardPropertyFilter(boolean pHideExpert) {
    mHideExpert = pHideExpert;
  }

  public boolean acceptProperty(DynamicPropertyDescriptor pDescriptor) {
    return !pDescriptor.isHidden() && !(mHideExpert && pDescriptor.isExpert());
  }
}
