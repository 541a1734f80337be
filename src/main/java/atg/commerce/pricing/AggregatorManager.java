package atg.commerce.pricing;

/**
 * The component that runs the aggregators of pricing rules by name. The pricing editors only
 * hold it as a property.
 */
public class AggregatorManager
{
}
