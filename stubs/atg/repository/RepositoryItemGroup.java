// Stand-in for the server platform's repository API: a group of a repository's items.
package atg.repository;

/**
 * A group of the items of a repository. This base group holds every item of its repository;
 * subclasses narrow it by a rule.
 */
public class RepositoryItemGroup {
  private String mRepositoryName;

  public String getRepositoryName() { return mRepositoryName; }
  public void setRepositoryName(String pRepositoryName) { mRepositoryName = pRepositoryName; }

  /** True when the item belongs to the group's repository. */
  public boolean isGroupMember(RepositoryItem pItem) {
    return pItem.getRepository() != null && pItem.getRepository().getRepositoryName().equals(getRepositoryName());
  }
}
