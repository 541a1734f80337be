package atg.commerce.catalog.custom;

import atg.commerce.catalog.CatalogTools;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.ServletUtil;

import java.util.Collection;

/**
 * Tools over a custom catalog: a catalog repository that holds several catalogs, of which each
 * user and site sees one. A category may belong to several catalogs and keeps, per catalog id,
 * a category info item.
 */
public class CustomCatalogTools extends CatalogTools {

  //-------------------------------------
  // property: categorysInfoMapProperty
  //-------------------------------------
  private String mCategorysInfoMapProperty = "categoryInfos";

  /**
   * Returns the name of the category property that maps catalog ids to category infos.
   * @return the property name
   */
  public String getCategorysInfoMapProperty() {
    return mCategorysInfoMapProperty;
  }

  /**
   * Sets the name of the category property that maps catalog ids to category infos.
   * @param pCategorysInfoMapProperty the property name
   */
  public void setCategorysInfoMapProperty(String pCategorysInfoMapProperty) {
    mCategorysInfoMapProperty = pCategorysInfoMapProperty;
  }

  //-------------------------------------
  // property: profileCatalogPropertyName
  //-------------------------------------
  private String mProfileCatalogPropertyName = "catalog";

  /**
   * Returns the name of the profile property that holds the user's catalog.
   * @return the property name
   */
  public String getProfileCatalogPropertyName() {
    return mProfileCatalogPropertyName;
  }

  /**
   * Sets the name of the profile property that holds the user's catalog.
   * @param pProfileCatalogPropertyName the property name
   */
  public void setProfileCatalogPropertyName(String pProfileCatalogPropertyName) {
    mProfileCatalogPropertyName = pProfileCatalogPropertyName;
  }

  //-------------------------------------
  // property: siteCatalogPropertyName
  //-------------------------------------
  private String mSiteCatalogPropertyName = "defaultCatalog";

  /**
   * Returns the name of the site property that holds the site's catalog.
   * @return the property name
   */
  public String getSiteCatalogPropertyName() {
    return mSiteCatalogPropertyName;
  }

  /**
   * Sets the name of the site property that holds the site's catalog.
   * @param pSiteCatalogPropertyName the property name
   */
  public void setSiteCatalogPropertyName(String pSiteCatalogPropertyName) {
    mSiteCatalogPropertyName = pSiteCatalogPropertyName;
  }

  //-------------------------------------
  // property: categoryCatalogsPropertyName
  //-------------------------------------
  private String mCategoryCatalogsPropertyName = "catalogs";

  /**
   * Returns the name of the category property that holds the catalogs it belongs to.
   * @return the property name
   */
  public String getCategoryCatalogsPropertyName() {
    return mCategoryCatalogsPropertyName;
  }

  /**
   * Sets the name of the category property that holds the catalogs it belongs to.
   * @param pCategoryCatalogsPropertyName the property name
   */
  public void setCategoryCatalogsPropertyName(String pCategoryCatalogsPropertyName) {
    mCategoryCatalogsPropertyName = pCategoryCatalogsPropertyName;
  }

  //-------------------------------------
  /**
   * Returns the catalog of the current user: the catalog of the request's profile.
   * @return the current catalog, or null when there is no profile or it has no catalog
   */
  public RepositoryItem getCurrentCatalog() {
    RepositoryItem profile = ServletUtil.getCurrentUserProfile();
    return profile == null ? null : (RepositoryItem) profile.getPropertyValue(getProfileCatalogPropertyName());
  }

  /**
   * Returns the catalog that a user sees on a site: the profile's catalog, else the site's.
   * @param pProfile the user's profile
   * @param pSite the site
   * @return the catalog, or null
   */
  public RepositoryItem determineCatalog(RepositoryItem pProfile, RepositoryItem pSite) {
    RepositoryItem catalog = (RepositoryItem) pProfile.getPropertyValue(getProfileCatalogPropertyName());
    return catalog != null ? catalog : getCatalogForSite(pSite);
  }

  /**
   * Returns the catalog of a site.
   * @param pSite the site
   * @return the site's catalog, or null
   */
  public RepositoryItem getCatalogForSite(RepositoryItem pSite) {
    return (RepositoryItem) pSite.getPropertyValue(getSiteCatalogPropertyName());
  }

  /**
   * Finds a category of a catalog.
   * @param pCategoryId the category's repository id
   * @param pCatalogId the catalog's repository id; null for any catalog
   * @param pAnyCatalog true to return the category even when it is not in the catalog
   * @return the category, or null when there is none of the id in the catalog
   * @throws RepositoryException if the catalog cannot be read
   */
  public RepositoryItem findCategory(String pCategoryId, String pCatalogId, boolean pAnyCatalog)
    throws RepositoryException
  {
    RepositoryItem category = findCategory(pCategoryId);
    if (category == null || pCatalogId == null || pAnyCatalog)
      return category;
    Collection catalogs = (Collection) category.getPropertyValue(getCategoryCatalogsPropertyName());
    if (catalogs != null)
      for (Object catalog : catalogs)
        if (((RepositoryItem) catalog).getRepositoryId().equals(pCatalogId))
          return category;
    return null;
  }
}
