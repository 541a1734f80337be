// Stand-in for the server platform's repository API: a failed repository operation.
package atg.repository;

import atg.core.exception.ContainerException;

/**
 * Thrown when a repository operation fails.
 */
public class RepositoryException extends ContainerException {
  public RepositoryException() {
  }

  public RepositoryException(String pStr) {
    super(pStr);
  }

  public RepositoryException(Throwable pSourceException) {
    super(pSourceException);
  }

  public RepositoryException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
