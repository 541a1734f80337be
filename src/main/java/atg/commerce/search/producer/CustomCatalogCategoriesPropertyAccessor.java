package atg.commerce.search.producer;

import atg.repository.search.indexing.PropertyAccessorImpl;

/**
 * Property accessor for the categories of a custom catalog. A category's catalog-specific id is
 * its id, the delimiter, and the id of the catalog.
 */
public class CustomCatalogCategoriesPropertyAccessor extends PropertyAccessorImpl {

  //-------------------------------------
  // property: delimiter
  //-------------------------------------
  private String mDelimiter = "_";

  /**
   * Returns the delimiter between a category id and a catalog id.
   * @return the delimiter
   */
  public String getDelimiter() {
    return mDelimiter;
  }

  /**
   * Sets the delimiter between a category id and a catalog id.
   * @param pDelimiter the delimiter
   */
  public void setDelimiter(String pDelimiter) {
    mDelimiter = pDelimiter;
  }
}
