package atg.commerce.search.refinement.admin;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Makes refinement configurations from the refine config items of the catalog. The engine knows
 * a refine config by its item's repository id.
 */
public class CommerceRefinementConfigurationPropertyManager {

  /**
   * Makes an empty refinement configuration.
   * @return the configuration
   */
  public CommerceRefinementConfiguration createNewCommerceRefinementConfiguration() {
    return new CommerceRefinementConfiguration();
  }

  /**
   * Fills a refinement configuration from its refine config item.
   * @param pItem the refine config item
   * @param pConfig the configuration to fill
   * @throws RepositoryException if the item cannot be read
   */
  public void populateCommerceRefinementConfiguration(RepositoryItem pItem, CommerceRefinementConfiguration pConfig)
    throws RepositoryException
  {
    pConfig.setRefineConfigName(pItem.getRepositoryId());
  }
}
