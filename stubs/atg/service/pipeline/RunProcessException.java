// Stand-in for the server platform's pipeline API: a chain run that failed.
package atg.service.pipeline;

import atg.core.exception.ContainerException;

/**
 * Thrown when a chain cannot run or one of its processors throws.
 */
public class RunProcessException extends ContainerException {
  public RunProcessException(String pStr) {
    super(pStr);
  }

  public RunProcessException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
