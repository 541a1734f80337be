// Stand-in for the server platform's base checked exception that can wrap a source exception.
package atg.core.exception;

/**
 * A checked exception that may carry a message and a wrapped source exception.
 */
public class ContainerException extends Exception {
  public ContainerException() {
  }

  public ContainerException(String pStr) {
    super(pStr);
  }

  public ContainerException(Throwable pSourceException) {
    super(pSourceException);
  }

  public ContainerException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }

  /**
   * Returns the wrapped source exception, or null.
   */
  public Throwable getSourceException() {
    return getCause();
  }
}
