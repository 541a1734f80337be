package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a promotion's rule, written in the pricing model description language as the pricing
 * editors write it, into its elements:
 * <pre>
 * &lt;pricing-model&gt;
 *   &lt;qualifier&gt; expression &lt;/qualifier&gt;
 *   &lt;target sort-by="quantity" sort-order="descending"&gt;
 *     &lt;iterator name="every"&gt;
 *       &lt;collection-name&gt;items&lt;/collection-name&gt;&lt;element-name&gt;item&lt;/element-name&gt;
 *       expression on "item"
 *     &lt;/iterator&gt;
 *   &lt;/target&gt;
 *   &lt;offer&gt;
 *     &lt;discount-structure calculator-type="..." discount-type="percentOff" adjuster="10"&gt;
 *       &lt;discount-detail giftType="sku" giftDetail="sku1" quantity="1" autoRemove="false"/&gt;
 *     &lt;/discount-structure&gt;
 *   &lt;/offer&gt;
 * &lt;/pricing-model&gt;
 * </pre>
 * The target, its sort, its iterator's expression and the offer are optional; the target's
 * iterator walks the items priced, and those for which its expression holds are the targets.
 * The expressions are and, anded-union, array, all (collection-name, element-name), at-least
 * (number, collection-name, element-name, an aggregator and an optional expression), aggregator
 * (name, operation and attributes), comparator (the operator in its name: equals, not-equals,
 * less-than, less-than-or-equals, greater-than, greater-than-or-equals or isoneof; and two
 * expressions), constant (a data-type, a java.lang class or java.util.Collection, and its
 * string-value: several make a list) and value (a path).
 */
public class PMDLParser {

  /**
   * Parses a rule.
   * @exception PricingException if the rule is not well-formed or not of the language
   */
  public PricingModelElem parse(InputSource pInputSource) throws PricingException {
    Element root;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setErrorHandler(new DefaultHandler());
      root = builder.parse(pInputSource).getDocumentElement();
    }
    catch (Exception exc) {
      throw new PricingException(MessageFormat.format(Constants.BAD_RULE_XML, exc.getMessage()), exc);
    }
    if (!root.getTagName().equals("pricing-model"))
      throw unknown(root);
    PricingModelElem model = new PricingModelElem();
    for (Element part : children(root)) {
      if (part.getTagName().equals("qualifier"))
        model.setQualifier(onlyExpression(part));
      else if (part.getTagName().equals("target")) {
        parseTarget(part, model);
        model.setTargetSortBy(attribute(part, "sort-by"));
        model.setTargetSortOrder(attribute(part, "sort-order"));
      }
      else if (part.getTagName().equals("offer")) {
        for (Element discount : children(part)) {
          if (!discount.getTagName().equals("discount-structure"))
            throw unknown(discount);
          model.getDiscountStructures().add(parseDiscount(discount));
        }
      }
      else
        throw unknown(part);
    }
    if (model.getQualifier() == null)
      throw missing(root, "qualifier");
    return model;
  }

  /**
   * Reads a target: an "every" iterator over the items, binding each under its element name for
   * its expression, if it has one.
   */
  void parseTarget(Element pTarget, PricingModelElem pModel) throws PricingException {
    List<Element> iterators = children(pTarget);
    if (iterators.size() != 1 || !iterators.get(0).getTagName().equals("iterator"))
      throw missing(pTarget, "iterator");
    Element iterator = iterators.get(0);
    if (!"every".equals(attribute(iterator, "name")))
      throw new PricingException(MessageFormat.format(Constants.UNKNOWN_ELEMENT, "iterator " + attribute(iterator, "name")));
    List<Element> expressions = new ArrayList<Element>();
    String collection = null;
    for (Element child : children(iterator)) {
      if (child.getTagName().equals("collection-name"))
        collection = child.getTextContent().trim();
      else if (child.getTagName().equals("element-name"))
        pModel.setTargetElementName(child.getTextContent().trim());
      else
        expressions.add(child);
    }
    String items = atg.commerce.pricing.Constants.ITEMS_BINDING_NAME;
    if (!items.equals(collection))
      throw missing(iterator, "collection-name " + items);
    if (pModel.getTargetElementName() == null)
      throw missing(iterator, "element-name");
    if (expressions.size() > 1)
      throw missing(iterator, "single expression");
    if (!expressions.isEmpty())
      pModel.setTarget(parseExpression(expressions.get(0)));
  }

  /** Parses a discount and its details. */
  DiscountStructure parseDiscount(Element pElement) throws PricingException {
    DiscountStructure discount = new DiscountStructure(attribute(pElement, "calculator-type"));
    discount.setDiscountType(attribute(pElement, "discount-type"));
    if (attribute(pElement, "adjuster") != null)
      discount.setAdjuster(number(pElement, "adjuster"));
    for (Element detailElement : children(pElement)) {
      if (!detailElement.getTagName().equals("discount-detail"))
        throw unknown(detailElement);
      DiscountDetail detail = new DiscountDetail();
      copyAttributes(detailElement, detail::setAttribute);
      discount.getDiscountDetails().add(detail);
    }
    return discount;
  }

  /** Hands each attribute of an element, by name, to the setter. */
  static void copyAttributes(Element pElement, java.util.function.BiConsumer<String, Object> pSetter) {
    NamedNodeMap attributes = pElement.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
      pSetter.accept(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
  }

  /** Parses the one expression inside an element. */
  CompoundPricingModelExpression onlyExpression(Element pElement) throws PricingException {
    List<Element> children = children(pElement);
    if (children.size() != 1)
      throw missing(pElement, "expression");
    return parseExpression(children.get(0));
  }

  /** Parses an expression and its subexpressions. */
  CompoundPricingModelExpression parseExpression(Element pElement) throws PricingException {
    String name = pElement.getTagName();
    CompoundPricingModelExpression expression;
    if (name.equals("and"))
      expression = new AndElem();
    else if (name.equals("anded-union"))
      expression = new AndedUnionElem();
    else if (name.equals("array"))
      expression = new ArrayElem();
    else if (name.equals("all") || name.equals("at-least"))
      expression = parseQuantifier(pElement);
    else if (name.equals("comparator"))
      expression = new ComparatorElem(attribute(pElement, "name"));
    else if (name.equals("aggregator")) {
      expression = new AggregatorElem(required(pElement, "name"), required(pElement, "operation"));
      copyAttributes(pElement, expression::setAttribute);
    }
    else if (name.equals("constant"))
      return new ConstantElem(constant(pElement));
    else if (name.equals("value"))
      return new ValueElem(pElement.getTextContent().trim());
    else
      throw unknown(pElement);

    List<CompoundPricingModelExpression> subElements = new ArrayList<CompoundPricingModelExpression>();
    for (Element child : children(pElement)) {
      if (expression instanceof AtLeastElem && child.getTagName().equals("aggregator"))
        ((AtLeastElem) expression).setAggregator((AggregatorElem) parseExpression(child));
      else
        subElements.add(parseExpression(child));
    }
    expression.setSubElements(subElements.toArray(new CompoundPricingModelExpression[0]));
    if (expression instanceof ComparatorElem && subElements.size() != 2)
      throw missing(pElement, "two expressions");
    if (expression instanceof AtLeastElem && ((AtLeastElem) expression).getAggregator() == null)
      throw missing(pElement, "aggregator");
    return expression;
  }

  /** Makes an "all" or "at least" with its collection, element name and number. */
  QuantifierExpression parseQuantifier(Element pElement) throws PricingException {
    QuantifierExpression quantifier = pElement.getTagName().equals("all") ? new AllElem() : new AtLeastElem();
    quantifier.setCollectionName(required(pElement, "collection-name"));
    quantifier.setElementName(required(pElement, "element-name"));
    if (quantifier instanceof AtLeastElem)
      quantifier.setNumber(number(pElement, "number"));
    return quantifier;
  }

  /**
   * Returns the value of a constant: its string-value as its data-type (a java.lang class; a
   * string without one), or a list of its string-values when it has several or is a
   * java.util.Collection.
   */
  Object constant(Element pElement) throws PricingException {
    String type = null;
    List<Object> values = new ArrayList<Object>();
    for (Element child : children(pElement)) {
      if (child.getTagName().equals("data-type"))
        type = child.getTextContent().trim();
      else if (child.getTagName().equals("string-value"))
        values.add(child.getTextContent().trim());
      else
        throw unknown(child);
    }
    boolean collection = "java.util.Collection".equals(type);
    if (!collection && values.isEmpty())
      throw missing(pElement, "string-value");
    for (int i = 0; i < values.size() && !collection; i++)
      values.set(i, value(type, (String) values.get(i)));
    return (collection || values.size() > 1) ? values : values.get(0);
  }

  /** Returns a text as the data-type, a java.lang class; as it is without one. */
  Object value(String pType, String pText) throws PricingException {
    if (pType == null)
      return pText;
    try {
      return Class.forName(pType).getConstructor(String.class).newInstance(pText);
    }
    catch (Exception exc) {
      throw new PricingException(MessageFormat.format(Constants.BAD_RULE_XML, pType + " " + pText), exc);
    }
  }

  /** Returns a number attribute. */
  double number(Element pElement, String pName) throws PricingException {
    try {
      return Double.parseDouble(required(pElement, pName));
    }
    catch (NumberFormatException exc) {
      throw new PricingException(MessageFormat.format(Constants.BAD_RULE_XML, pName + "=" + attribute(pElement, pName)), exc);
    }
  }

  /** Returns an attribute that the element must have. */
  String required(Element pElement, String pName) throws PricingException {
    String value = attribute(pElement, pName);
    if (value == null)
      throw missing(pElement, pName);
    return value;
  }

  /** Returns an attribute, or null. */
  static String attribute(Element pElement, String pName) {
    return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : null;
  }

  /** Returns the child elements. */
  static List<Element> children(Element pElement) {
    List<Element> children = new ArrayList<Element>();
    for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling())
      if (node instanceof Element)
        children.add((Element) node);
    return children;
  }

  static PricingException unknown(Element pElement) {
    return new PricingException(MessageFormat.format(Constants.UNKNOWN_ELEMENT, pElement.getTagName()));
  }

  static PricingException missing(Element pElement, String pPart) {
    return new PricingException(MessageFormat.format(Constants.MISSING_PART, pElement.getTagName(), pPart));
  }
}
