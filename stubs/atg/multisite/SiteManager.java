// Stand-in for the server platform's site manager: the sites, kept as items of a site repository.
package atg.multisite;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Gives the site items of the site repository. The one started last is the server's.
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
}
