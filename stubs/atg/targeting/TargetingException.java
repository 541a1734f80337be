// Stand-in for the server platform's targeting: a targeter that cannot target.
package atg.targeting;

import atg.core.exception.ContainerException;

/**
 * Thrown when a targeter cannot find its targets.
 */
public class TargetingException extends ContainerException {
  public TargetingException(String pStr) {
    super(pStr);
  }

  public TargetingException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
