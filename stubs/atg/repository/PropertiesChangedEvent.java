// Stand-in for the server platform's repository API: the event of a change to an item's properties.
package atg.repository;

/**
 * Tells that properties of a repository item changed.
 */
public class PropertiesChangedEvent {
  private String mItemDescriptorName;
  private String mRepositoryId;

  public PropertiesChangedEvent(String pItemDescriptorName, String pRepositoryId) {
    mItemDescriptorName = pItemDescriptorName;
    mRepositoryId = pRepositoryId;
  }

  public String getItemDescriptorName() { return mItemDescriptorName; }

  public String getRepositoryId() { return mRepositoryId; }
}
