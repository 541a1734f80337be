package atg.commerce.util;

import atg.nucleus.GenericService;

/**
 * Watches for a form submitted twice; the purchase process configuration holds it.
 */
public class RepeatingRequestMonitor extends GenericService {
}
