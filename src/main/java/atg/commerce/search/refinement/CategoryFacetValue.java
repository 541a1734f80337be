package atg.commerce.search.refinement;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.refinement.FacetException;
import atg.repository.search.refinement.FacetValue;
import atg.repository.search.refinement.RefinementFacet;

/**
 * A value of the category facet: a category id of the catalog.
 */
public class CategoryFacetValue extends FacetValue {

  private CommerceFacetManager mFacetManager;

  /**
   * Makes a category facet value.
   * @param pFacet the category facet
   * @param pValue the category id
   * @param pDelimiter the delimiter between facet id and value in a trail
   * @param pFacetManager the facet manager, whose catalog holds the category
   */
  public CategoryFacetValue(RefinementFacet pFacet, String pValue, String pDelimiter, CommerceFacetManager pFacetManager) {
    super(pFacet, pValue, pDelimiter);
    mFacetManager = pFacetManager;
  }

  /**
   * Returns the category of the value.
   * @return the category, or null when the catalog has none of the id
   * @throws FacetException if the catalog cannot be read
   */
  public RepositoryItem getCategoryItem() throws FacetException {
    try {
      return mFacetManager.getCatalogTools().findCategory((String) getValue());
    } catch (RepositoryException e) {
      throw new FacetException(e.getMessage());
    }
  }
}
