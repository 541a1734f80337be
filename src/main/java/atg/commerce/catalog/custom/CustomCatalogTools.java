package atg.commerce.catalog.custom;

import atg.repository.Repository;

/**
 * Tools over the custom catalog: the catalog repository.
 */
public class CustomCatalogTools
{
  //-------------------------------------
  // Property: catalog
  //-------------------------------------
  private Repository mCatalog;

  /**
   * Returns the catalog repository.
   */
  public Repository getCatalog() {
    return mCatalog;
  }

  /**
   * Sets the catalog repository.
   */
  public void setCatalog(Repository pCatalog) {
    mCatalog = pCatalog;
  }
}
