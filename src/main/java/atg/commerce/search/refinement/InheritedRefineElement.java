package atg.commerce.search.refinement;

import atg.repository.RepositoryItem;

/**
 * A refine element that a category inherits in a catalog.
 */
public class InheritedRefineElement {

  private RepositoryItem mRefineElement;

  /**
   * Makes an inherited refine element.
   * @param pRefineElement the refine element item
   */
  public InheritedRefineElement(RepositoryItem pRefineElement) {
    mRefineElement = pRefineElement;
  }

  /**
   * Returns the refine element item.
   * @return the refine element
   */
  public RepositoryItem getRefineElement() {
    return mRefineElement;
  }
}
