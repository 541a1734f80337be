package atg.commerce.order;

import atg.nucleus.GenericService;

/**
 * Manages the payment groups of orders; the purchase process configuration holds it.
 */
public class PaymentGroupManager extends GenericService {
}
