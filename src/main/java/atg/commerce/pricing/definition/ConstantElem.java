package atg.commerce.pricing.definition;

import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.Map;

/**
 * A constant of a promotion's rule.
 */
public class ConstantElem extends CompoundPricingModelExpression {

  private Object mValue;

  /** Makes the constant of the value. */
  public ConstantElem(Object pValue) {
    mValue = pValue;
  }

  /** Returns the constant. */
  @Override
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings) {
    return mValue;
  }

  public String toString() {
    return "constant " + mValue;
  }
}
