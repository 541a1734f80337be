// Stand-in for the server platform's multisite API: a site, over its site repository item.
package atg.multisite;

import atg.repository.RepositoryItem;

/**
 * A site of the store.
 */
public class Site {
  private RepositoryItem mItem;

  public Site(RepositoryItem pItem) {
    mItem = pItem;
  }

  public String getId() { return mItem.getRepositoryId(); }

  /** Returns a property of the site's configuration. */
  public Object getPropertyValue(String pName) { return mItem.getPropertyValue(pName); }
}
