package atg.commerce.search.refinement.admin;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Makes refinement configurations from the refine config items of a custom catalog.
 */
public class CustomRefinementConfigurationPropertyManager extends CommerceRefinementConfigurationPropertyManager {

  /**
   * Makes an empty refinement configuration.
   * @return the configuration
   */
  public CustomRefinementConfiguration createNewCustomRefinementConfiguration() {
    return new CustomRefinementConfiguration();
  }

  /**
   * Fills a refinement configuration from its refine config item.
   * @param pItem the refine config item
   * @param pConfig the configuration to fill
   * @throws RepositoryException if the item cannot be read
   */
  public void populateCustomRefinementConfiguration(RepositoryItem pItem, CustomRefinementConfiguration pConfig)
    throws RepositoryException
  {
    populateCommerceRefinementConfiguration(pItem, pConfig);
  }
}
