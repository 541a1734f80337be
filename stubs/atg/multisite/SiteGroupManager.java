// Stand-in for the server platform's multisite API: the groups of sites that share things.
package atg.multisite;

import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Knows the sharing groups: sets of sites that share one shareable type (a catalog, a cart...).
 */
public class SiteGroupManager extends GenericService {
  private List<String[]> mGroups = new ArrayList<String[]>();

  /** Adds a group of sites that share a shareable type. */
  public void addSharingGroup(String pShareableTypeId, String... pSiteIds) {
    String[] group = new String[pSiteIds.length + 1];
    group[0] = pShareableTypeId;
    System.arraycopy(pSiteIds, 0, group, 1, pSiteIds.length);
    mGroups.add(group);
  }

  /**
   * Returns the ids of the sites that share the type with the current site, or null when the
   * current site is in no group of the type.
   */
  public Collection<String> getSharingSiteIds(String pShareableTypeId) {
    String current = SiteContextManager.getCurrentSiteId();
    Collection<String> sharing = null;
    for (String[] group : mGroups) {
      List<String> sites = Arrays.asList(group).subList(1, group.length);
      if (group[0].equals(pShareableTypeId) && sites.contains(current)) {
        if (sharing == null)
          sharing = new LinkedHashSet<String>();
        sharing.addAll(sites);
      }
    }
    return sharing;
  }
}
