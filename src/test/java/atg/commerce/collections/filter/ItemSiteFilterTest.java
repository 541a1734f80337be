/*
 * Checks a filter that keeps catalog items by their site ids against four sites: a and b enabled
 * and active, c disabled, d inactive, plus one item on no site. With a sharing group the current
 * site's group decides; without one, enabled and active sites are kept unless the include flags
 * widen that; with no current site the input list comes back as is.
 */
package atg.commerce.collections.filter;

import static org.junit.Assert.*;

import atg.multisite.Site;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;
import atg.multisite.SiteManager;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ItemSiteFilterTest {
  InMemoryRepository sites = new InMemoryRepository("sites");
  InMemoryRepository catalog = new InMemoryRepository("catalog");
  SiteGroupManager groups = new SiteGroupManager();
  ItemSiteFilter filter = new ItemSiteFilter();
  List<RepositoryItem> items;

  /**
   * Writes a site configuration with its enabled and active flags into the sites repository that
   * the site manager reads.
   */
  void site(String pId, boolean pEnabled, boolean pActive) throws Exception {
    MutableRepositoryItem site = sites.createItem(pId, "siteConfiguration");
    site.setPropertyValue("enabled", pEnabled);
    site.setPropertyValue("active", pActive);
    sites.addItem(site);
  }

  /**
   * The site ids go in as a set; with no ids given the set is empty.
   */
  RepositoryItem item(String pId, String... pSites) throws Exception {
    MutableRepositoryItem item = catalog.createItem(pId, "product");
    item.setPropertyValue("siteIds", new HashSet<>(Arrays.asList(pSites)));
    return item;
  }

  @Before
  public void configure() throws Exception {
    sites.defineItemDescriptor("siteConfiguration", null, "enabled", "active");
    catalog.defineItemDescriptor("product", null, "siteIds");
    site("a", true, true);
    site("b", true, true);
    site("c", false, true);
    site("d", true, false);
    SiteManager manager = new SiteManager();
    manager.setSiteRepository(sites);
    filter.setSiteManager(manager);
    filter.setSiteGroupManager(groups);
    filter.setSitesPropertyName("siteIds");
    filter.setShareableTypeId("catalog");
    items = Arrays.asList(item("onA", "a"), item("onB", "b"), item("onC", "c"), item("onD", "d"), item("nowhere"));
    // Site a is current in every test until leaveSite clears it; the current site is set through a
    // static call, so it would otherwise carry into later tests.
    SiteContextManager.setCurrentSite(new Site(sites.getItem("a", "siteConfiguration")));
  }

  @After
  public void leaveSite() {
    SiteContextManager.setCurrentSite(null);
  }

  Collection<String> kept() throws Exception {
    Collection<String> ids = new HashSet<>();
    for (Object item : filter.generateFilteredCollection(items, null, null))
      ids.add(((RepositoryItem) item).getRepositoryId());
    return ids;
  }

  @Test
  public void keepsTheItemsOfTheCurrentSitesSharingGroup() throws Exception {
    // The group holds a, c and d, so onB is dropped; disabled c is dropped until disabled sites
    // are allowed, while inactive d stays dropped either way.
    groups.addSharingGroup("catalog", "a", "c", "d");
    assertEquals(new HashSet<>(Arrays.asList("onA")), kept());
    filter.setIncludeDisabledSites(true);
    assertEquals(new HashSet<>(Arrays.asList("onA", "onC")), kept());
  }

  @Test
  public void withoutAGroupKeepsTheItemsOfEnabledAndActiveSitesAsConfigured() throws Exception {
    assertEquals(new HashSet<>(Arrays.asList("onA", "onB")), kept());
    filter.setIncludeInactiveSites(true);
    assertEquals(new HashSet<>(Arrays.asList("onA", "onB", "onD")), kept());
    filter.setIncludeDisabledSites(true);
    // Both flags on keep all five, the item on no site included.
    assertEquals(5, kept().size());
  }

  @Test
  public void withoutACurrentSiteKeepsAll() throws Exception {
    SiteContextManager.setCurrentSite(null);
    assertSame(items, filter.generateFilteredCollection(items, null, null));
  }
}
