// Stand-in for the server platform's repository API: a repository whose items can be changed.
package atg.repository;

/**
 * A repository in which items are created, added, updated and removed.
 */
public interface MutableRepository extends Repository {
  /** Creates an item of the descriptor with a new id; it is stored by addItem. */
  public MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException;

  /** Creates an item of the descriptor with the given id; it is stored by addItem. */
  public MutableRepositoryItem createItem(String pId, String pDescriptorName) throws RepositoryException;

  /** Stores a created item. */
  public RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException;

  /** Returns the stored item for changes. */
  public MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException;

  /** Stores the changes of an item. */
  public void updateItem(MutableRepositoryItem pItem) throws RepositoryException;

  /** Removes an item. */
  public void removeItem(String pId, String pDescriptorName) throws RepositoryException;
}
