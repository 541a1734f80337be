package atg.commerce.order;

/**
 * The order manager that the purchase process configuration uses.
 */
public class SimpleOrderManager extends OrderManager {
}
