// Stand-in for the server platform's repository API: a named store of items by item descriptor.
package atg.repository;

/**
 * A store of repository items, each of one item descriptor.
 */
public interface Repository {
  /** Returns the repository's name. */
  public String getRepositoryName();

  /** Returns the item of the id and descriptor, or null. */
  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException;

  /** Returns the item of the id in the default descriptor, or null. */
  public RepositoryItem getItem(String pId) throws RepositoryException;

  /** Returns the named item descriptor. */
  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException;

  /** Returns the names of the item descriptors. */
  public String[] getItemDescriptorNames();
}
