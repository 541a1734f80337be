// Stand-in for the server platform's logging support: a bean with a component's logging switches.
package atg.nucleus.logging;

import atg.nucleus.GenericService;

/**
 * Gives a bean the logging switches and console logging of a component.
 */
public class LoggingSupport extends GenericService {
}
