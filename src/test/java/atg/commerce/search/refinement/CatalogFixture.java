package atg.commerce.search.refinement;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.search.refinement.RefinementFacet;
import atg.search.routing.command.search.QueryRequest;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A catalog from its definition file: root > shirts > tees, root > hats; refine configs rcRoot,
 * rcShirts (elements re2, re1 on "color"), rcGlobal; shirts derives re3 ("size"). Facets "cat"
 * (categories) and "color".
 */
public class CatalogFixture {
  public InMemoryRepository catalog = new InMemoryRepository("ProductCatalog");
  public CustomCatalogTools catalogTools = new CustomCatalogTools();
  public CommerceFacetManager facetManager = new CommerceFacetManager();
  public MutableRepositoryItem root, shirts, tees, hats;

  public CatalogFixture() throws Exception {
    catalog.loadDefinition(getClass().getResourceAsStream("/atg/commerce/catalog/custom/customcatalog.properties"));
    catalogTools.setCatalog(catalog);
    facetManager.setCatalogTools(catalogTools);
    facetManager.setFacets(new RefinementFacet[] { new RefinementFacet("cat", "ancestorCategories.$repositoryId"),
                                                   new RefinementFacet("color", "color") });
    RepositoryItem re1 = add("refineElement", "re1", "property", "color", "priority", 1);
    RepositoryItem re2 = add("refineElement", "re2", "property", "color", "priority", 2);
    RepositoryItem re3 = add("refineElement", "re3", "property", "size", "priority", 3);
    add("refineConfig", "rcGlobal");
    root = category("root", null, "refineConfig", add("refineConfig", "rcRoot"));
    shirts = category("shirts", root, "refineConfig", add("refineConfig", "rcShirts", "refineElements", Arrays.asList(re2, re1)),
                      "derivedRefineElements", Arrays.asList(re3));
    tees = category("tees", shirts);
    hats = category("hats", root);
  }

  /** Adds an item of the type with the given "property", value pairs. */
  public MutableRepositoryItem add(String pType, String pId, Object... pValues) throws Exception {
    MutableRepositoryItem item = catalog.createItem(pId, pType);
    for (int i = 0; i < pValues.length; i += 2)
      item.setPropertyValue((String) pValues[i], pValues[i + 1]);
    catalog.addItem(item);
    return item;
  }

  /** Adds a category under a parent (or none), with its parent and ancestor sets. */
  public MutableRepositoryItem category(String pId, RepositoryItem pParent, Object... pValues) throws Exception {
    Set<Object> parents = new LinkedHashSet<Object>();
    Set<Object> ancestors = new LinkedHashSet<Object>();
    if (pParent != null) {
      parents.add(pParent);
      ancestors.addAll((Set) pParent.getPropertyValue("ancestorCategories"));
      ancestors.add(pParent);
    }
    MutableRepositoryItem category = add("category", pId, pValues);
    category.setPropertyValue("fixedParentCategories", parents);
    category.setPropertyValue("ancestorCategories", ancestors);
    return category;
  }

  /** Configures search tools over this catalog. */
  public <T extends CommerceFacetSearchTools> T tools(T pTools) {
    pTools.setCatalogTools(catalogTools);
    pTools.setFacetManager(facetManager);
    pTools.setFacetSourceGenerator(new CommerceFacetSourceGenerator());
    return pTools;
  }

  /** A query with a question (null for navigation), a facet trail and a refine config. */
  public static QueryRequest query(String pQuestion, String pTrail, String pRefineConfig) {
    QueryRequest request = new QueryRequest();
    request.setQuestion(pQuestion);
    request.setFacetTrail(pTrail);
    request.setRefineConfig(pRefineConfig);
    return request;
  }
}
