// Stand-in for the search platform's refinement configuration: a named set of facets for the engine.
package atg.repository.search.refinement.admin;

/**
 * A refine config: the engine knows it by its name.
 */
public class RefinementConfiguration {
  private String mRefineConfigName;

  public String getRefineConfigName() { return mRefineConfigName; }
  public void setRefineConfigName(String pRefineConfigName) { mRefineConfigName = pRefineConfigName; }
}
