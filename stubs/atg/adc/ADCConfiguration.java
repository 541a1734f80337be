// Stand-in for the server platform's data collection configuration base.
package atg.adc;

import atg.nucleus.GenericService;

/**
 * The configuration of data collection.
 */
public class ADCConfiguration extends GenericService {
}
