// Stand-in for the server platform's repository API: a named group of items of one repository.
package atg.repository;

/**
 * A named group of the items of a repository, such as a content group of a catalog.
 */
public class RepositoryItemGroup {
  private String mRepositoryName;
  private String mGroupName;

  public RepositoryItemGroup(String pRepositoryName, String pGroupName) {
    mRepositoryName = pRepositoryName;
    mGroupName = pGroupName;
  }

  public String getRepositoryName() { return mRepositoryName; }

  public String getGroupName() { return mGroupName; }
}
