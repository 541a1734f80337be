package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A comparison of the values of its two subexpressions: numbers by value, other values that
 * can be ordered by their order, and any values for equality or, with "isoneof", for equality
 * with an element of the second, a collection.
 */
public class ComparatorElem extends CompoundPricingModelExpression {

  /** The operators, in the order of their tests below. */
  static final List<String> OPERATORS = Arrays.asList("equals", "not-equals", "less-than",
    "less-than-or-equals", "greater-than", "greater-than-or-equals", "isoneof");

  private int mOperator;

  /**
   * Makes the comparison of the operator.
   * @exception PricingException if the rule language has no such operator
   */
  public ComparatorElem(String pOperator) throws PricingException {
    mOperator = OPERATORS.indexOf(pOperator);
    if (mOperator < 0)
      throw new PricingException(MessageFormat.format(Constants.UNKNOWN_OPERATOR, pOperator));
  }

  /** Returns Boolean.TRUE when the values of the two subexpressions compare as the operator says. */
  @Override
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
    throws PricingException
  {
    Object left = getSubElements()[0].evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
    Object right = getSubElements()[1].evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
    if (mOperator == 6)
      return Boolean.valueOf(right instanceof Collection && ((Collection<?>) right).stream().anyMatch(value -> equal(left, value)));
    if (mOperator < 2)
      return Boolean.valueOf(equal(left, right) == (mOperator == 0));
    if (left == null || right == null)
      return Boolean.FALSE;
    int order = (left instanceof Number && right instanceof Number) ?
      Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue()) :
      ((Comparable) left).compareTo(right);
    boolean holds = mOperator == 2 ? order < 0 : mOperator == 3 ? order <= 0 : mOperator == 4 ? order > 0 : order >= 0;
    return Boolean.valueOf(holds);
  }

  private static boolean equal(Object pLeft, Object pRight) {
    if (pLeft instanceof Number && pRight instanceof Number)
      return ((Number) pLeft).doubleValue() == ((Number) pRight).doubleValue();
    return Objects.equals(pLeft, pRight);
  }

  public String toString() {
    return "comparator " + OPERATORS.get(mOperator);
  }
}
