// Stand-in for the search platform's facet manager: the configured facets and refine element access.
package atg.repository.search.refinement;

import atg.nucleus.GenericService;
import atg.repository.search.refinement.admin.RefinementElementPropertyManager;

/**
 * Holds the facets that searches refine by, and the property manager of refine element items.
 */
public class FacetManager extends GenericService {
  private RefinementFacet[] mFacets = new RefinementFacet[0];
  private RefinementElementPropertyManager mRefinementElementPropertyManager = new RefinementElementPropertyManager();

  public RefinementFacet[] getFacets() { return mFacets; }
  public void setFacets(RefinementFacet[] pFacets) { mFacets = pFacets; }

  public RefinementElementPropertyManager getRefinementElementPropertyManager() { return mRefinementElementPropertyManager; }
  public void setRefinementElementPropertyManager(RefinementElementPropertyManager pManager) { mRefinementElementPropertyManager = pManager; }

  /** Returns the facet of the id; an unknown id throws FacetException. */
  public RefinementFacet getFacet(String pId) throws FacetException {
    for (RefinementFacet facet : mFacets)
      if (facet.getId().equals(pId))
        return facet;
    throw new FacetException("no facet " + pId);
  }
}
