package atg.commerce.pricing;

/**
 * The price of an order.
 */
public class OrderPriceInfo extends AmountInfo {
}
