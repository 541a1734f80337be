package atg.commerce.search.refinement;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.repository.search.refinement.FacetException;
import atg.repository.search.refinement.FacetTrail;
import atg.repository.search.refinement.FacetValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Builds the facet trails of catalog navigation: the categories on a trail stand in depth order,
 * shallowest first, and the ancestors of other categories on it are pruned. It also finds the
 * refine config item that the facets of a trail come from.
 */
public class CommerceFacetTrailTools extends GenericService {

  /** The category property that holds its refine config item. */
  public static final String REFINE_CONFIG_PROPERTY = "refineConfig";

  //-------------------------------------
  // property: searchTools
  //-------------------------------------
  private CommerceFacetSearchTools mSearchTools;

  /**
   * Returns the facet search tools.
   * @return the search tools
   */
  public CommerceFacetSearchTools getSearchTools() {
    return mSearchTools;
  }

  /**
   * Sets the facet search tools.
   * @param pSearchTools the search tools
   */
  public void setSearchTools(CommerceFacetSearchTools pSearchTools) {
    mSearchTools = pSearchTools;
  }

  //-------------------------------------
  /**
   * Makes the facet trail of a trail string, with its categories in depth order and pruned.
   * @param pTrail the trail string, may be null
   * @return the facet trail
   * @throws FacetException if the trail names an unknown facet or a category cannot be read
   */
  public FacetTrail createFacetTrail(String pTrail) throws FacetException {
    List<FacetValue> values = new ArrayList<FacetValue>(Arrays.asList(getSearchTools().createFacetTrail(pTrail).getFacetValues()));
    Map<String, FacetValue> categories = new HashMap<String, FacetValue>();
    for (FacetValue value : values)
      if (value instanceof CategoryFacetValue)
        categories.put((String) value.getValue(), value);
    if (categories.size() > 1) {
      // The category values take the places that categories held on the trail, in depth order.
      Iterator<String> ordered = getSearchTools().reorderCategories(new ArrayList<String>(categories.keySet())).iterator();
      for (ListIterator<FacetValue> i = values.listIterator(); i.hasNext();) {
        if (!(i.next() instanceof CategoryFacetValue))
          continue;
        if (ordered.hasNext())
          i.set(categories.get(ordered.next()));
        else
          i.remove();
      }
    }
    getSearchTools().removeAncestorCategoriesFromFacetValues(values);
    return new FacetTrail(values.toArray(new FacetValue[values.size()]));
  }

  /**
   * Returns the refine config item of the last category on the trail.
   * @param pTrail the facet trail
   * @return the refine config item, or null when the trail has no category or it has none
   * @throws FacetException if the category cannot be read
   */
  public RepositoryItem getRefinementConfigurationItem(FacetTrail pTrail) throws FacetException {
    CategoryFacetValue last = (CategoryFacetValue) getSearchTools().getLastCategoryFacetValueInTrail(pTrail);
    RepositoryItem category = (last == null) ? null : last.getCategoryItem();
    return (category == null) ? null : getRefinementConfigurationItemFromCategory(category);
  }

  /**
   * Returns the refine config item of a category.
   * @param pCategory the category
   * @return the refine config item, or null
   */
  public RepositoryItem getRefinementConfigurationItemFromCategory(RepositoryItem pCategory) {
    return (RepositoryItem) pCategory.getPropertyValue(REFINE_CONFIG_PROPERTY);
  }
}
