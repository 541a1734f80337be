package atg.commerce.gifts;

import atg.nucleus.GenericService;

/**
 * Manages the gift lists of shoppers; the purchase process configuration holds it.
 */
public class GiftlistManager extends GenericService {
}
