package atg.commerce.pricing;

/**
 * The price of a shipping group's shipping.
 */
public class ShippingPriceInfo extends AmountInfo {
}
