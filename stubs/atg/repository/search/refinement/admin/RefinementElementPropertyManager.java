// Stand-in for the search platform's refine element property manager: names of refine element properties.
package atg.repository.search.refinement.admin;

import atg.repository.RepositoryItem;

/**
 * Names the properties of refine element items and makes refine elements from them.
 */
public class RefinementElementPropertyManager {
  private String mPropertyPropertyName = "property";
  private String mPriorityPropertyName = "priority";

  /** The name of the item property that holds the facet's document property. */
  public String getPropertyPropertyName() { return mPropertyPropertyName; }
  public void setPropertyPropertyName(String pName) { mPropertyPropertyName = pName; }

  public String getPriorityPropertyName() { return mPriorityPropertyName; }
  public void setPriorityPropertyName(String pName) { mPriorityPropertyName = pName; }

  /** Makes the refine element of an item; an item without priority comes last. */
  public RefinementElement createRefinementElementForItem(RepositoryItem pItem) {
    Integer priority = (Integer) pItem.getPropertyValue(getPriorityPropertyName());
    return new RefinementElement(pItem.getRepositoryId(), priority == null ? Integer.MAX_VALUE : priority.intValue());
  }
}
