/*
 * Tests for commerce facet search tools over the shared catalog fixture. In that fixture root
 * holds shirts and hats, shirts holds tees, root and shirts have refine configs, and tees and hats
 * have none. The tests check how processSearchRequest sets the category constraint, start
 * category, refine config name and map key. They also check the fallback order in
 * determineCommerceRefineConfigName, how the trail tools order and prune category facets, and the
 * refine config XML generated in testing mode.
 */
package atg.commerce.search.refinement;

import static atg.commerce.search.refinement.CatalogFixture.query;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import atg.search.formhandlers.QueryFormHandler;
import atg.search.routing.command.search.QueryRequest;

import org.junit.Test;

public class CommerceFacetSearchToolsTest {
  /**
   * Facet value path prefix for the ancestor category facet; appending a category id names that
   * category as a start category.
   */
  static final String PATH = "/Meta/ancestorCategories.$repositoryId/";

  @Test
  public void queryInACategoryGetsItsConstraintAndRefineConfig() throws Exception {
    CommerceFacetSearchTools tools = new CatalogFixture().tools(new CommerceFacetSearchTools());
    tools.setCategoryId("shirts");
    QueryRequest request = query("red", "cat:shirts:color:red", null);
    request.setStartCategory(PATH + "root");
    // The request is changed in place and returned. Because a category id is set on the tools, the
    // shirts constraint and start category replace the root start category sent in, and shirts'
    // own config rcShirts is used with no map key.
    assertSame(request, tools.processSearchRequest(request, null, null));
    assertEquals("<and><strprop name=\"ancestorCategories.$repositoryId\" op=\"equal\" case=\"false\">shirts</strprop></and>",
                 request.getDocumentSetConstraints().toString());
    assertEquals(PATH + "shirts", request.getStartCategory());
    assertEquals("rcShirts", request.getRefineConfig());
    assertNull(request.getRefineConfigMapKey());
  }

  @Test
  public void navigationGetsTheDocSetPathMapKeyWhenNoCategoryHasAConfig() throws Exception {
    CommerceFacetSearchTools tools = new CatalogFixture().tools(new CommerceFacetSearchTools());
    // This is a navigation request (null question) whose last trail category is tees. Tees has no
    // config of its own, so "$map" is kept and tees becomes the map key. For shirts, which has
    // rcShirts, that config replaces "$map" and the key stays null.
    QueryRequest request = query(null, "cat:root:cat:tees", "$map");
    tools.processSearchRequest(request, null, null);
    assertNull(request.getDocumentSetConstraints());
    assertEquals(PATH + "tees", request.getStartCategory());
    assertEquals("$map", request.getRefineConfig());
    assertEquals("tees", request.getRefineConfigMapKey());

    request = query(null, "cat:shirts", "$map");
    tools.processSearchRequest(request, null, null);
    assertEquals("rcShirts", request.getRefineConfig());
    assertNull(request.getRefineConfigMapKey());
  }

  @Test
  public void refineConfigIsPickedFromCategoryTrailRequestThenGlobal() throws Exception {
    CatalogFixture fixture = new CatalogFixture();
    CommerceFacetSearchTools tools = fixture.tools(new CommerceFacetSearchTools());
    tools.setCategoryId("root");
    tools.setGlobalRefineConfigName("rcGlobal");
    // These cases trace the fallback order. With a configured category and no question, that
    // category's rcRoot wins. With a question, the trail category's rcShirts wins. When the trail
    // category tees has no config, the request's "rq" is used, and with neither a trail nor a
    // request config, the global rcGlobal is used.
    assertEquals("rcRoot", tools.determineCommerceRefineConfigName(tools.createFacetTrail("cat:shirts"), query(null, null, "rq")));
    assertEquals("rcShirts", tools.determineCommerceRefineConfigName(tools.createFacetTrail("cat:shirts"), query("q", null, "rq")));
    assertEquals("rq", tools.determineCommerceRefineConfigName(tools.createFacetTrail("cat:tees"), query("q", null, "rq")));
    assertEquals("rcGlobal", tools.determineCommerceRefineConfigName(tools.createFacetTrail(null), query("q", null, null)));
    // With no category id on the tools, the start category on the request supplies root and its
    // config.
    tools.setCategoryId(null);
    QueryRequest started = query(null, null, null);
    started.setStartCategory(PATH + "root");
    assertEquals("rcRoot", tools.determineCommerceRefineConfigName(tools.createFacetTrail(null), started));
    tools.setGlobalRefineConfigName(null);
    // With no global name and nothing else to go on, the result is null rather than an exception.
    assertNull(tools.determineCommerceRefineConfigName(null, query("q", null, null)));
  }

  @Test
  public void trailCategoriesAreOrderedByDepthAndAncestorsPruned() throws Exception {
    CommerceFacetTrailTools trailTools = new CommerceFacetTrailTools();
    trailTools.setSearchTools(new CatalogFixture().tools(new CommerceFacetSearchTools()));
    // Without ancestor skipping, trail categories are expected to be sorted by depth (hats before
    // tees), and an ancestor of a later category (root before tees) is dropped. With skipping on,
    // a category outside the last one's ancestry (hats) is dropped as well.
    trailTools.getSearchTools().setSkipAncestorsToCategoriesInTrail(false);
    assertEquals("cat:hats:color:red:cat:tees", trailTools.createFacetTrail("cat:tees:color:red:cat:hats").toString());
    assertEquals("color:red:cat:tees", trailTools.createFacetTrail("cat:tees:color:red:cat:root").toString());
    trailTools.getSearchTools().setSkipAncestorsToCategoriesInTrail(true);
    assertEquals("color:red:cat:tees", trailTools.createFacetTrail("cat:tees:color:red:cat:hats").toString());
    // The refinement config item comes from the trail's category, and a trail with no category
    // facet gives null.
    assertEquals("rcShirts", trailTools.getRefinementConfigurationItem(trailTools.createFacetTrail("cat:shirts")).getRepositoryId());
    assertNull(trailTools.getRefinementConfigurationItem(trailTools.createFacetTrail("color:red")));
  }

  @Test
  public void testingModeGeneratesTheCategorysRefineConfigOrUsesTheMap() throws Exception {
    CommerceFacetSearchTools tools = new CatalogFixture().tools(new CommerceFacetSearchTools());
    // In testing mode the refine config is generated as XML named after the category and listing
    // its ancestor. re1 and re2 both refine "color", and only re1 is expected to remain, alongside
    // the derived re3.
    tools.setTestingMode(true);
    QueryRequest request = query(null, "cat:shirts", null);
    tools.processSearchRequest(request, null, null);
    assertEquals("testing-categoryshirts", request.getRefineConfig());
    String xml = request.getRefineConfigXml();
    assertTrue(xml, xml.startsWith("<refineConfig name=\"testing-categoryshirts\"><ancestor id=\"root\"/>"));
    assertTrue(xml, xml.contains("id=\"re1\"") && xml.contains("id=\"re3\"") && !xml.contains("id=\"re2\""));
    // Reversing rcShirts' list [re2, re1] puts re1 first. removeDuplicateRefineElements is
    // expected to change the list in place so that only re1 is left.
    List elements = new ArrayList((List) tools.getCatalogTools().getCatalog().getItem("rcShirts", "refineConfig")
                                  .getPropertyValue("refineElements"));
    Collections.reverse(elements);
    Object kept = elements.get(0);
    tools.removeDuplicateRefineElements(elements);
    assertEquals(Arrays.asList(kept), elements);

    // A form handler that forces deployed-only assets is expected to bypass testing mode. The
    // "$map" config is used, keyed on the shirts id through the ancestor category property.
    QueryFormHandler deployed = new QueryFormHandler();
    deployed.setForceDeployedOnlyAssets(true);
    request = query(null, "cat:shirts", null);
    tools.processSearchRequest(request, null, deployed);
    assertEquals("$map", request.getRefineConfig());
    assertEquals("ancestorCategories.$repositoryId", request.getRefineConfigMapProperty());
    assertEquals("shirts", request.getRefineConfigMapKey());
  }
}
