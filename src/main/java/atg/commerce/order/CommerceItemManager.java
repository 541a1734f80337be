package atg.commerce.order;

import atg.nucleus.GenericService;

/**
 * Manages the commerce items of orders; the purchase process configuration holds it.
 */
public class CommerceItemManager extends GenericService {
}
