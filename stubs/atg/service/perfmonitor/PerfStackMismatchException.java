// Stand-in for the server platform's performance monitor: the error of an operation ended out of turn.
package atg.service.perfmonitor;

/**
 * Thrown when an operation is ended or cancelled that is not the one last started on the thread.
 */
public class PerfStackMismatchException extends Exception {
  /** Makes the exception with its message. */
  public PerfStackMismatchException(String pMessage) {
    super(pMessage);
  }
}
