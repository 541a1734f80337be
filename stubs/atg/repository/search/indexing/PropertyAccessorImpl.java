// Stand-in for the search platform's property accessor: reads item properties for indexing.
package atg.repository.search.indexing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.repository.RepositoryItem;

/**
 * Reads the values that the indexer puts into documents.
 */
public class PropertyAccessorImpl {
  /** Returns a property of a sub-item (an item, map or bean), or null when it has none. */
  public Object getSubItemPropertyValue(Context pContext, RepositoryItem pItem, String pPropertyName) {
    try {
      return DynamicBeans.getPropertyValue(pItem, pPropertyName);
    } catch (PropertyNotFoundException e) {
      return null;
    }
  }
}
