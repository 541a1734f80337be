package atg.commerce.order;

import java.util.List;

/**
 * A container of the cost centers of an order.
 */
public interface CostCenterContainer {
  /**
   * Returns the cost centers, in the order they were added.
   */
  public List getCostCenters();

  /**
   * Adds a cost center.
   */
  public void addCostCenter(CostCenter pCostCenter)
    throws DuplicateCostCenterException, InvalidParameterException;
}
