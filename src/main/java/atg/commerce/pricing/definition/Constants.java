package atg.commerce.pricing.definition;

import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * The messages of the rule elements and of the rule parser, from the package's bundle.
 */
public class Constants {

  /** The bundle of the rule messages. */
  static ResourceBundle sResources =
    ResourceBundle.getBundle("atg.commerce.pricing.definition.Resources", LangLicense.getLicensedDefault());

  /** An element got a child result of the wrong type: {0} element, {1} expected type. */
  public static final String BAD_CHILD_EVALUATION = sResources.getString("badChildEvaluation");

  /** A value needed by an element is missing: {0} the value, {1} what it is. */
  public static final String NULL_PROPERTY = sResources.getString("nullProperty");

  /** A rule is not well-formed XML: {0} the parser's message. */
  public static final String BAD_RULE_XML = sResources.getString("badRuleXml");

  /** A rule holds an element that the rule language does not have: {0} its name. */
  public static final String UNKNOWN_ELEMENT = sResources.getString("unknownElement");

  /** A rule element lacks something it needs: {0} the element, {1} what it lacks. */
  public static final String MISSING_PART = sResources.getString("missingPart");

  /** A comparison has an operator that the rule language does not have: {0} the operator. */
  public static final String UNKNOWN_OPERATOR = sResources.getString("unknownOperator");

  /** A value of a rule cannot be read: {0} its path. */
  public static final String BAD_PROPERTY_PATH = sResources.getString("badPropertyPath");
}
