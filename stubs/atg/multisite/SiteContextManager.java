// Stand-in for the server platform's multisite API: the site of the current request.
package atg.multisite;

/**
 * Knows the site of the current thread's request.
 */
public class SiteContextManager {
  private static ThreadLocal<Site> sCurrentSite = new ThreadLocal<Site>();

  /** Returns the current site, or null outside any site. */
  public static Site getCurrentSite() { return sCurrentSite.get(); }

  /** Sets the current site (null for none), as the server does when a request starts. */
  public static void setCurrentSite(Site pSite) { sCurrentSite.set(pSite); }

  /** Returns the id of the current site, or null. */
  public static String getCurrentSiteId() {
    Site site = getCurrentSite();
    return site == null ? null : site.getId();
  }
}
