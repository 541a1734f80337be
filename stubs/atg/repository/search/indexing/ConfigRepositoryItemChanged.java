// Stand-in for the search platform's queued change: an item that an index must update.
package atg.repository.search.indexing;

/**
 * A changed item queued for an indexing output config.
 */
public class ConfigRepositoryItemChanged {
  private String mItemDescriptorName;
  private String mRepositoryId;

  public ConfigRepositoryItemChanged(String pItemDescriptorName, String pRepositoryId) {
    mItemDescriptorName = pItemDescriptorName;
    mRepositoryId = pRepositoryId;
  }

  public String toString() {
    return mItemDescriptorName + ":" + mRepositoryId;
  }
}
