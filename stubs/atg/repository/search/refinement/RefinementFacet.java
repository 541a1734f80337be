// Stand-in for the search platform's refinement facet: a document property that queries refine by.
package atg.repository.search.refinement;

/**
 * A facet: a document property whose values refine a search; a range facet refines by ranges.
 */
public class RefinementFacet {
  private String mId;
  private String mPropertyName;
  private boolean mRange;

  public RefinementFacet(String pId, String pPropertyName) {
    mId = pId;
    mPropertyName = pPropertyName;
  }

  public String getId() { return mId; }
  public String getPropertyName() { return mPropertyName; }

  public boolean isRange() { return mRange; }
  public void setRange(boolean pRange) { mRange = pRange; }
}
