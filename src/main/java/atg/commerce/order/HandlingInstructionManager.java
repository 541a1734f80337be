package atg.commerce.order;

import atg.nucleus.GenericService;

/**
 * Manages the handling instructions of orders; the purchase process configuration holds it.
 */
public class HandlingInstructionManager extends GenericService {
}
