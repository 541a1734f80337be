// Stand-in for the search engine's dynamic target generator: the sites a query is aimed at.
package atg.search.routing;

import atg.search.routing.command.search.DynamicTargetSpecifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out the sites that constrain a query from its dynamic target specifier.
 */
public class DynamicTargetGenerator {
  /** Returns the site ids of an enabled specifier; a disabled one constrains no site. */
  public List<String> getConstrainingSiteIds(DynamicTargetSpecifier pSpecifier) {
    List<String> siteIds = new ArrayList<String>();
    if (pSpecifier.isEnabled() && pSpecifier.getSiteIds() != null)
      siteIds.addAll(pSpecifier.getSiteIds());
    return siteIds;
  }
}
