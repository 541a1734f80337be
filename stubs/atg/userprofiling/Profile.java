// Stand-in for the server platform's user profile: a repository item of the profile repository.
package atg.userprofiling;

import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;

/**
 * A user's profile: reads and writes go to its profile repository item.
 */
public class Profile implements MutableRepositoryItem {
  private MutableRepositoryItem mDataSource;

  public Profile() {
  }

  public Profile(MutableRepositoryItem pDataSource) {
    mDataSource = pDataSource;
  }

  public MutableRepositoryItem getDataSource() { return mDataSource; }
  public void setDataSource(MutableRepositoryItem pDataSource) { mDataSource = pDataSource; }

  public String getRepositoryId() { return mDataSource.getRepositoryId(); }
  public Object getPropertyValue(String pPropertyName) { return mDataSource.getPropertyValue(pPropertyName); }
  public void setPropertyValue(String pPropertyName, Object pValue) { mDataSource.setPropertyValue(pPropertyName, pValue); }
  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException { return mDataSource.getItemDescriptor(); }
  public Repository getRepository() { return mDataSource.getRepository(); }
  public String getItemDisplayName() { return mDataSource.getItemDisplayName(); }
}
