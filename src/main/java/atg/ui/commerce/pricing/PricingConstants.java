/*
 * Holds the shared names for the pricing expression editor: localized error messages, panel
 * settings, property-path prefixes, pricing-model XML element and attribute names, and grammar
 * construct names. PricingExpressionGrammar implements this interface so it can use the names
 * unqualified, and PricingExpressionContext compares bean paths against ITEM, ORDER,
 * SHIPPING_GROUP, SKU, PROFILE and LOCALE. Plain string literals are compile-time constants and
 * are copied into the classes that use them. RESOURCES, the panel background colour and every
 * message string are computed only when the interface is initialized, so the bundle is loaded the
 * first time one of those fields is read.
 */
package atg.ui.commerce.pricing;

import atg.ui.common.DevResourceBundle;

import java.awt.Color;

import javax.swing.UIManager;

/** *
 *
 * 				 $Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PricingConstants.java#1 $$Change: 683854 $
 */

public interface PricingConstants {

	public static final String CLASS_VERSION = 
	"$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PricingConstants.java#1 $$Change: 683854 $" ;


	/**
	 * Every message constant at the end of this interface is looked up through this bundle, so the
	 * bundle must be ready before any of them is read.
	 */
	public static final DevResourceBundle RESOURCES = 
	DevResourceBundle.getBundle("atg.ui.commerce.pricing.PricingResources");

	/**
	 * PricingExpressionGrammar.writePricingModel writes this string as the SYSTEM identifier of
	 * the pricing-model DOCTYPE, placed before the formatted document.
	 */
	public static final String PRICING_MODEL_DESCRIPTION_URL = 
	"dynamosystemresource:/atg/dtds/pmdl/pmdl_1.0.dtd";
	
	static final int EXPRESSION_PANEL_WIDTH = 400;
	
	/**
	 * Read once from the current look-and-feel defaults when the interface is initialized, so a
	 * later look-and-feel change does not update it. UIManager.getColor returns null if the key
	 * has no Color value.
	 */
	static final Color EXPRESSION_PANEL_BACKGROUND 
		= UIManager.getColor("window");

	//*********************************************************************
	// Item properties
	//*********************************************************************	

	String SKU_PROPERTY_PREFIX = "item.auxiliaryData.catalogRef.";
	String SKU_REPOSITORY_ID = "item.catalogRefId";
	/**
	 * This is SKU_REPOSITORY_ID with a trailing dot, so a path that starts with it names something
	 * nested under catalogRefId, such as "item.catalogRefId.x", rather than the id itself.
	 */
	String SKU_REPOSITORY_ID_PREFIX = "item.catalogRefId.";

	String PRODUCT_PROPERTY_PREFIX = "item.auxiliaryData.productRef.";
	String PRODUCT_REPOSITORY_ID = "item.auxiliaryData.productId";
	/**
	 * This follows the same pattern as the SKU pair: the exact product-id path, plus a dotted form
	 * for paths nested beneath it.
	 */
	String PRODUCT_REPOSITORY_ID_PREFIX = "item.auxiliaryData.productId.";

	String PRODUCT_ANCESTOR_CATEGORY_IDS = 
	"item.auxiliaryData.productRef.ancestorCategoryIds";
	
	/**
	 * This is the dotted form of PRODUCT_ANCESTOR_CATEGORY_IDS. Both sit under
	 * PRODUCT_PROPERTY_PREFIX.
	 */
	String PRODUCT_ANCESTOR_CATEGORY_IDS_PREFIX = 
	"item.auxiliaryData.productRef.ancestorCategoryIds.";

	/**
	 * Equals ITEM plus a dot, and every item path above begins with it.
	 */
	String ITEM_PROPERTY_PREFIX = "item.";


	//*********************************************************************
	// Other properties
	//*********************************************************************	

	String ORDER_PROPERTY_PREFIX = "order.";

	/**
	 * The stem "shippingGroup" is camelCase to match SHIPPING_GROUP, the bean path that
	 * PricingExpressionContext.getBeanInfo accepts. The construct name SHIPPING_GROUP_PROPERTY is
	 * hyphenated instead.
	 */
	String SHIPPING_GROUP_PROPERTY_PREFIX = "shippingGroup.";

	/**
	 * Like ORDER_PROPERTY_PREFIX, this is the matching bean name (PROFILE) followed by a dot.
	 */
	String PROFILE_PROPERTY_PREFIX = "profile.";

	String LOCALE_PROPERTY_PREFIX = "locale.";

	//*********************************************************************
	// TAGS
	//*********************************************************************


	String PROPERTY_AGGREGATOR_KEY = "property";

	/**
	 * PROPERTY_AGGREGATOR_KEY above and PROPERTY further down both hold "property"; this key is
	 * different.
	 */
	String  PROPERTY_TYPE = "propertyType";

	/**
	 * Qualifier items are ordered by list price from highest to lowest, and targets (below) from
	 * lowest to highest. The two orders are fixed here, not configurable.
	 */
	String QUALIFIER_SORT_ORDER_ATTR = "descending";

	String QUALIFIER_SORT_BY_ATTR = "priceInfo.listPrice";

	String TARGET_SORT_ORDER_ATTR = "ascending";

	String TARGET_SORT_BY_ATTR = "priceInfo.listPrice";

	/**
	 * The literal is "items", the plural, unlike the bean name ITEM.
	 */
	String ITEMS_COLLECTION_NAME = "items";
	
	
	// pricing model description root tag
	String OFFER_ELEM = "offer";

	/**
	 * These element and attribute names are written into the pricing-model XML that
	 * PricingExpressionGrammar reads and writes, so changing one breaks descriptions already
	 * stored under the old name.
	 */
	String DISCOUNT_STRUCTURE_ELEM = "discount-structure";

	String DISCOUNT_DETAIL_ELEM = "discount-detail";

	String ATTRIBUTE_ELEM = "attribute";

	String CALCULATOR_TYPE_ATTR = "calculator-type";

	String DISCOUNT_TYPE_ATTR = "discount-type";

	String ADJUSTER_ATTR = "adjuster";

	String NAME_ATTR = "name";

	String VALUE_ATTR = "value";



	// methods

	String INCLUDES_ALL = "includes-all";

	String INCLUDES_ANY = "includes-any";

	/**
	 * These operator names use two spellings: "isoneof" and "isnotoneof" have no hyphens, while
	 * the others are hyphenated.
	 */
	String ISNOTONEOF = "isnotoneof";

	String ISONEOF = "isoneof";

	String NOT_EQUALS = "not-equals";

	//*********************************************************************
	// ITEM PROPERTIES
	//*********************************************************************
	

 	String ITEM = "item";

	String PROPERTY = "property";

	/**
	 * Paths are compared with equals, so the bean names here are case-sensitive exact matches in
	 * PricingExpressionContext.getBeanInfo.
	 */
	String SKU = "sku";

	
	/**
	 * The underscore constants start with a hyphen because they are suffixes for a base construct
	 * name. For example, ITEM_COND + _EXPR gives "item-cond-expr", the construct that
	 * PricingExpressionGrammar loads for item conditions.
	 */
	String _BOOLEAN_CONTINUATION_EXPR = "-boolean-continuation-expr";

	String _BOOLEAN_CONTINUATION = "-boolean-continuation";

	String _COND_PARENTHESIZED_BOOLEAN_CONTINUATION = 
		"-cond-parenthesized-boolean-continuation";

	String _COND_BOOLEAN_CONTINUATION = "-cond-boolean-continuation";

	String _EXPR = "-expr";

	String _EXPR_CONTINUATION = "-expr-continuation";

	String _ITR_BOOLEAN_CONTINUATION = "-itr-boolean-continuation";

	String _NEGATED_EXPR = "-negated-expr";

	/**
	 * The value spells "parentheses", not "parenthesis" as in the name. The value is what gets
	 * matched.
	 */
	String _NESTED_TERM_PARENTHESIS_AND_CONTINUATION = 
		"-nested-term-parentheses-and-continuation";

	String _PARENTHESIS_AND_CONTINUATION = 
		"-parentheses-and-continuation";

	String _PARENTHESIZED_BOOLEAN_CONTINUATION = 
		"-parenthesized-boolean-continuation";

	/**
	 * ITEM_COND + this suffix gives "item-cond-parenthesized-expr", which equals
	 * ITEM_COND_PARENTHESIZED_EXPR below.
	 */
	String _PARENTHESIZED_EXPR = "-parenthesized-expr";

	String _PARENTHESIZED_EXPR_CONTINUATION = 
		"-parenthesized-expr-continuation";

	String _PARENTHESIZED_NEGATED_EXPR = "-parenthesized-negated-expr";

	String _PARENTHESES_TERM = "-parentheses-term";

	String _PARENTHESIZED_TERM_AND_CONTINUATION = 
		"-parenthesized-term-and-continuation";

	String _TERM_AND_CONTINUATION = "-term-and-continuation";

	String _TERM_PARENTHESIS_AND_CONTINUATION = 
		"-term-parentheses-and-continuation";

	String ABSOLUTE_DATE_EXPR = 
		"absolute-date-expr";

	/**
	 * Unlike the other names, this one contains a space rather than a hyphen.
	 */
	String AT_LEAST = "at least";

	String BINARY_COMPARISON = "binary-comparison";

	String BOOLEAN_AND_OPERATOR = "boolean-and-operator";

	String BOOLEAN_OPERATOR = "boolean-operator";

	String BOOLEAN_OPERATOR_AND = "boolean-operator-and";

	String BOOLEAN_OPERATOR_OR = "boolean-operator-or";

	String COMPARISON_RHS = "comparison-rhs";

	String ENVIRONMENT_BINARY_COMPARISON = 
		"environment-binary-comparison";

	String ENVIRONMENT_COMPARISON_RHS = "environment-comparison-rhs";

	String ENVIRONMENT_EXPR = "environment-expr";

	String ENVIRONMENT_PROPERTY = "environment-property";

	String ENVIRONMENT_PROPERTY_FILTER = "environment-property-filter";

	String EXPR = "expr";

	String ITEM_ALL_QUANTIFIER = "item-all-quantifier";

	String ITEM_COMPARISON = "item-comparison";

	String ITEM_COMPARISON_CHOICE = "item-comparison-choice";

	String ITEM_COMPARISON_SEQUENCE = "item-comparison-sequence";

	String ITEM_COMPARISON_WHOSE = "item-comparison-whose";

	String ITEM_COND = "item-cond";

	String ITEM_COND_TERM = "item-cond-term";

	String ITEM_COND_PARENTHESIZED_EXPR = "item-cond-parenthesized-expr";

	String ITEM_COND_PARENTHESIZED_TERM_AND_CONTINUATION = 
		"item-cond-parenthesized-term-and-continuation";

	String ITEM_COND_TERM_AND_CONTINUATION = 
		"item-cond-term-and-continuation";

	String ITEM_END_COND = "item-end-cond";

	String ITEM_NUMERIC_QUANTIFIER = "item-numeric-quantifier";

	String ITEM_NUMERIC_QUANTIFIER_TYPE = "item-numeric-quantifier-type";

	String ITEM_OR_ENVIRONMENT_PROPERTY = 
		"item-or-environment-property";

	String ITEM_PROPERTY = "item-property";

	String ITEM_QUANTIFIER = "item-quantifier";

	String ITEM_QUANTIFIER_CHOICE = "item-quantifier-choice";

	String LITERAL_EXPR = "literal-expr";

	String LOCALE = "locale";

	String LOCALE_PROPERTY = "locale-property";

	String LOCALE_PROPERTY_CHOICE = "locale-property-choice";

	String ORDER = "order";

	String ORDER_PROPERTY = "order-property";

	String ORDER_PROPERTY_CHOICE = "order-property-choice";

	/**
	 * Product, SKU, order, profile, locale and shipping-group constructs follow a pattern. Each
	 * has a "-property" name and a "-property-choice" name, and product and SKU also have
	 * identity, comparison and repository-id names.
	 */
	String PRODUCT_ANCESTOR_CATEGORY_IDENTITY = 
		"product-ancestor-category-identity";

	String PRODUCT_ANCESTOR_CATEGORY_REPOSITORY_ID = 
		"product-ancestor-category-repository-id";

	String PRODUCT_COMPARISON = "product-comparison";

	String PRODUCT_COMPARISON_SEQUENCE = "product-comparison-sequence";

	String PRODUCT_CONDITION = "product-condition";

	String PRODUCT_CONDITION_CHOICE = "product-condition-choice";

	String PRODUCT_IDENTITY = "product-identity";

	String PRODUCT_PROPERTY = "product-property";

	String PRODUCT_PROPERTY_CHOICE = "product-property-choice";

	/**
	 * The field name has _CONSTRUCT appended to avoid clashing with PRODUCT_REPOSITORY_ID, the
	 * property path above, which holds a different value.
	 */
	String PRODUCT_REPOSITORY_ID_CONSTRUCT = "product-repository-id";

	String PROFILE = "profile";

	String PROFILE_PROPERTY = "profile-property";

	String PROFILE_PROPERTY_CHOICE = "profile-property-choice";

	String QUALIFIER_AGGREGATOR_NUMERIC_PROPERTY_PROPERTY = 
		"qualifier-aggregator-numericProperty-property";

	String QUALIFIER_AGGREGATOR_OPERATION_PROPERTY = 
		"qualifier-aggregator-operation-property";

	String QUALIFIER_COND = "qualifier-cond";

	/**
	 * This equals QUALIFIER_COND + _EXPR ("qualifier-cond-expr"), the construct
	 * PricingExpressionGrammar loads as the qualifier condition.
	 */
	String QUALIFIER_COND_EXP = "qualifier-cond-expr";
	
	String QUALIFIER_COND_PARENTHESIZED_EXPR = 
		"qualifier-cond-parenthesized-expr";

	/**
	 * Despite the "PARENTHESIS" name, the value equals QUALIFIER_COND +
	 * _PARENTHESIZED_TERM_AND_CONTINUATION.
	 */
	String QUALIFIER_COND_PARENTHESIS_TERM_AND_CONTINUATION = 
		"qualifier-cond-parenthesized-term-and-continuation";

	String QUALIFIER_COND_TERM = "qualifier-cond-term";

	String QUALIFIER_COND_TERM_AND_CONTINUATION = 
		"qualifier-cond-term-and-continuation";

	String QUALIFIER_ALWAYS = "qualifier-always";

	String QUALIFIER_FOR = "qualifier-for";

	String QUALIFIER_ITERATOR = "qualifier-iterator";

	String QUALIFIER_ITR = "qualifier-itr";

	String QUALIFIER_ITR_EXP = "qualifier-itr-expr";

	String QUALIFIER_ITR_TERM_AND_CONTINUATION = 
		"qualifier-itr-term-and-continuation";

	String QUALIFIER_WHEN = "qualifier-when";

	String QUANTITY_LITERAL = "quantity-literal";

	String SCALAR_LITERAL = "scalar-literal";

	String SHIPPING_GROUP = "shippingGroup";

	String SHIPPING_GROUP_PROPERTY = "shipping-group-property";

	String SHIPPING_GROUP_PROPERTY_CHOICE = 
		"shipping-group-property-choice";

	String SKU_COMPARISON = "sku-comparison";

	String SKU_COMPARISON_SEQUENCE = "sku-comparison-sequence";

	String SKU_CONDITION = "sku-condition";

	String SKU_CONDITION_CHOICE = "sku-condition-choice";

	String SKU_IDENTITY = "sku-identity";

	String SKU_PROPERTY = "sku-property";

	String SKU_PROPERTY_CHOICE = "sku-property-choice";

	/**
	 * This is the SKU counterpart of PRODUCT_REPOSITORY_ID_CONSTRUCT and is kept separate from the
	 * SKU_REPOSITORY_ID path.
	 */
	String SKU_REPOSITORY_ID_CONSTRUCT = "sku-repository-id";

	String TAG_LITERAL = "tag-literal";

	String TARGET_ALL = "target-all";

	String TARGET_AGGREGATOR_NUMERIC_PROPERTY_PROPERTY = 
		"target-aggregator-numericProperty-property";

	String TARGET_AGGREGATOR_OPERATION_PROPERTY = 
		"target-aggregator-operation-property";

	String TARGET_ITERATOR	= "target-iterator";

	String TARGET_CONDITION	= "target-condition";

	String UNARY_COMPARISON = "unary-comparison";


	String UNARY_COMPARISON_OP = "unary-comparison-op";

	String BINARY_COMPARISON_OP = "binary-comparison-op";

	/**
	 * This is a string "0", not a number.
	 */
	String ZERO = "0";

	String VALUE_EXPR = "value-expr";
	
	/**
	 * Each message below is fetched by key once, at interface initialization, and held as a final
	 * String. Changes to the bundle or locale after that are not reflected.
	 */
	String AGGREGATOR_NOT_FOUND = 
		RESOURCES.getString("aggregatorNotFound");

	String AGGREGATOR_PROPERTY_NOT_FOUND = 
		RESOURCES.getString("aggregatorPropertyNotFound");
	
	String DESCRIPTION_BUILDER_ERROR =
		RESOURCES.getString("descriptionBuilderError");


	String ILLEGAL_VALUE_PARSE_ERROR = 
		RESOURCES.getString("illegalValueParseError");
	
	String INVALID_AGGREGATOR_OPERATION = 
		RESOURCES.getString("invalidAggregatorOperation");

	String METHOD_PARAMETER_MISSING = 
		RESOURCES.getString("methodParamMissing");

	String MISSING_CLASS_PARSE_ERROR = 
		RESOURCES.getString("missingClassParseError");

	String MISSING_EDITOR_PARSE_ERROR = 
		RESOURCES.getString("missingEditorParseError");

	String MISSING_PROPERTIES_PARSE_ERROR = 
		RESOURCES.getString("missingPropertiesParseError");

	
	/**
	 * The key names mostly follow the constant names, but some differ. For example,
	 * METHOD_PARAMETER_MISSING reads "methodParamMissing".
	 */
	String MULTIPLE_DISCOUNT_STRUCTURES_ERROR = 
		RESOURCES.getString("multipleDiscountStructuresError");

	String NO_ITEM_COMPARISON_EXPRESSION = 
		RESOURCES.getString("noItemComparisonExpression");

	String NO_PRODUCT_COMPARISON_EXPRESSION = 
		RESOURCES.getString("noProductComparisonExpression");

	String NO_SKU_COMPARISON_EXPRESSION = 
		RESOURCES.getString("noSkuComparisonExpression");

	String PRICING_DESCRIPTION_PARSING_ERROR =
		RESOURCES.getString("pricingDescriptionParsingError");

	String QUALIFIER_PARSE_ERROR = 
		RESOURCES.getString("qualifierParseError");

	String TARGET_PARSE_ERROR = 
		RESOURCES.getString("targetParseError");

	String UNEXPECTED_PROPERTIES_PARSE_ERROR = 
		RESOURCES.getString("unexpectedPropertiesParseError");

	String UNKNOWN_CALCULATOR_TYPE_ERROR =
		RESOURCES.getString("unknownCalculatorTypeError");

	/**
	 * The key here is "unknownConstantStringValueExpression". It does not end in "Error" as the
	 * constant name does.
	 */
	String UNKNOWN_CONSTANT_STRING_VALUE_ERROR = 
		RESOURCES.getString("unknownConstantStringValueExpression");

	/**
	 * The key says "unknownPropertiesParseError" while the constant says PARSER, so search by key
	 * when editing the bundle.
	 */
	String UNKNOWN_PROPERTIES_PARSER_ERROR = 
		RESOURCES.getString("unknownPropertiesParseError");

	String NULL_CONTENT_GROUP_ERROR =
		RESOURCES.getString("nullContentGroupError");


	}
