// Stand-in for the publishing server's workflow session: only its identity here.
package atg.epub;

/**
 * A session of the publishing server that advances a project's workflow.
 */
public class PublishingWorkflowSession extends PublishingSession {
  public PublishingWorkflowSession(String pProjectName) {
    super(pProjectName);
  }

  public String toString() { return "PublishingWorkflowSession[project:" + getProjectName() + "]"; }
}
