// Stand-in for the publishing platform's version manager: a line of development (branch or workspace).
package atg.versionmanager;

import atg.versionmanager.exceptions.VersionException;

/**
 * A named line of development, made from a parent branch.
 */
public abstract class DevelopmentLine {
  private String mName;
  private Branch mParentBranch;

  protected DevelopmentLine(String pName, Branch pParentBranch) {
    mName = pName;
    mParentBranch = pParentBranch;
  }

  public String getName() { return mName; }

  /** Returns the branch this line was made from; a line without one throws VersionException. */
  public Branch getParentBranch() throws VersionException {
    if (mParentBranch == null)
      throw new VersionException(mName + " has no parent branch");
    return mParentBranch;
  }
}
