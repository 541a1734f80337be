// Stand-in for the desktop client's property filter: decides which bean properties are offered.
package atg.ui.common.model;

import atg.beans.DynamicPropertyDescriptor;

/**
 * Decides whether a bean property is offered to the user.
 */
public interface PropertyFilter {
  public boolean acceptProperty(DynamicPropertyDescriptor pDescriptor);
}
