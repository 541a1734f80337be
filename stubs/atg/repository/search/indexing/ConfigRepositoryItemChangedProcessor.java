// Stand-in for the search platform's changed-item processor interface.
package atg.repository.search.indexing;

import atg.repository.PropertiesChangedEvent;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * Decides whether a property change is queued for an indexing output config.
 */
public interface ConfigRepositoryItemChangedProcessor {
  /** Returns the change to queue, or null to drop it. */
  public ConfigRepositoryItemChanged modifyPropertiesChangedItem(IndexingOutputConfig pConfig,
      ConfigRepositoryItemChanged pChanged, PropertiesChangedEvent pEvent,
      RepositoryItemDescriptor pItemDescriptor, RepositoryItem pItem, MonitorInfo pMonitorInfo);
}
