// Stand-in for the server platform's site manager: the sites, kept as items of a site repository.
package atg.multisite;

import atg.nucleus.GenericService;
import atg.repository.InMemoryRepository;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the site items of the site repository; each has the Boolean properties "enabled" and
 * "active". The one started last is the server's.
 */
public class SiteManager extends GenericService {
  private static SiteManager sSiteManager;

  private Repository mSiteRepository;
  private String mSiteItemDescriptorName = "siteConfiguration";

  /** Returns the server's site manager. */
  public static SiteManager getSiteManager() {
    return sSiteManager;
  }

  public Repository getSiteRepository() { return mSiteRepository; }
  public void setSiteRepository(Repository pSiteRepository) { mSiteRepository = pSiteRepository; }

  public String getSiteItemDescriptorName() { return mSiteItemDescriptorName; }
  public void setSiteItemDescriptorName(String pName) { mSiteItemDescriptorName = pName; }

  /** Becomes the server's site manager. */
  public void doStartService() {
    sSiteManager = this;
  }

  /** Returns the site of the id, or null. */
  public RepositoryItem getSite(String pSiteId) throws RepositoryException {
    return getSiteRepository().getItem(pSiteId, getSiteItemDescriptorName());
  }

  /** Returns the enabled sites. */
  public RepositoryItem[] getEnabledSites() throws RepositoryException {
    return having("enabled", ((InMemoryRepository) mSiteRepository).getItems(mSiteItemDescriptorName));
  }

  /** Returns the active sites. */
  public RepositoryItem[] getActiveSites() throws RepositoryException {
    return having("active", ((InMemoryRepository) mSiteRepository).getItems(mSiteItemDescriptorName));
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
        RepositoryItem site = getSite(id);
        if (site != null && Boolean.TRUE.equals(site.getPropertyValue(pFlag)))
          kept.add(id);
      }
    } catch (RepositoryException e) {
      throw new IllegalStateException(e);
    }
    return kept.toArray(new String[0]);
  }
}
