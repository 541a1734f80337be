// Stand-in for the server platform's container of repository item groups, looked up by repository and name.
package atg.repository.nucleus;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItemGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the configured repository item groups. A lookup sees the groups as of the last refresh.
 */
public class RepositoryGroupContainerService extends GenericService {
  private RepositoryItemGroup[] mGroups = new RepositoryItemGroup[0];
  private Map<String, RepositoryItemGroup> mGroupsByName = new HashMap<String, RepositoryItemGroup>();

  public void setGroups(RepositoryItemGroup[] pGroups) { mGroups = pGroups; }

  /** Rebuilds the lookup from the configured groups. */
  public void refreshService() {
    mGroupsByName.clear();
    for (RepositoryItemGroup group : mGroups)
      mGroupsByName.put(group.getRepositoryName() + ":" + group.getGroupName(), group);
  }

  /** Returns the group of the repository with the name, or null. */
  public RepositoryItemGroup getGroup(String pRepositoryName, String pGroupName) {
    return mGroupsByName.get(pRepositoryName + ":" + pGroupName);
  }
}
