// Stand-in for the server platform's multisite API: the sites of the site repository.
package atg.multisite;

import atg.nucleus.GenericService;
import atg.repository.InMemoryRepository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sites of the site repository: each site item has the Boolean properties "enabled"
 * and "active".
 */
public class SiteManager extends GenericService {
  private InMemoryRepository mSiteRepository;
  private String mSiteItemType = "siteConfiguration";

  public InMemoryRepository getSiteRepository() { return mSiteRepository; }
  public void setSiteRepository(InMemoryRepository pSiteRepository) { mSiteRepository = pSiteRepository; }
  public String getSiteItemType() { return mSiteItemType; }
  public void setSiteItemType(String pSiteItemType) { mSiteItemType = pSiteItemType; }

  /** Returns the enabled sites. */
  public RepositoryItem[] getEnabledSites() throws RepositoryException {
    return having("enabled", mSiteRepository.getItems(mSiteItemType));
  }

  /** Returns the active sites. */
  public RepositoryItem[] getActiveSites() throws RepositoryException {
    return having("active", mSiteRepository.getItems(mSiteItemType));
  }

  /** Returns the sites that are active. */
  public RepositoryItem[] filterInactiveSites(RepositoryItem[] pSites) {
    return having("active", pSites);
  }

  /** Returns the ids of the sites that are active. */
  public String[] filterInactiveSites(String[] pSiteIds) {
    return idsHaving("active", pSiteIds);
  }

  /** Returns the ids of the sites that are enabled. */
  public String[] filterDisabledSites(String[] pSiteIds) {
    return idsHaving("enabled", pSiteIds);
  }

  private static RepositoryItem[] having(String pFlag, RepositoryItem[] pSites) {
    List<RepositoryItem> kept = new ArrayList<RepositoryItem>();
    for (RepositoryItem site : pSites)
      if (Boolean.TRUE.equals(site.getPropertyValue(pFlag)))
        kept.add(site);
    return kept.toArray(new RepositoryItem[0]);
  }

  private String[] idsHaving(String pFlag, String[] pSiteIds) {
    List<String> kept = new ArrayList<String>();
    try {
      for (String id : pSiteIds) {
        RepositoryItem site = mSiteRepository.getItem(id, mSiteItemType);
        if (site != null && Boolean.TRUE.equals(site.getPropertyValue(pFlag)))
          kept.add(id);
      }
    } catch (RepositoryException e) {
      throw new IllegalStateException(e);
    }
    return kept.toArray(new String[0]);
  }
}
