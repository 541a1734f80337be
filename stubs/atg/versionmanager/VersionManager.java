// Stand-in for the publishing platform's version manager: the branches of versioned assets.
package atg.versionmanager;

import atg.versionmanager.exceptions.VersionException;

/**
 * Knows the main branch of versioned assets.
 */
public class VersionManager {
  private Branch mMainBranch;

  public void setMainBranch(Branch pMainBranch) { mMainBranch = pMainBranch; }

  /** Returns the main branch; with none set, throws VersionException. */
  public Branch getMainBranch() throws VersionException {
    if (mMainBranch == null)
      throw new VersionException("no main branch");
    return mMainBranch;
  }
}
