package atg.ui.commerce.pricing;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;

import java.text.MessageFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes an expression of the pricing grammar as a PMDL pricing model description: the
 * qualifier, the target and the offer of the model, and the conditions they hold. Terms joined by
 * one operator become one element of that operator.
 */
public class DescriptionBuilder extends DescriptionBaseService
{
  /** The calculator type of the discount structures the editors write. */
  static final String STANDARD_CALCULATOR = "standard";

  //-------------------------------------
  /**
   * Builds the pricing model description of the expression of a pricing model construct as the
   * document's root.
   * @throws DescriptionBuilderException when a value of the expression is not valid
   */
  public static void buildDescription(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    Element model = pDocument.createElement(PRICING_MODEL);
    pDocument.appendChild(model);
    new DescriptionBuilder().buildPricingModel(pExpression, model);
  }

  //-------------------------------------
  /**
   * Builds a qualifier element holding the qualifier condition expression as the document's root.
   */
  public static void buildQualifierCondition(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    Element qualifier = pDocument.createElement(QUALIFIER);
    pDocument.appendChild(qualifier);
    new DescriptionBuilder().appendCondition(qualifier, QUALIFIER_COND, pExpression);
  }

  //-------------------------------------
  /**
   * Builds an item element holding the item condition expression as the document's root.
   */
  public static void buildItemCondition(Expression pExpression, Document pDocument)
    throws DescriptionBuilderException
  {
    Element item = pDocument.createElement(ITEM);
    pDocument.appendChild(item);
    new DescriptionBuilder().appendCondition(item, ITEM_COND, pExpression);
  }

  /** Fills the pricing-model element: qualifier, then target and offer where the construct has them. */
  void buildPricingModel(Expression pExpression, Element pModel) throws DescriptionBuilderException {
    Element qualifier = append(pModel, QUALIFIER);
    Expression when = ((ChoiceExpression) pExpression.getSubExpression(QUALIFIER)).getChosenExpression();
    if (QUALIFIER_ALWAYS.equals(when.getConstruct().getName())) {
      Element constant = append(qualifier, CONSTANT);
      append(constant, DATA_TYPE).setTextContent(JAVA_BOOLEAN);
      append(constant, STRING_VALUE).setTextContent(TRUE);
    }
    else
      appendCondition(qualifier, QUALIFIER_COND, when.getSubExpression(QUALIFIER_COND_EXP));

    Expression target = pExpression.getSubExpression(TARGET);
    if (target != null) {
      Element iterator = append(append(pModel, TARGET), ITERATOR);
      iterator.setAttribute(NAME, EVERY);
      append(iterator, COLLECTION_NAME).setTextContent(ITEMS_COLLECTION_NAME);
      append(iterator, ELEMENT_NAME).setTextContent(ITEM);
      Expression condition = ((ChoiceExpression) target).getChosenExpression();
      if (TARGET_CONDITION.equals(condition.getConstruct().getName()))
        appendCondition(iterator, ITEM_COND, condition.getSubExpression(ITEM_COND + _EXPR));
    }

    Expression detail = pExpression.getSubExpression(DISCOUNT_DETAIL);
    if (detail != null) {
      Element structure = append(append(pModel, OFFER_ELEM), DISCOUNT_STRUCTURE_ELEM);
      structure.setAttribute(CALCULATOR_TYPE_ATTR, STANDARD_CALCULATOR);
      structure.setAttribute(DISCOUNT_TYPE_ATTR, getKey(detail.getSubExpression(DISCOUNT_TYPE)));
      structure.setAttribute(ADJUSTER_ATTR, getLiteral(detail.getSubExpression(ADJUSTER)));
    }
  }

  /** Appends a condition: a term, or one element of an operator holding the terms it joins. */
  void appendCondition(Element pParent, String pKind, Expression pCondition)
    throws DescriptionBuilderException
  {
    Expression link = ((ChoiceExpression) pCondition).getChosenExpression();
    if (!(pKind + _TERM_AND_CONTINUATION).equals(link.getConstruct().getName())) {
      appendTerm(pParent, pKind, link);
      return;
    }
    String operator = getKey(link.getSubExpression(BOOLEAN_OPERATOR));
    Element joined = append(pParent, operator);
    while (true) {
      appendTerm(joined, pKind, link.getSubExpression(pKind + DescriptionParser._TERM));
      Expression rest = link.getSubExpression(pKind + _EXPR);
      Expression next = ((ChoiceExpression) rest).getChosenExpression();
      if (!(pKind + _TERM_AND_CONTINUATION).equals(next.getConstruct().getName())
          || !operator.equals(getKey(next.getSubExpression(BOOLEAN_OPERATOR)))) {
        appendCondition(joined, pKind, rest);
        return;
      }
      link = next;
    }
  }

  /** Appends a term: a negated condition, a parenthesized condition or a comparison. */
  void appendTerm(Element pParent, String pKind, Expression pTerm) throws DescriptionBuilderException {
    Expression term = ((ChoiceExpression) pTerm).getChosenExpression();
    String name = term.getConstruct().getName();
    if ((pKind + _NEGATED_EXPR).equals(name))
      appendCondition(append(pParent, NOT), pKind, term.getSubExpression(pKind + _EXPR));
    else if ((pKind + _PARENTHESIZED_EXPR).equals(name))
      appendCondition(pParent, pKind, term.getSubExpression(pKind + _EXPR));
    else
      appendComparison(pParent, term);
  }

  /** Appends a comparator of a property with a constant. */
  void appendComparison(Element pParent, Expression pComparison) throws DescriptionBuilderException {
    Element comparator = append(pParent, COMPARATOR);
    comparator.setAttribute(NAME, getKey(pComparison.getSubExpression(BINARY_COMPARISON_OP)));
    Expression property = ((ChoiceExpression) pComparison.getSubExpressions().get(0)).getChosenExpression();
    if (property.getValue() == null || property.getValue().length() == 0)
      throw new DescriptionBuilderException(MessageFormat.format(DESCRIPTION_BUILDER_ERROR, property.getConstruct().getLabel()));
    append(comparator, VALUE).setTextContent(property.getConstruct().getAttribute(DescriptionParser.PREFIX) + property.getValue());

    Expression literal = ((ChoiceExpression) pComparison.getSubExpression(COMPARISON_RHS)).getChosenExpression();
    Element constant = append(comparator, CONSTANT);
    String type = literal.getConstruct().getAttribute(DescriptionParser.KEY);
    append(constant, DATA_TYPE).setTextContent(type);
    if (JAVA_UTIL_COLLECTION.equals(type))
      for (String item : ListSupportUtils.delimitedListToStringArray(literal.getValue()))
        append(constant, STRING_VALUE).setTextContent(item);
    else
      append(constant, STRING_VALUE).setTextContent(getLiteral(literal));
  }

  /** The PMDL text of a literal: a number typed in the user's locale is checked and written plainly. */
  String getLiteral(Expression pLiteral) throws DescriptionBuilderException {
    String type = pLiteral.getConstruct().getAttribute(DescriptionParser.KEY);
    try {
      Class<?> valueType = Class.forName(type);
      if (Number.class.isAssignableFrom(valueType))
        return String.valueOf(NumberUtils.parseValue(pLiteral.getValue(), valueType));
    }
    catch (ClassNotFoundException e) {
      throw new DescriptionBuilderException(MessageFormat.format(MISSING_CLASS_PARSE_ERROR, type), e);
    }
    catch (NumberFormatException e) {
      throw new DescriptionBuilderException(e.getMessage(), e);
    }
    return pLiteral.getValue();
  }

  /** The key of the chosen alternative of a choice. */
  String getKey(Expression pChoice) {
    return ((ChoiceExpression) pChoice).getChosenExpression().getConstruct().getAttribute(DescriptionParser.KEY);
  }

  /** Appends a new element of the name to the parent and returns it. */
  Element append(Element pParent, String pName) {
    return (Element) pParent.appendChild(pParent.getOwnerDocument().createElement(pName));
  }
}
