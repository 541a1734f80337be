// Stand-in for the server platform's repository API: a named group of a repository's items.
package atg.repository;

/**
 * A named group of the items of a repository, such as a content group of a catalog. This base
 * group holds every item of its repository; subclasses narrow it by a rule.
 */
public class RepositoryItemGroup {
  private String mRepositoryName;
  private String mGroupName;

  public RepositoryItemGroup() {
  }

  public RepositoryItemGroup(String pRepositoryName, String pGroupName) {
    mRepositoryName = pRepositoryName;
    mGroupName = pGroupName;
  }

  public String getRepositoryName() { return mRepositoryName; }
  public void setRepositoryName(String pRepositoryName) { mRepositoryName = pRepositoryName; }

  public String getGroupName() { return mGroupName; }

  /** True when the item belongs to the group's repository. */
  public boolean isGroupMember(RepositoryItem pItem) {
    return pItem.getRepository() != null && pItem.getRepository().getRepositoryName().equals(getRepositoryName());
  }
}
