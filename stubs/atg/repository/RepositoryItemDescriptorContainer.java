// Stand-in for the server platform's repository API: an item descriptor that may extend a parent.
package atg.repository;

/**
 * An item descriptor that knows the descriptor it extends.
 */
public interface RepositoryItemDescriptorContainer {
  /** Returns the descriptor this one extends, or null. */
  public RepositoryItemDescriptor getParentItemDescriptor();
}
