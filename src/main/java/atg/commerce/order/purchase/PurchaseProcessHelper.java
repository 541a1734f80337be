package atg.commerce.order.purchase;

import atg.nucleus.GenericService;

/**
 * Helps the purchase process's form handlers; the purchase process configuration holds it.
 */
public class PurchaseProcessHelper extends GenericService {
}
