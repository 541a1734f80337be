// Stand-in for the search platform's changed-item processor: the default queueing rule.
package atg.repository.search.indexing;

import atg.nucleus.GenericService;
import atg.repository.PropertiesChangedEvent;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * Queues a change when its item type is known to the config's repository.
 */
public class RepositoryItemChangedProcessor extends GenericService implements ConfigRepositoryItemChangedProcessor {
  /** Returns the change, or null when the config's repository has no such item type. */
  public ConfigRepositoryItemChanged modifyPropertiesChangedItem(IndexingOutputConfig pConfig,
      ConfigRepositoryItemChanged pChanged, PropertiesChangedEvent pEvent,
      RepositoryItemDescriptor pItemDescriptor, RepositoryItem pItem, MonitorInfo pMonitorInfo) {
    return pItemDescriptor == null ? null : pChanged;
  }
}
