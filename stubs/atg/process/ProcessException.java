// Stand-in for the server platform's scenario engine: a failure of an action.
package atg.process;

import atg.core.exception.ContainerException;

/**
 * Thrown when a scenario action cannot be configured, initialized or run.
 */
public class ProcessException extends ContainerException {
  public ProcessException(String pStr) {
    super(pStr);
  }

  public ProcessException(Throwable pSourceException) {
    super(pSourceException);
  }

  public ProcessException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
