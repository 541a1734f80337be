// Stand-in for the publishing platform's version manager: its exception.
package atg.versionmanager.exceptions;

/**
 * Thrown when a branch, workspace or version cannot be found or used.
 */
public class VersionException extends Exception {
  public VersionException(String pMessage) {
    super(pMessage);
  }
}
