// Stand-in for the server platform's repository API: an item with named property values.
package atg.repository;

/**
 * An item of a repository.
 */
public interface RepositoryItem {
  public String getRepositoryId();

  public Object getPropertyValue(String pPropertyName);

  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;

  public Repository getRepository();

  public String getItemDisplayName();
}
