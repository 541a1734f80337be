// Stand-in for the search platform's indexing output config: one index's items and change monitoring.
package atg.repository.search.indexing;

import atg.nucleus.GenericService;
import atg.repository.PropertiesChangedEvent;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Says which items of a repository go into an index, and queues the changes of those items for
 * incremental indexing, through its changed-item processor.
 */
public class IndexingOutputConfig extends GenericService {
  private Repository mRepository;
  private RepositoryItemGroup mRepositoryItemGroup;
  private ConfigRepositoryItemChangedProcessor mChangedItemProcessor = new RepositoryItemChangedProcessor();
  private Map<Repository, Repository> mShadowRepositories = new HashMap<Repository, Repository>();
  private List<ConfigRepositoryItemChanged> mQueuedChanges = new ArrayList<ConfigRepositoryItemChanged>();

  public Repository getRepository() { return mRepository; }
  public void setRepository(Repository pRepository) { mRepository = pRepository; }

  /** The group of the repository's items that the index holds. */
  public RepositoryItemGroup getRepositoryItemGroup() { return mRepositoryItemGroup; }
  public void setRepositoryItemGroup(RepositoryItemGroup pGroup) { mRepositoryItemGroup = pGroup; }

  public ConfigRepositoryItemChangedProcessor getChangedItemProcessor() { return mChangedItemProcessor; }
  public void setChangedItemProcessor(ConfigRepositoryItemChangedProcessor pProcessor) { mChangedItemProcessor = pProcessor; }

  /**
   * Starts (true) or stops (false) watching shadow repositories: each entry maps a repository of
   * this config to the shadow repository whose changes count for it.
   */
  public void setMonitorShadowRepositories(boolean pMonitor, Map<Repository, Repository> pShadows) {
    if (pMonitor)
      mShadowRepositories.putAll(pShadows);
    else
      mShadowRepositories.keySet().removeAll(pShadows.keySet());
  }

  /** The shadow repositories watched now. */
  public Map<Repository, Repository> getShadowRepositories() { return mShadowRepositories; }

  /** The changes queued for incremental indexing. */
  public List<ConfigRepositoryItemChanged> getQueuedChanges() { return mQueuedChanges; }

  /** Receives a change of an item of the repository and queues it if the processor keeps it. */
  public void propertiesChanged(PropertiesChangedEvent pEvent) {
    RepositoryItemDescriptor descriptor = null;
    RepositoryItem item = null;
    try {
      descriptor = getRepository().getItemDescriptor(pEvent.getItemDescriptorName());
      item = getRepository().getItem(pEvent.getRepositoryId(), pEvent.getItemDescriptorName());
    } catch (RepositoryException e) {
      if (isLoggingDebug())
        logDebug(e);
    }
    ConfigRepositoryItemChanged changed = getChangedItemProcessor().modifyPropertiesChangedItem(this,
      new ConfigRepositoryItemChanged(pEvent.getItemDescriptorName(), pEvent.getRepositoryId()),
      pEvent, descriptor, item, new MonitorInfo());
    if (changed != null)
      mQueuedChanges.add(changed);
  }
}
