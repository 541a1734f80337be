// Stand-in for the search platform's refinement element: one facet definition of a refine config.
package atg.repository.search.refinement.admin;

/**
 * A refine element of a refine config, with its priority (1 comes before 2).
 */
public class RefinementElement implements Comparable<RefinementElement> {
  private String mId;
  private int mPriority;

  public RefinementElement(String pId, int pPriority) {
    mId = pId;
    mPriority = pPriority;
  }

  public String getId() { return mId; }

  /** 1 when this element's priority comes after the other's, -1 when before, 0 when the same. */
  public int compareTo(RefinementElement pOther) {
    return Integer.compare(mPriority, pOther.mPriority);
  }
}
