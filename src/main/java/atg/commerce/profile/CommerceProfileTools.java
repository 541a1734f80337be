package atg.commerce.profile;

import atg.nucleus.GenericService;

/**
 * The tools over the profiles of shoppers; the purchase process configuration holds it.
 */
public class CommerceProfileTools extends GenericService {
}
