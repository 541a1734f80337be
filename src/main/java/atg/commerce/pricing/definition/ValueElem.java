package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.Map;

/**
 * A value of a promotion's rule: a bound object or one of its properties, by path, as in
 * "order.priceInfo.amount".
 */
public class ValueElem extends CompoundPricingModelExpression {

  private String mPath;

  /** Makes the value of the path. */
  public ValueElem(String pPath) {
    mPath = pPath;
  }

  /** Returns the value at the path in the bindings. */
  @Override
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
    throws PricingException
  {
    return resolvePropertyValue(pNameResolver, pApplicationLogging, pObjectBindings, mPath);
  }

  public String toString() {
    return "value " + mPath;
  }
}
