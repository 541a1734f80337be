package atg.commerce.catalog;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Tools over the product catalog: the catalog repository and the item type of its categories.
 */
public class CatalogTools {

  //-------------------------------------
  // property: catalog
  //-------------------------------------
  private Repository mCatalog;

  /**
   * Returns the catalog repository.
   * @return the catalog repository
   */
  public Repository getCatalog() {
    return mCatalog;
  }

  /**
   * Sets the catalog repository.
   * @param pCatalog the catalog repository
   */
  public void setCatalog(Repository pCatalog) {
    mCatalog = pCatalog;
  }

  //-------------------------------------
  // property: baseCategoryItemType
  //-------------------------------------
  private String mBaseCategoryItemType = "category";

  /**
   * Returns the item type of categories, which every category type extends.
   * @return the category item type
   */
  public String getBaseCategoryItemType() {
    return mBaseCategoryItemType;
  }

  /**
   * Sets the item type of categories.
   * @param pBaseCategoryItemType the category item type
   */
  public void setBaseCategoryItemType(String pBaseCategoryItemType) {
    mBaseCategoryItemType = pBaseCategoryItemType;
  }

  //-------------------------------------
  /**
   * Finds a category of the catalog by id.
   * @param pCategoryId the category's repository id
   * @return the category, or null when the catalog has none of that id
   * @throws RepositoryException if the catalog cannot be read
   */
  public RepositoryItem findCategory(String pCategoryId) throws RepositoryException {
    return getCatalog().getItem(pCategoryId, getBaseCategoryItemType());
  }
}
