package atg.commerce.order;

import atg.nucleus.GenericService;

/**
 * Manages the shipping groups of orders; the purchase process configuration holds it.
 */
public class ShippingGroupManager extends GenericService {
}
