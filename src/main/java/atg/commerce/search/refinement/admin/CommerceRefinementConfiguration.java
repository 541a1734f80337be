package atg.commerce.search.refinement.admin;

import atg.repository.search.refinement.admin.RefinementConfiguration;

/**
 * The refinement configuration of a catalog item (catalog or category).
 */
public class CommerceRefinementConfiguration extends RefinementConfiguration {
}
