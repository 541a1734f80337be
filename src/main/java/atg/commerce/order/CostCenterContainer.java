package atg.commerce.order;

/**
 * A container of the cost centers of an order.
 */
public interface CostCenterContainer {
}
