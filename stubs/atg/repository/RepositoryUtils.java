// Stand-in for the server platform's repository helpers.
package atg.repository;

/**
 * Helpers over repository items and descriptors.
 */
public class RepositoryUtils {
  /** Returns the item for changes: itself when mutable, else the stored item of its repository. */
  public static MutableRepositoryItem getMutableRepositoryItem(RepositoryItem pItem) throws RepositoryException {
    if (pItem instanceof MutableRepositoryItem)
      return (MutableRepositoryItem) pItem;
    MutableRepository repository = (MutableRepository) pItem.getRepository();
    return repository.getItemForUpdate(pItem.getRepositoryId(), pItem.getItemDescriptor().getItemDescriptorName());
  }

  /** Returns the root descriptor of a descriptor's chain of super types. */
  public static RepositoryItemDescriptor getBaseItemDescriptor(RepositoryItemDescriptor pDescriptor) {
    RepositoryItemDescriptor base = pDescriptor;
    while (base != null && base.getParentItemDescriptor() != null)
      base = base.getParentItemDescriptor();
    return base;
  }
}
