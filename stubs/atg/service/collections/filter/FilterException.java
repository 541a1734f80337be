// Stand-in for the server platform's collection filters: a failed filtering.
package atg.service.collections.filter;

import atg.core.exception.ContainerException;

/**
 * Thrown when a collection cannot be filtered.
 */
public class FilterException extends ContainerException {
  public FilterException(Throwable pSourceException) {
    super(pSourceException);
  }
}
