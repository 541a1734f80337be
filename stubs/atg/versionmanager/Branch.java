// Stand-in for the publishing platform's version manager: a branch of versioned assets.
package atg.versionmanager;

/**
 * A branch: the main branch has no parent.
 */
public class Branch extends DevelopmentLine {
  public Branch(String pName, Branch pParentBranch) {
    super(pName, pParentBranch);
  }
}
