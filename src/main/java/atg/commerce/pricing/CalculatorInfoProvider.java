package atg.commerce.pricing;

/**
 * A calculator that describes the discounts it applies, for the promotion editors.
 */
public interface CalculatorInfoProvider {
  /** Returns the description of the calculator's discounts. */
  public CalculatorInfo getCalculatorInfo();
}
