// Stand-in for the publishing platform's versioned repository: whether a full revert is running.
package atg.versionmanager.impl;

/**
 * Knows whether the current thread is reverting all of a workspace's changes.
 */
public class WorkspaceRepositoryImpl {
  private static final ThreadLocal<Boolean> sInRevertAll = new ThreadLocal<Boolean>();

  /** True while the current thread runs a full revert. */
  public static boolean inRevertAll() {
    return Boolean.TRUE.equals(sInRevertAll.get());
  }

  /** Marks the start (true) or end (false) of the current thread's full revert. */
  public static void setInRevertAll(boolean pInRevertAll) {
    sInRevertAll.set(pInRevertAll);
  }
}
