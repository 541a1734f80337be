package atg.commerce.pricing.definition;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * An expression of a promotion's rule: an element with attributes and subexpressions, evaluated
 * against object bindings (the order, the profile, the items and the elements bound by the
 * enclosing quantifiers).
 */
public abstract class CompoundPricingModelExpression {

  //-------------------------------------
  // property: subElements
  private CompoundPricingModelExpression[] mSubElements = new CompoundPricingModelExpression[0];

  /** Returns the subexpressions, in rule order. */
  public CompoundPricingModelExpression[] getSubElements() {
    return mSubElements;
  }

  /** Sets the subexpressions, in rule order. */
  public void setSubElements(CompoundPricingModelExpression[] pSubElements) {
    mSubElements = pSubElements;
  }

  //-------------------------------------
  // property: attributeMap
  private Map<String, Object> mAttributes = new HashMap<String, Object>();

  /** Returns a copy of the element's attributes, which the caller may change. */
  public Map getAttributeMap() {
    return new HashMap<String, Object>(mAttributes);
  }

  /** Sets an attribute of the element. */
  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }

  /**
   * Evaluates the expression.
   * @param pNameResolver resolves component paths in values, or null
   * @param pApplicationLogging the log of the evaluation
   * @param pObjectBindings the objects that the expression's names stand for
   * @return the value of the expression
   * @exception PricingException if the expression cannot be evaluated
   */
  public abstract Object evaluate(NameResolver pNameResolver,
                                  ApplicationLogging pApplicationLogging,
                                  Map pObjectBindings)
    throws PricingException;

  /**
   * Returns the value of a path: a bound name (or, from "/", a component path) followed by
   * property names, as in "order.priceInfo.amount". A null on the way gives null.
   * @exception PricingException if a property does not exist
   */
  public Object resolvePropertyValue(NameResolver pNameResolver,
                                     ApplicationLogging pApplicationLogging,
                                     Map pObjectBindings,
                                     String pPath)
    throws PricingException
  {
    String[] names = pPath.split("\\.");
    Object value = (names[0].startsWith("/") && pNameResolver != null) ?
      pNameResolver.resolveName(names[0]) : pObjectBindings.get(names[0]);
    try {
      for (int i = 1; i < names.length && value != null; i++)
        value = DynamicBeans.getPropertyValue(value, names[i]);
    }
    catch (PropertyNotFoundException exc) {
      throw new PricingException(MessageFormat.format(Constants.BAD_PROPERTY_PATH, pPath), exc);
    }
    if (pApplicationLogging.isLoggingDebug())
      pApplicationLogging.logDebug(pPath + " = " + value);
    return value;
  }

  /** Returns the kind of element and its attributes. */
  public String toString() {
    return getClass().getSimpleName() + mAttributes;
  }
}
