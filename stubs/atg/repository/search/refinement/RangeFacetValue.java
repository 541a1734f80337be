// Stand-in for the search platform's range facet value: a value of a range facet.
package atg.repository.search.refinement;

/**
 * A value of a range facet, such as a price range.
 */
public class RangeFacetValue extends FacetValue {
  public RangeFacetValue(RefinementFacet pFacet, Object pValue, String pDelimiter) {
    super(pFacet, pValue, pDelimiter);
  }
}
