package atg.commerce.catalog;

import atg.nucleus.GenericService;
import atg.repository.PropertiesChangedEvent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Receives the property changes of catalog items and keeps, per item type, the ids of the items
 * changed, so that the catalog's derived properties can be brought up to date.
 */
public class StandardCatalogChangesListener extends GenericService {

  //-------------------------------------
  // property: changedItems
  //-------------------------------------
  private Map<String, Set<String>> mChangedItems = new LinkedHashMap<String, Set<String>>();

  /**
   * Returns the ids of the changed items, by item type.
   * @return the changed item ids
   */
  public Map<String, Set<String>> getChangedItems() {
    return mChangedItems;
  }

  //-------------------------------------
  /**
   * Records the changed item.
   * @param pEvent the change
   */
  public void propertiesChanged(PropertiesChangedEvent pEvent) {
    Set<String> ids = mChangedItems.get(pEvent.getItemDescriptorName());
    if (ids == null)
      mChangedItems.put(pEvent.getItemDescriptorName(), ids = new LinkedHashSet<String>());
    ids.add(pEvent.getRepositoryId());
  }
}
