// Stand-in for the search platform's facet value: a value of a facet, as chosen on a facet trail.
package atg.repository.search.refinement;

import atg.search.routing.command.search.RefinementValue;

/**
 * A value of a facet. Its string form is the facet id and the value joined by the delimiter, as
 * it stands in a facet trail.
 */
public class FacetValue {
  private RefinementFacet mFacet;
  private Object mValue;
  private String mDelimiter;
  private RefinementValue mRefinementValue;
  private int mMatchingDocsCount;
  private double mScore;

  public FacetValue(RefinementFacet pFacet, Object pValue, String pDelimiter) {
    mFacet = pFacet;
    mValue = pValue;
    mDelimiter = pDelimiter;
  }

  public Object getValue() { return mValue; }

  /** The engine's refinement value this one was made from. */
  public void setRefinementValue(RefinementValue pRefinementValue) { mRefinementValue = pRefinementValue; }

  public void setMatchingDocsCount(int pMatchingDocsCount) { mMatchingDocsCount = pMatchingDocsCount; }

  public void setScore(double pScore) { mScore = pScore; }

  public String toString() {
    return mFacet.getId() + mDelimiter + mValue;
  }
}
