// Stand-in for the search platform's facet trail: the facet values chosen so far, in order.
package atg.repository.search.refinement;

/**
 * The facet values a shopper has chosen, in order. Its string form is the trail string:
 * "facetId:value:facetId:value".
 */
public class FacetTrail {
  /** Joins facet ids and values in a trail string. */
  public static final String DELIMITER = ":";

  private FacetValue[] mFacetValues;

  public FacetTrail(FacetValue[] pFacetValues) {
    mFacetValues = pFacetValues;
  }

  public FacetValue[] getFacetValues() { return mFacetValues; }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (FacetValue value : mFacetValues)
      sb.append(sb.length() > 0 ? DELIMITER : "").append(value);
    return sb.toString();
  }
}
