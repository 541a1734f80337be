// Stand-in for the server platform's data collection: a failure to read collected data.
package atg.adc;

import atg.core.exception.ContainerException;

/**
 * Thrown when collected data cannot be read.
 */
public class ADCException extends ContainerException {
  public ADCException(String pStr) {
    super(pStr);
  }
}
