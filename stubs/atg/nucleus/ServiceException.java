// Stand-in for the server platform's exception of a component that fails to start or stop.
package atg.nucleus;

import atg.core.exception.ContainerException;

/**
 * Thrown when a component cannot start or stop.
 */
public class ServiceException extends ContainerException {
  public ServiceException(String pStr) {
    super(pStr);
  }

  public ServiceException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }

  public ServiceException(Throwable pSourceException) {
    super(pSourceException);
  }
}
