package atg.commerce.pricing;

import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Map;

/**
 * A step that an engine runs on the pricing context before it evaluates the promotions.
 */
public interface PromotionProcessingComponent {
  /**
   * Runs the step.
   * @param pPricingModels the promotions about to be evaluated
   * @param pPricingContext the order, items, price quotes and shopper being priced
   * @param pExtraParameters the parameters shared by the steps of the pricing
   */
  public void invoke(Collection<RepositoryItem> pPricingModels, PricingContext pPricingContext,
                     Map pExtraParameters)
    throws PricingException;
}
