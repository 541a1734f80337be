// Stand-in for the server platform's markers: the error of a marker operation.
package atg.markers;

/**
 * Thrown when markers cannot be read or changed.
 */
public class MarkerException extends Exception {
  /** Makes the exception with its message. */
  public MarkerException(String pMessage) {
    super(pMessage);
  }
}
