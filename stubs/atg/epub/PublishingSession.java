// Stand-in for the publishing server's session of an import or export: only its identity here.
package atg.epub;

/**
 * A session of the publishing server, known by the project it works in.
 */
public class PublishingSession {
  private String mProjectName;

  public PublishingSession(String pProjectName) {
    mProjectName = pProjectName;
  }

  public String getProjectName() { return mProjectName; }

  public String toString() { return "PublishingSession[project:" + mProjectName + "]"; }
}
