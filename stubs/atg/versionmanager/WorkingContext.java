// Stand-in for the publishing platform's working context: the development line the current thread works in.
package atg.versionmanager;

/**
 * The development line of the current thread's work.
 */
public class WorkingContext {
  private static final ThreadLocal<DevelopmentLine> sCurrentDevelopmentLine = new ThreadLocal<DevelopmentLine>();

  /** Returns the current thread's development line, or null. */
  public static DevelopmentLine getCurrentDevelopmentLine() {
    return sCurrentDevelopmentLine.get();
  }

  /** Sets the current thread's development line (null for none). */
  public static void setCurrentDevelopmentLine(DevelopmentLine pLine) {
    sCurrentDevelopmentLine.set(pLine);
  }
}
