// Stand-in for the server platform's content repository: items kept in memory, read through the security layer.
package atg.repository.content;

import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.SecuredRepositoryItem;

/**
 * A repository of content items, kept in memory, whose items are handed out through the security
 * layer.
 */
public class ContentRepository extends InMemoryRepository {
  public ContentRepository(String pRepositoryName) {
    super(pRepositoryName);
  }

  /** Returns the item of the id and descriptor as a secured item, or null. */
  @Override
  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    RepositoryItem item = super.getItem(pId, pDescriptorName);
    return item == null ? null : new SecuredRepositoryItem((MutableRepositoryItem) item);
  }
}
