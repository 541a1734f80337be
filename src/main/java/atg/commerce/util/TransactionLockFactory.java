package atg.commerce.util;

import atg.nucleus.GenericService;

/**
 * Makes the locks held around a purchase transaction; the purchase process configuration holds it.
 */
public class TransactionLockFactory extends GenericService {
}
