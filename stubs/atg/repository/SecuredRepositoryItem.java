// Stand-in for the server platform's secured repository: an item seen through the security layer.
package atg.repository;

/**
 * A repository item seen through the security layer. This stand-in grants every access and hands
 * each call to the item it wraps.
 */
public class SecuredRepositoryItem implements MutableRepositoryItem {
  private MutableRepositoryItem mItem;

  public SecuredRepositoryItem(MutableRepositoryItem pItem) {
    mItem = pItem;
  }

  public String getRepositoryId() { return mItem.getRepositoryId(); }
  public Object getPropertyValue(String pPropertyName) { return mItem.getPropertyValue(pPropertyName); }
  public void setPropertyValue(String pPropertyName, Object pValue) { mItem.setPropertyValue(pPropertyName, pValue); }
  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException { return mItem.getItemDescriptor(); }
  public Repository getRepository() { return mItem.getRepository(); }
  public String getItemDisplayName() { return mItem.getItemDisplayName(); }
}
