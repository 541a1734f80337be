package atg.commerce.profile;

import atg.nucleus.GenericService;

/**
 * The names of the profile properties that commerce reads; the purchase process configuration holds it.
 */
public class CommercePropertyManager extends GenericService {
}
