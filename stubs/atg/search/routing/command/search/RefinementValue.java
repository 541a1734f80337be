// Stand-in for the search engine's response classes: one value of a facet and its match count.
package atg.search.routing.command.search;

/**
 * A value of a refinement facet, with the number of documents that match it.
 */
public class RefinementValue {
  private String mValue;
  private int mCount;

  public RefinementValue(String pValue, int pCount) {
    mValue = pValue;
    mCount = pCount;
  }

  public String getValue() { return mValue; }

  public int getCount() { return mCount; }
}
