package atg.commerce.search.refinement.admin;

/**
 * The refinement configuration of an item of a custom catalog.
 */
public class CustomRefinementConfiguration extends CommerceRefinementConfiguration {
}
