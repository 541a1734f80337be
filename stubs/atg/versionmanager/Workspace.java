// Stand-in for the publishing platform's version manager: a workspace where assets are changed.
package atg.versionmanager;

/**
 * A workspace on a branch; once checked in, its changes are on the branch.
 */
public class Workspace extends DevelopmentLine {
  private boolean mCheckedIn;

  public Workspace(String pName, Branch pParentBranch) {
    super(pName, pParentBranch);
  }

  public boolean isCheckedIn() { return mCheckedIn; }

  /** Checks the workspace's changes in to its branch. */
  public void checkIn() { mCheckedIn = true; }
}
