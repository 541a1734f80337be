/*
 * String names for reading and writing pricing model descriptions: element and attribute names,
 * operator names and Java type names. Classes such as DescriptionBaseService implement this
 * interface so they can use these names unqualified.
 */
package atg.ui.commerce.pricing;

public interface PMDLConstants
{
  /**
   * Interface fields are implicitly public, static and final, so none of these values can be
   * reassigned at run time.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PMDLConstants.java#1 $$Change: 683854 $";

  // Elements:
  public static String ADJUSTER = "adjuster";
  public static String AGGREGATOR = "aggregator";
  public static String ALL = "all";
  /**
   * AND, OR and NOT are the three names that DescriptionBaseService.isBooleanOperator accepts as
   * boolean operators.
   */
  public static String AND = "and";
  public static String ANDED_UNION = "anded-union";
  public static String UNION = "union";
  public static String ATTRIBUTE = "attribute";
  public static String CALCULATOR_TYPE = "calculator-type";
  public static String COLLECTION_NAME = "collection-name";
  public static String COMPARATOR = "comparator";
  public static String COMPARISON = "comparison";
  public static String CONSTANT = "constant";
  public static String DATA_TYPE = "data-type";
  public static String DISCOUNT_STRUCTURE = "discount-structure";
  public static String DISCOUNT_DETAIL = "discount-detail";
  public static String DISCOUNT_TYPE = "discount-type";
  public static String ELEMENT_NAME = "element-name";
  public static String EQUALS = "equals";
  public static String EVERY = "every";
  public static String INCLUDES = "includes";
  public static String ITERATOR = "iterator";
  public static String ITEMS = "items";
  /**
   * Fully qualified Java type names, kept as plain strings.
   */
  public static String JAVA_UTIL_COLLECTION = "java.util.Collection";
  public static String JAVA_BOOLEAN = "java.lang.Boolean";
  /**
   * Read as an attribute, not an element: isBooleanOperator takes an operator element's name
   * attribute, so an operator element named or counts as OR.
   */
  public static String NAME = "name";
  public static String NEXT = "next";
  public static String NOT = "not";
  public static String NUMBER = "number";
  public static String OPERATION = "operation";
  /**
   * Matched against an element's node name; the equals checks are case sensitive.
   */
  public static String OPERATOR = "operator";
  public static String OR = "or";
  public static String PRICING_MODEL = "pricing-model";
  public static String PRODUCT = "product";
  public static String QUALIFIER = "qualifier";
  public static String QUANTIFIER = "quantifier";
  public static String SORT_BY = "sort-by";
  public static String SORT_ORDER = "sort-order";
  public static String STRING_VALUE = "string-value";
  public static String SUBEXPRESSION = "subexpression";
  public static String TARGET = "target";
  public static String UP_TO_AND_INCLUDING = "up-to-and-including";
  public static String VALUE = "value";
  public static String TRUE = "true";
}
