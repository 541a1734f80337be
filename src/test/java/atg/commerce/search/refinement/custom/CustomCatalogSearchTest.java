/*
 * Tests for the custom catalog variant of facet search, where categories and their refine configs
 * are looked up per catalog. setUp places shirts only in catalog catA, gives it a catA-specific
 * refine config rcShirtsA, and starts a request whose profile's catalog is catA. Several tests
 * then change that profile or clear the request to see the fallbacks. The @After hook clears the
 * current request so the next setUp starts fresh.
 */
package atg.commerce.search.refinement.custom;

import static atg.commerce.search.refinement.CatalogFixture.query;
import static org.junit.Assert.*;

import atg.commerce.search.producer.CustomCatalogCategoriesPropertyAccessor;
import atg.commerce.search.refinement.CatalogFixture;
import atg.commerce.search.refinement.admin.CustomRefinementConfigurationPropertyManager;
import atg.multisite.SiteManager;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.search.routing.DynamicTargetGenerator;
import atg.search.routing.command.search.DynamicTargetSpecifier;
import atg.search.routing.command.search.QueryRequest;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CustomCatalogSearchTest {
  /**
   * Opening tag of the string constraint on the repository ids of an item's catalogs; tests append
   * a catalog id and the closing tag.
   */
  static final String CATALOG = "<strprop name=\"catalogs.$repositoryId\" op=\"equal\">";

  CatalogFixture fixture;
  CustomCatalogFacetSearchTools tools;
  MutableRepositoryItem user, catA, catB;

  @Before
  public void setUp() throws Exception {
    fixture = new CatalogFixture();
    fixture.facetManager.setCommerceRefinementConfigurationPropertyManager(new CustomRefinementConfigurationPropertyManager());
    catA = fixture.add("catalog", "catA");
    catB = fixture.add("catalog", "catB");
    // Shirts belongs only to catA, and its categoryInfos entry keyed by "catA" carries rcShirtsA.
    fixture.shirts.setPropertyValue("catalogs", Collections.singleton(catA));
    fixture.shirts.setPropertyValue("categoryInfos", Collections.singletonMap("catA",
      fixture.add("categoryInfo", "infoA", "refineConfig", fixture.add("refineConfig", "rcShirtsA"))));
    tools = fixture.tools(new CustomCatalogFacetSearchTools());
    // The accessor supplies catalog-qualified category ids, such as "shirts_catA", which appear in
    // the start categories and lookups below.
    tools.setCatalogSpecificIdPropertyAccessor(new CustomCatalogCategoriesPropertyAccessor());
    InMemoryRepository profiles = new InMemoryRepository("ProfileAdapterRepository");
    profiles.defineItemDescriptor("user", null, "catalog");
    user = profiles.createItem("u1", "user");
    user.setPropertyValue("catalog", catA);
    // Binds the profile, whose catalog is catA, to the current request; the tests below expect the
    // current catalog to come from it.
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(), user);
  }

  @After
  public void endRequest() {
    ServletUtil.setCurrentRequest(null, null);
  }

  @Test
  public void queriesGetTheCatalogConstraintOfConfiguredSiteOrCurrentCatalogs() throws Exception {
    QueryRequest request = query("red", null, null);
    // With no catalog ids or targets configured, the constraint comes from the profile's catalog,
    // catA, inside an and-group.
    tools.processSearchRequest(request, null, null);
    assertEquals("<and>" + CATALOG + "catA</strprop></and>", request.getDocumentSetConstraints().toString());

    // Configured catalog ids take over, each giving one strprop inside an or-group.
    tools.setCatalogIds(new String[] { "catA", "catB" });
    assertEquals("<or>" + CATALOG + "catA</strprop>" + CATALOG + "catB</strprop></or>",
                 tools.getAdditionalConstraints(request)[0]);

    tools.setCatalogIds(null);
    InMemoryRepository sites = new InMemoryRepository("SiteRepository");
    sites.defineItemDescriptor("siteConfiguration", null, "defaultCatalog");
    MutableRepositoryItem site = sites.createItem("siteB", "siteConfiguration");
    site.setPropertyValue("defaultCatalog", catB);
    sites.addItem(site);
    SiteManager siteManager = new SiteManager();
    siteManager.setSiteRepository(sites);
    siteManager.doStartService();
    DynamicTargetSpecifier specifier = new DynamicTargetSpecifier();
    specifier.setEnabled(true);
    specifier.setSiteIds(Arrays.asList("siteB", "noSuchSite"));
    request.setDynamicTargetSpecifier(specifier);
    tools.setDynamicTargetGenerator(new DynamicTargetGenerator());
    // With site ids on an enabled target specifier, the profile's catalog is still expected while
    // a request is current. Once the request is cleared, the catalog comes from siteB's default
    // catalog, and the unknown site id adds nothing.
    assertEquals("<or>" + CATALOG + "catA</strprop></or>", tools.getAdditionalConstraints(request)[0]);
    ServletUtil.setCurrentRequest(null, null);
    assertEquals("<or>" + CATALOG + "catB</strprop></or>", tools.getAdditionalConstraints(request)[0]);
    // Disabling the specifier leaves no source of catalogs, so null is returned. With
    // queryByCatalog off, even a profile that has a catalog gives null.
    specifier.setEnabled(false);
    assertNull(tools.getAdditionalConstraints(request));
    tools.setQueryByCatalog(false);
    ServletUtil.setCurrentRequest(null, user);
    assertNull(tools.getAdditionalConstraints());
  }

  @Test
  public void idsAreQualifiedByCatalog() throws Exception {
    QueryRequest request = query(null, "cat:shirts", null);
    // For navigation to shirts, the start category uses the catalog-qualified id shirts_catA, and
    // the refine config is the catA-specific rcShirtsA rather than rcShirts.
    tools.processSearchRequest(request, null, null);
    assertEquals("/Meta/ancestorCategories.catalogSpecificId/shirts_catA", request.getStartCategory());
    assertEquals("rcShirtsA", request.getRefineConfig());

    // setCategoryId strips the catalog suffix, so "tees_catA" is stored as "tees".
    tools.setCategoryId("tees_catA");
    assertEquals("tees", tools.getCategoryId());
    // By default a qualified id is not found. With unverified lookup on, "shirts_catA" is expected
    // to give shirts, since shirts is in catA, while "shirts_catB" gives null.
    assertNull(tools.findCategory("shirts_catA"));
    tools.setEnableUnverifiedCategoryLookup(true);
    assertSame(fixture.shirts, tools.findCategory("shirts_catA"));
    assertNull(tools.findCategory("shirts_catB"));
    // reorderCategories is expected to order ids by depth from root, keeping each id as given,
    // whether qualified or not.
    assertEquals(Arrays.asList("root_catA", "shirts", "tees_catA"),
                 tools.reorderCategories(Arrays.asList("tees_catA", "shirts", "root_catA")));
  }

  @Test
  public void trailToolsGiveTheCategorysRefineConfigInTheCurrentCatalog() throws Exception {
    CustomCatalogFacetTrailTools trailTools = new CustomCatalogFacetTrailTools();
    trailTools.setCatalogTools(fixture.catalogTools);
    trailTools.setSearchTools(tools);
    // The config comes from the category's info for the profile's current catalog. Shirts in catA
    // gives rcShirtsA and tees, which has no info, gives null. Switching the profile to catB, or
    // clearing the request, also gives null.
    assertEquals("rcShirtsA", trailTools.getRefinementConfigurationItemFromCategory(fixture.shirts).getRepositoryId());
    assertNull(trailTools.getRefinementConfigurationItemFromCategory(fixture.tees));
    user.setPropertyValue("catalog", catB);
    assertNull(trailTools.getRefinementConfigurationItemFromCategory(fixture.shirts));
    ServletUtil.setCurrentRequest(null, null);
    assertNull(trailTools.getRefinementConfigurationItemFromCategory(fixture.shirts));
  }

  @Test
  public void trailDropletRendersTheFacetTrailOrAnError() throws Exception {
    CustomCatalogFacetTrailTools trailTools = new CustomCatalogFacetTrailTools();
    trailTools.setCatalogTools(fixture.catalogTools);
    trailTools.setSearchTools(tools);
    CustomCatalogFacetTrailDroplet droplet = new CustomCatalogFacetTrailDroplet();
    droplet.setCustomCatalogFacetTrailTools(trailTools);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The droplet reads the "trail" parameter. A valid trail renders "output", with facetTrail and
    // the refineConfig item set as parameters.
    request.setParameter("trail", "color:red:cat:shirts");
    droplet.service(request, new DynamoHttpServletResponse());
    assertEquals(Arrays.asList("output"), request.getRenderedParameters());
    assertEquals("color:red:cat:shirts", request.getParameter("facetTrail"));
    assertEquals("rcShirtsA", ((RepositoryItem) request.getObjectParameter("refineConfig")).getRepositoryId());

    // A trail naming the unknown facet "size" is expected to render "error" with its message; the
    // rendered list on this request is then output followed by error.
    request.setParameter("trail", "size:L");
    droplet.service(request, new DynamoHttpServletResponse());
    assertEquals(Arrays.asList("output", "error"), request.getRenderedParameters());
    assertEquals("no facet size", request.getParameter("errorMessage"));
  }
}
