package atg.commerce.claimable;

import atg.nucleus.GenericService;

/**
 * Manages claimable items such as gift certificates and coupons; the purchase process configuration holds it.
 */
public class ClaimableManager extends GenericService {
}
