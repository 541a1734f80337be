package atg.ui.commerce.pricing;

import atg.servlet.ServletUtil;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.dom.DOMUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a PMDL pricing model description into an expression of the pricing grammar: the
 * qualifier, the target and the offer of the model, and the conditions they hold, choosing in
 * each choice of the expression the alternative that the description names.
 */
public class DescriptionParser extends DescriptionBaseService
{
  /** The grammar attribute holding the PMDL name or data type that a construct stands for. */
  static final String KEY = "key";

  /** The grammar attribute holding the path prefix of the properties a construct offers. */
  static final String PREFIX = "prefix";

  /** Suffix of the term construct of a kind of condition. */
  static final String _TERM = "-term";

  //-------------------------------------
  /**
   * Fills the expression of a pricing model construct from a pricing model document.
   * @throws DescriptionParserException when the document holds what the grammar cannot show
   */
  public static void parseDescription(Expression pExpression, Document pDocument)
    throws DescriptionParserException
  {
    new DescriptionParser().parsePricingModel(pExpression, pDocument.getDocumentElement());
  }

  /**
   * Fills the expression of a pricing model construct from the pricing-model element: its
   * qualifier and, where the construct has them, its target and discount detail.
   */
  void parsePricingModel(Expression pExpression, Element pModel)
    throws DescriptionParserException
  {
    if (!PRICING_MODEL.equals(pModel.getNodeName()))
      throw new DescriptionElementNotFoundException(MessageFormat.format(PRICING_DESCRIPTION_PARSING_ERROR, PRICING_MODEL));
    Element condition = getFirstChild(getChild(pModel, QUALIFIER));
    ChoiceExpression qualifier = (ChoiceExpression) pExpression.getSubExpression(QUALIFIER);
    if (isAlwaysTrue(condition))
      choose(qualifier, QUALIFIER_ALWAYS, QUALIFIER_PARSE_ERROR);
    else
      parseQualifierConditionExpression
        ((ChoiceExpression) choose(qualifier, QUALIFIER_WHEN, QUALIFIER_PARSE_ERROR).getSubExpression(QUALIFIER_COND_EXP),
         condition);

    ChoiceExpression target = (ChoiceExpression) pExpression.getSubExpression(TARGET);
    if (target != null)
      parseTarget(target, getChild(getChild(pModel, TARGET), ITERATOR));

    Expression detail = pExpression.getSubExpression(DISCOUNT_DETAIL);
    if (detail != null)
      parseOffer(detail, getChild(pModel, OFFER_ELEM));
  }

  //-------------------------------------
  /**
   * Fills a qualifier condition expression from a condition element.
   */
  public void parseQualifierConditionExpression(ChoiceExpression pExpression, Element pCondition)
    throws DescriptionParserException
  {
    parseCondition(QUALIFIER_COND, pExpression, pCondition);
  }

  //-------------------------------------
  /**
   * Fills an item condition expression from a condition element.
   */
  public void parseItemConditionExpression(ChoiceExpression pExpression, Element pCondition)
    throws DescriptionParserException
  {
    parseCondition(ITEM_COND, pExpression, pCondition);
  }

  /** Target: every item, with or without a condition on the item. */
  void parseTarget(ChoiceExpression pTarget, Element pIterator) throws DescriptionParserException {
    if (!EVERY.equals(pIterator.getAttribute(NAME)))
      throw new DescriptionParserException(MessageFormat.format(TARGET_PARSE_ERROR, pIterator.getAttribute(NAME)));
    for (Element child : DOMUtils.getChildElements(pIterator))
      if (!child.getNodeName().equals(COLLECTION_NAME) && !child.getNodeName().equals(ELEMENT_NAME)) {
        Expression condition = choose(pTarget, TARGET_CONDITION, TARGET_PARSE_ERROR);
        parseItemConditionExpression((ChoiceExpression) condition.getSubExpression(ITEM_COND + _EXPR), child);
        return;
      }
    choose(pTarget, TARGET_ALL, TARGET_PARSE_ERROR);
  }

  /** Offer: its one discount structure, of the standard calculator, gives the discount type and adjuster. */
  void parseOffer(Expression pDetail, Element pOffer) throws DescriptionParserException {
    List<Element> structures = new ArrayList<Element>();
    for (Element child : DOMUtils.getChildElements(pOffer))
      if (child.getNodeName().equals(DISCOUNT_STRUCTURE_ELEM))
        structures.add(child);
    if (structures.size() != 1)
      throw new DescriptionParserException(MessageFormat.format(MULTIPLE_DISCOUNT_STRUCTURES_ERROR, structures.size()));
    String calculator = structures.get(0).getAttribute(CALCULATOR_TYPE_ATTR);
    if (!DescriptionBuilder.STANDARD_CALCULATOR.equals(calculator))
      throw new DescriptionParserException(MessageFormat.format(UNKNOWN_CALCULATOR_TYPE_ERROR, calculator));
    choose((ChoiceExpression) pDetail.getSubExpression(DISCOUNT_TYPE), structures.get(0).getAttribute(DISCOUNT_TYPE_ATTR),
           UNKNOWN_CONSTANT_STRING_VALUE_ERROR);
    setLiteral(pDetail.getSubExpression(ADJUSTER), structures.get(0).getAttribute(ADJUSTER_ATTR));
  }

  /** A condition: a term, or terms joined by and or or. */
  void parseCondition(String pKind, ChoiceExpression pExpression, Element pCondition)
    throws DescriptionParserException
  {
    String operator = getOperatorName(pCondition);
    if (isBooleanOperator(pCondition) && !NOT.equals(operator))
      parseContinuation(pKind, pExpression, operator, DOMUtils.getChildElements(pCondition));
    else
      parseTerm(pKind, (ChoiceExpression) choose(pExpression, pKind + _TERM, QUALIFIER_PARSE_ERROR), pCondition);
  }

  /** The first operand as a term, joined by the operator to the rest of the operands. */
  void parseContinuation(String pKind, ChoiceExpression pExpression, String pOperator, List<Element> pOperands)
    throws DescriptionParserException
  {
    if (pOperands.size() < 2)
      throw new DescriptionParserException(MessageFormat.format(QUALIFIER_PARSE_ERROR, pOperator));
    Expression continuation = choose(pExpression, pKind + _TERM_AND_CONTINUATION, QUALIFIER_PARSE_ERROR);
    parseTerm(pKind, (ChoiceExpression) continuation.getSubExpression(pKind + _TERM), pOperands.get(0));
    choose((ChoiceExpression) continuation.getSubExpression(BOOLEAN_OPERATOR), pOperator, QUALIFIER_PARSE_ERROR);
    ChoiceExpression rest = (ChoiceExpression) continuation.getSubExpression(pKind + _EXPR);
    if (pOperands.size() == 2)
      parseCondition(pKind, rest, pOperands.get(1));
    else
      parseContinuation(pKind, rest, pOperator, pOperands.subList(1, pOperands.size()));
  }

  /** A term: a negated or parenthesized condition, or a comparison. */
  void parseTerm(String pKind, ChoiceExpression pTerm, Element pCondition) throws DescriptionParserException {
    if (NOT.equals(getOperatorName(pCondition)))
      parseCondition(pKind, (ChoiceExpression) choose(pTerm, pKind + _NEGATED_EXPR, QUALIFIER_PARSE_ERROR)
                     .getSubExpression(pKind + _EXPR), getFirstChild(pCondition));
    else if (isBooleanOperator(pCondition))
      parseCondition(pKind, (ChoiceExpression) choose(pTerm, pKind + _PARENTHESIZED_EXPR, QUALIFIER_PARSE_ERROR)
                     .getSubExpression(pKind + _EXPR), pCondition);
    else
      parseComparison(choose(pTerm, pCondition.getNodeName(), QUALIFIER_PARSE_ERROR), pCondition);
  }

  /** A comparator of a property with a constant. */
  void parseComparison(Expression pComparison, Element pComparator) throws DescriptionParserException {
    choose((ChoiceExpression) pComparison.getSubExpression(BINARY_COMPARISON_OP), pComparator.getAttribute(NAME),
           QUALIFIER_PARSE_ERROR);
    String path = getChild(pComparator, VALUE).getTextContent().trim();
    ChoiceExpression property = (ChoiceExpression) pComparison.getSubExpressions().get(0);
    List<Construct> parts = property.getConstruct().getParts();
    int chosen = -1;
    for (int i = 0; i < parts.size(); i++)
      if (path.startsWith(parts.get(i).getAttribute(PREFIX))
          && (chosen < 0 || parts.get(i).getAttribute(PREFIX).length() > parts.get(chosen).getAttribute(PREFIX).length()))
        chosen = i;
    if (chosen < 0)
      throw new DescriptionParserException(MessageFormat.format(UNKNOWN_PROPERTIES_PARSER_ERROR, path));
    property.setChoiceIndex(chosen);
    property.getChosenExpression().setValue(path.substring(parts.get(chosen).getAttribute(PREFIX).length()));

    Element constant = getChild(pComparator, CONSTANT);
    String type = getChild(constant, DATA_TYPE).getTextContent().trim();
    Expression literal = choose((ChoiceExpression) pComparison.getSubExpression(COMPARISON_RHS), type,
                                UNKNOWN_CONSTANT_STRING_VALUE_ERROR);
    if (JAVA_UTIL_COLLECTION.equals(type)) {
      List<String> items = new ArrayList<String>();
      for (Element value : DOMUtils.getChildElements(constant))
        if (value.getNodeName().equals(STRING_VALUE))
          items.add(ListSupportUtils.addEscapeChars(value.getTextContent()));
      literal.setValue(String.join(ListSupportUtils.delimiter + " ", items));
    }
    else
      setLiteral(literal, getChild(constant, STRING_VALUE).getTextContent());
  }

  /** Sets a literal from its PMDL text; a number is shown in the user's locale. */
  void setLiteral(Expression pLiteral, String pText) throws DescriptionParserException {
    String type = pLiteral.getConstruct().getAttribute(KEY);
    try {
      if (Number.class.isAssignableFrom(Class.forName(type))) {
        NumberFormat format = NumberFormat.getNumberInstance(ServletUtil.getUserLocale());
        format.setMaximumFractionDigits(340);
        pText = format.format(new BigDecimal(pText.trim()));
      }
    }
    catch (ClassNotFoundException e) {
      throw new DescriptionParserException(MessageFormat.format(MISSING_CLASS_PARSE_ERROR, type));
    }
    catch (NumberFormatException e) {
      throw new DescriptionParserException(MessageFormat.format(ILLEGAL_VALUE_PARSE_ERROR, pText));
    }
    pLiteral.setValue(pText);
  }

  /**
   * Chooses the alternative of the choice whose name or key is the given one.
   * @return the expression of the alternative
   * @throws DescriptionParserException with the message naming the key when there is none
   */
  Expression choose(ChoiceExpression pChoice, String pKey, String pMessage) throws DescriptionParserException {
    List<Construct> parts = pChoice.getConstruct().getParts();
    for (int i = 0; i < parts.size(); i++)
      if (pKey.equals(parts.get(i).getName()) || pKey.equals(parts.get(i).getAttribute(KEY))) {
        pChoice.setChoiceIndex(i);
        return pChoice.getChosenExpression();
      }
    throw new DescriptionParserException(MessageFormat.format(pMessage, pKey));
  }

  /** True for the constant true of an unconditional qualifier. */
  boolean isAlwaysTrue(Element pElement) throws DescriptionParserException {
    return pElement.getNodeName().equals(CONSTANT)
      && JAVA_BOOLEAN.equals(getChild(pElement, DATA_TYPE).getTextContent().trim())
      && TRUE.equals(getChild(pElement, STRING_VALUE).getTextContent().trim());
  }

  /** The name of a boolean operator element: the name attribute of a generic operator. */
  String getOperatorName(Element pElement) {
    return pElement.getNodeName().equals(OPERATOR) ? pElement.getAttribute(NAME) : pElement.getNodeName();
  }

  /** The child element of the name, which must be there. */
  Element getChild(Element pElement, String pName) throws DescriptionElementNotFoundException {
    Element child = DOMUtils.getChildElement(pElement, pName);
    if (child == null)
      throw new DescriptionElementNotFoundException(MessageFormat.format(PRICING_DESCRIPTION_PARSING_ERROR, pName));
    return child;
  }

  /** The first child element, which must be there. */
  Element getFirstChild(Element pElement) throws DescriptionElementNotFoundException {
    Element child = DOMUtils.getFirstChildElement(pElement);
    if (child == null)
      throw new DescriptionElementNotFoundException(MessageFormat.format(PRICING_DESCRIPTION_PARSING_ERROR, pElement.getNodeName()));
    return child;
  }
}
