package atg.commerce.pricing;

import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Declares constants used by multiple classes in this package.
 *
 * This class extracts string literals that are "inlined"
 * throughout the source files, and associates them with meaningful
 * named constants.
 *
 */

public class Constants
{
    

  //----------------------------------------------------------------------------- 
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/Constants.java#1 $$Change: 683854 $";

  
  //-----------------------------------------------------------------------------
  // Resource bundle for the pricing messages
  static ResourceBundle sResources
    = ResourceBundle.getBundle("atg.commerce.pricing.Resources", LangLicense.getLicensedDefault());

  //--------------------------------------- 
  /**
   * Value of 0 defined for atleast value for the "howMany" item qualifier.
   * Eg- (itemQuantity GreaterThanOrEqualTo 5 HowMany=atleast)
   */
  public static final int HOWMANY_VALUE_ATLEAST = 0;
  
  /**
   * Value of 1  defined for atmost value for the "howMany" item qualifier
   * Eg- (itemQuantity GreaterThanOrEqualTo 5 HowMany=atmost)
   */
  public static final int HOWMANY_VALUE_ATMOST = 1;
  
  /** 
   * Value of 2  defined for exactly value for the "howMany" item qualifier
   * Eg- (itemQuantity GreaterThanOrEqualTo 5 HowMany=exactly)
   */
  public static final int HOWMANY_VALUE_EXACTLY = 2;
  
  /**
   * Value of -1 defined for all quantities
   */
  public static final int HOWMANY_VALUE_ALL = -1;

  /*
   * preallotted Long objects 0 and 1
   */
  public static final Long ZERO = Long.valueOf(0);
  /**
   * Shared boxed constants let callers skip boxing 0 and 1 each time. Compare them with equals
   * rather than ==, since a Long made elsewhere need not be the same instance.
   */
  public static final Long ONE = Long.valueOf(1);
  
  //
  // Property names
  //

  /** 
   * "total" string
   */   
  public static final String TOTAL = "total";
  
  /** 
   * "quantity" string
   */  
  public static final String QUANTITY = "quantity";

  /** 
   * "property" attribute
   */   
  public static final String PROPERTY_ATTRIBUTE = "property";


  //
  // Sort Orders
  //
  
  /** 
   * "descending" sort order
   */  
  public static final String SORT_ORDER_DESCENDING = "descending";
  
  /** 
   * "ascending" sort order
   */
  public static final String SORT_ORDER_ASCENDING = "ascending";

  /**
   * Filter context for Qualifier Filter.
  */
  public static final int QUALIFIER_FILTER_CONTEXT = 1;

  /**
   * Filter context for Target Filter.
  */
  public static final int TARGET_FILTER_CONTEXT = 2;

  
  //
  // Beans passed during pricing
  //

  /** 
   * "bandingBeanName" binding name
   */   
  public static final String BINDING_KEY_BANDING_BEAN_NAME = "bandingBeanName";
  
  /** 
   * "bandingBeanPropertyName" binding name
   */   
  public static final String BINDING_KEY_BANDING_BEAN_PROPERTY_NAME = "bandingBeanPropertyName";
  
  /** 
   * "bandingBean" binding name
   */   
  public static final String BINDING_KEY_BANDING_BEAN = "bandingBean";
  
  /**
   *  "extraParameters" binding name
   */
  public static final String BINDING_KEY_EXTRA_PARAMETERS = "extraParameters";
  
  /**
   *  "pricingContext" binding name
   */  
  public static final String BINDING_KEY_PRICING_CONTEXT = "pricingContext";
  
  /**
   * "qualifiedItem" binding name
   */
  public static final String BINDING_KEY_QUALIFIED_ITEM = "qualifiedItem";
  
  
  /**
   * "detailedItemPriceInfo" binding name
   */
  public static final String BINDING_KEY_DIPI = "detailedItemPriceInfo";
  
  /**
   * "validatePromotion" binding name
   */
  public static final String BINDING_KEY_VALIDATE = "validatePromotion";

  /** 
   * "qualifiedItems" bindings
   */    
  public static final String QUALIFIED_ITEMS = "qualifiedItems";

  /** 
   * "matchingObject" pricing bindings
   */     
  public static final String MATCHING_OBJECT = "matchingObject";
  
  /** 
   * "discountStructure" pricing bindings
   */   
  public static final String DISCOUNT_STRUCTURE = "discountStructure";

  /** 
   * "discountStructureItems" pricing bindings
   */       
  public static final String DISCOUNT_STRUCTURE_ITEMS = "discountStructureItems";
  
  /** 
   * "pricingContext" bindings
   */      
  public static final String PRICING_CONTEXT = "pricingContext";
  
  /** 
   * "updateQualifyingDetails" pricing binding
   */     
  public static final String UPDATE_QUALIFYING_DETAILS = "updateQualifyingDetails";
  
  /** 
   * "valueCache" pricing binding
   */  
  public static final String VALUE_CACHE = "valueCache";
  
  /** 
   * "siteId" pricing binding
   */  
  public static final String SITE_ID = "siteId";
  
  /** 
   * "pricingModelHolder" key
   */ 
  public static final String PRICING_MODEL_HOLDER_KEY = "pricingModelHolder";

  /** 
   * "qualifierCallingContext" key
   */
  public static final String QUALIFIER_SERVICE_CALLING_CONTEXT = "qualifierCallingContext";

  /** 
   * "didPromotionApply" key
   */  
  public static final String DID_PROMOTION_APPLY = "didPromotionApply";

  /** 
   * "gwpInfos" key
   */
  public static final String GWPINFOS_KEY = "gwpInfos";
  
  /** 
   * "disableAutoGWP" key
   */
  public static final String DISABLE_AUTO_GWP = "disableAutoGWP";
  
  /** 
   * "disableProcessGWPInfos" key
   */
  public static final String DISABLE_PROCESS_GWPINFOS = "disableProcessGWPInfos";

  /**
   * "disableGWPMessaging" key
   */
  public static final String DISABLE_GWP_MESSAGING = "disableGWPMessaging";
  
  /** 
   * "excludedPromotions" set key
   */ 
  public static final String EXCLUDED_PROMOTIONS = "excludedPromotions";

  /** 
   * "excludedStackingRules" set key
   */ 
  public static final String EXCLUDED_STACKING_RULES = "excludedStackingRules";

  /** 
   * "includedPromotions" set key
   */ 
  public static final String INCLUDED_PROMOTIONS = "includedPromotions";

  /** 
   * "promotionsNotApplied" set key
   */ 
  public static final String PROMOTIONS_NOT_APPLIED = "promotionsNotApplied";
 
  /** 
   * "stackingRuleUsage" key
   */
  public static final String STACKING_RULE_USAGE = "stackingRuleUsage";

  /** 
   * "stackingRuleAppMessages" key
   */
  public static final String STACKING_RULE_APP_MESSAGES = "stackingRuleAppMessages";

  /** "disableStackingRuleProcessing" key */
  public static final String DISABLE_STACKING_RULE_PROCESSING = "disableStackingRuleProcessing";

  /** "disableStackingRuleMessaging" key */
  public static final String DISABLE_STACKING_RULE_MESSAGING = "disableStackingRuleMessaging";

  /**
   * "disableClearingMessageTools" key
   */
  public static final String DISABLE_CLEARING_MESSAGE_TOOLS = "disableClearingMessageTools";

  /** 
   * "quickPromoEvaluation" key
   */
  public static final String QUICK_PROMO_EVALUATION = "quickPromoEvaluation";
  
  /** 
   * "processedPricingEngines" key
   */ 
  public static final String PROCESSED_PRICING_ENGINES = "processedPricingEngines";

  //
  // Item Qualifier Service bindings
  //
  
  /** 
   * "locale" binding for ItemQualifierService
   */ 
  public static final String LOCALE_BINDING_NAME = getStringResource("localeBindingName");
  
  /** 
   * "shippingGroup" binding for ItemQualifierService
   */   
  public static final String SHIPPING_GROUP_BINDING_NAME =
    getStringResource("shippingGroupBindingName");
  
  /** 
   * "order" binding for ItemQualifierService
   */  
  public static final String ORDER_BINDING_NAME = getStringResource("orderBindingName");
 
  /** 
   * "profile" binding for ItemQualifierService
   */  
  public static final String PROFILE_BINDING_NAME = getStringResource("profileBindingName");
  
  /** 
   * "item" binding for ItemQualifierService
   */  
  public static final String ITEM_BINDING_NAME = getStringResource("itemBindingName");
  
  /** 
   * "items" binding for ItemQualifierService
   */  
  public static final String ITEMS_BINDING_NAME = getStringResource("itemsBindingName");
    
  /** 
   * "filterCheaperItems" binding for ItemQualifierService
   */  
  public static final String FILTER_CHEAPER_ITEMS_BINDING_NAME 
    = getStringResource("filterCheaperItemsBindingName");
  
  /** 
   * "pricingContext" binding for ItemQualifierService
   */  
  public static final String PRICING_CONTEXT_BINDING_NAME = getStringResource("pricingContextBindingName");

  /** 
   * "qualifierService" binding for ItemQualifierService
   */  
  public static final String QUALIFIER_SERVICE_BINDING_NAME = getStringResource("qualifierServiceBindingName");
  
  /** 
   * "extraParams" binding for ItemQualifierService
   */  
  public static final String EXTRA_PARAMS_BINDING_NAME = getStringResource("extraParamsBindingName");
   
  /** 
   * "filteredCIQuantities" binding for ItemQualifierService
   */  
  public static final String FILTERED_CI_QUANTITIES_BINDING_NAME = getStringResource("filteredCIQuantitiesBingingName");
  
  
  //
  // ItemPriceInfo and OrderPriceInfo messages
  //

  /** 
   * "null" adjustment property
   */
  public static final String NULL_PROPERTY = getStringResource("nullProperty");


  /**
   * description for order items subtotal price adjustment
   */
  public static final String ORDER_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource("orderShippingItemsSubtotalPriceAdjustmentDescription");

  /**
   * description for order taxable shipping items subtotal price adjustment
   */
  public static final String ORDER_TAXABLE_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource("orderTaxableShippingItemsSubtotalPriceAdjustmentDescription");

  /**
   * description for order non taxable shipping items subtotal price adjustment
   */
  public static final String ORDER_NONTAXABLE_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION =   
    getStringResource("orderNonTaxableShippingItemsSubtotalPriceAdjustmentDescription");
  
  /** 
   * description for order manual adjustment
   */  
  public static final String ORDER_MANUAL_ADJUSTMENT_DESCRIPTION = getStringResource("orderManualAdjustmentDescription");

  

  /**
   * description for order items subtotal discount price adjustment
   */
  public static final String ORDER_SHIPPING_ITEMS_SUBTOTAL_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource("orderShippingItemsSubtotalDiscountPriceAdjustmentDescription");
  
  /**
   * description for order taxable shipping items subtotal discount price adjustment
   */
  public static final String ORDER_TAXABLE_SHIPPING_ITEMS_SUBTOTAL_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =
    getStringResource("orderTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription");

  /**
   * description for order non taxable shipping items subtotal discount price adjustment
   */
  public static final String ORDER_NONTAXABLE_SHIPPING_ITEMS_SUBTOTAL_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION = 
    getStringResource("orderNonTaxableShippingItemsSubtotalDiscountPriceAdjustmentDescription");



  /**
   * Shipping address verification problem message
   */ 
  public static final String SHIPPING_ADDRESS_VERIFICATION_PROBLEM = 
    getStringResource("shippingAddressVerificationProblem");
  
  /**
   * Billing address verification problem message
   */ 
  public static final String BILLING_ADDRESS_VERIFICATION_PROBLEM = 
    getStringResource("billingAddressVerificationProblem");
  
  /**
   * Shipping address is null message
   */  
  public static final String SHIPPING_ADDRESS_NULL = getStringResource("shippingAddressNull"); 
  
  /**
   * Billing address is null message
   */  
  public static final String BILLING_ADDRESS_NULL = getStringResource("billingAddressNull");

  //-----------------------------------
  // No pricing model
  
  /**
   * No pricing model message
   */ 
  public static final String NO_PRICING_MODEL = getStringResource("noPricingModel");

  //-----------------------------------
  //Exception Messages

  /**
   * Null message
   */
  public static final String NULL_MESSAGE = getStringResource("nullMessage");
  
  /**
   * Filter How Many Attribute not String Message
   */
  public static final String FILTER_OPERAND_NOT_STRING
    = getStringResource("filterOperandNotString");
  
  /** 
   * Filter How Many Attribute not Constant Message
   */
  public static final String FILTER_OPERAND_NOT_CONSTANT
    = getStringResource("filterOperandNotConstant");
  
  /** 
   * Filter How Many no attributes Message
   */
  public static final String FILTER_NO_OPERANDS = getStringResource("filterNoOperands");
  
  /** 
   * Filter How Many no logger Message
   */
  public static final String FILTER_NO_LOGGER = getStringResource("filterNoLogger");
  
  /** 
   * Filter How Many no PMDL Cache Message
   */
  public static final String FILTER_NO_PMDL_CACHE = getStringResource("filterNoPMDLCache");
  
  /** 
   * Filter How Many Bad evaluation message
   */  
  public static final String FILTER_BAD_EVAL = getStringResource("filterBadEval");
  
  /** 
   * Bad relationship quantity
   */  
  public static final String BAD_RELATIONSHIP_QUANTITY = getStringResource("badRelationshipQuantity");
  
  /** 
   * Bad Shipping Group Type Message
   */  
  public static final String BAD_SHIPPING_GROUP_TYPE = getStringResource("badShippingGroupType");
  
  /** 
   * No XML file Message
   */  
  public static final String NO_XML_PARSE = getStringResource("noXmlParse");
  
  /** 
   * No Shipping Message
   */  
  public static final String NO_SHIPPING = getStringResource("noShipping");
  
  /** 
   * No Order Message
   */    
  public static final String NO_ORDER = getStringResource("noOrder");
  
  /** 
   * No Items Message
   */  
  public static final String NO_ITEMS = getStringResource("noItems");
    
  /** 
   * No License Message
   */  
  public static final String NO_LICENSE = getStringResource("noLicense");

  /** 
   * Property not Set Message
   */  
  public static final String PROPERTY_NOT_SET = getStringResource("propertyNotSet");

  /** 
   * Parameter not Set Message
   */  
  public static final String PARAMETER_NOT_SET = getStringResource("parameterNotSet");

  /** 
   * Too Many Qualifier Message
   */  
  public static final String TOO_MUCH_QUALIFIER = getStringResource("tooMuchQualifier");

  /** 
   * No Price Info Message
   */  
  public static final String NO_PRICE_INFO = getStringResource("noPriceInfo");
  
  /** 
   * Invalid Qualifier Message
   */  
  public static final String INVALID_QUALIFIER_RETURN = getStringResource("invalidQualifierReturn");

  /** 
   * Invalid Offer SubContainer Message
   */  
  public static final String INVALID_OFFER_RETURN = getStringResource("invalidOfferReturn");

  /** 
   * Invalid SubSku SubContainer Message
   */  
  public static final String INVALID_SUBSKU = getStringResource("invalidSubSku");

  /** 
   * Invalid Target SubContainer Message
   */  
  public static final String INVALID_TARGET_RETURN = getStringResource("invalidTargetReturn");

  /** 
   * Item Price Mismatch Message
   */  
  public static final String ITEM_PRICE_MISMATCH = getStringResource("itemPriceMismatch");
  
  /** 
   * Null pricing calculator Message
   */   
  public static final String ERROR_NULL_CALCULATOR = getStringResource("errorNullCalculator");
  
  /** 
   * Invalid pricing calculator Message
   */   
  public static final String ERROR_INVALID_CALCULATOR = getStringResource("errorInvalidCalculator");
  
  /** 
   * ItemQualifierService not set message
   */  
  public static final String QUALIFIER_SERVICE_NOT_SET = getStringResource("qualifierServiceNotSet");
  
  /**
   * No PriceSource to calculate price message
   */
   public static final String NO_PRICE_SOURCE = getStringResource("noPriceSource");
  
   /**
    * Price property value not a number message
    */
   public static final String PRICE_PROPERTY_NOT_NUMBER = getStringResource("pricePropertyNotNumber");
  
   /**
    * Price property is null message
    */
   public static final String PRICE_PROPERTY_NULL = getStringResource("pricePropertyNull");
    
    /**
     * Sale-price property is null message
     */
   public static final String SALE_PRICE_PROPERTY_NULL = getStringResource("salePricePropertyNull");
   
   /**
    * DetailedItemPriceInfoSplit not found message
    */
   public static final String BAD_DETAILS_SPLIT = getStringResource("badDetailsSplit");
   
   /**
    * Input Price is Null message
    */
   public static final String NO_INPUT_PRICE = getStringResource("noInputPrice");
   
   /**
    * Item not list price message
    */
   public static final String ITEM_NOT_LIST_PRICED = getStringResource("itemNotListPriced");
   
   /**
    * Shipping price adjustment Message
    */ 
   public static final String SHIPPING_PRICE_ADJUSTMENT_DESCRIPTION = 
     getStringResource("shippingPriceAdjustmentDescription");
   


   /**
     * Order subtotal price adjustment Message
     */
    public static final String ORDER_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION = 
      getStringResource("orderSubtotalPriceAdjustmentDescription");
    
    /**
     * Tax discount price adjustment Message
     */
    public static final String TAX_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION = 
      getStringResource("taxDiscountPriceAdjustmentDescription");
    
    /**
     * Price adjustment Message for discount order
     */
    public static final String ORDER_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION =    
      getStringResource("orderDiscountPriceAdjustmentDescription");

    
    /**
     * Price adjustment Message for discount item 
     */
    public static final String ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION = 
      getStringResource("itemDiscountPriceAdjustmentDescription");
    
    /**
     * Shipping price adjustment Message for discount shipping
     */    
    public static final String SHIPPING_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION = 
      getStringResource("shippingDiscountPriceAdjustmentDescription");
    
    /**
     * Sale price adjustment Message 
     */    
    public static final String SALE_PRICE_ADJUSTMENT_DESCRIPTION =
      getStringResource("salePriceAdjustmentDescription");
    
    /**
     * List price adjustment Message 
     */
    public static final String LIST_PRICE_ADJUSTMENT_DESCRIPTION =
      getStringResource("listPriceAdjustmentDescription");
    
    /**
     * Configurable item adjustment Message 
     */
    public static final String CONFIGURABLE_ITEM_ADJUSTMENT_DESCRIPTION =
      getStringResource("configurableItemAdjustmentDescription");

    /**
     * Bad discount type Message
     */
    public static final String BAD_DISCOUNT_TYPE = getStringResource("badDiscountType");
    
    /**
     * Wrong pricing model type message
     */    
    public static final String WRONG_PRICING_MODEL_TYPE = getStringResource("wrongPricingModelType"); 
    /**
     * Fixed Price Message
     */  
    public static final String FIXED_PRICE = getStringResource("fixedPrice");

    /**
     * Amount off message Message
     */       
    public static final String AMOUNT_OFF = getStringResource("amountOff");

    /**
     * Percent off Message
     */       
    public static final String PERCENT_OFF = getStringResource("percentOff");

    /**
     * Amount increase Message
     */       
    public static final String AMOUNT_INCREASE = getStringResource("amountIncrease");

    /**
     * Negative Price Message
     */       
    public static final String NEGATIVE_PRICE = getStringResource("negativePrice");

    /**
     * Bad List Param message
     */       
    public static final String BAD_LIST_PARAMS = getStringResource("badListParams");
    
    /**
     * AmountInfoIsFinal Message
     */
    public static final String AMOUNT_INFO_IS_FINAL_ADJUSTMENT_DESCRIPTION = 
      getStringResource("amountInfoIsFinalAdjustmentDescription");
    
    /**
     * Null Param for Shipping Filter Error Message
     */
    public static final String NULL_PARAM_FOR_SHIPPING_FILTER = getStringResource("nullParamForShippingFilter");
    
    /**
     * Quotient is NaN message
     */
    public static final String QUOTIENT_IS_NAN = getStringResource("quotientIsNaN");

    /**
     * Detailed item price info class is null message
     */
    public static final String DETAILED_ITEM_PRICE_INFO_CLASS_IS_NULL =
      getStringResource("detailedItemPriceInfoClassIsNull");
    
    /**
     * Invalid closeness qualifier evaluator message
     */
    public static final String INVALID_CLOSENESS_QUALIFIER_EVALUATOR = 
      getStringResource("invalidClosenessQualifierEvaluator");

    /**
     * Negative adjustments message
     */
    public static final String NEGATIVE_ADJUSTMENTS = 
      getStringResource("negativeAdjustments");
    /**
     * No adjuster on pricing adjustment message
     */    
    public static final String NO_ADJUSTER = 
      getStringResource("noAdjuster");
    
    /**
     * No discount type message
     */
    public static final String NO_DISCOUNT_TYPE = 
      getStringResource("noDiscountType");
    
    /**
     * Cannot compare message
     */
    public static final String CANNOT_COMPARE = 
      getStringResource("cannotCompare");
    
    /**
     * Cannot calculate amount message
     */
    public static final String CANNOT_CALCULATE_AMOUNT = 
      getStringResource("cannotCalculateAmount");
    
    /**
     * Max. value exceeded message
     */
    public static final String MAX_VALUE_EXCEEDED = 
      getStringResource("maxValueExceeded");

    /**
     * Invalid Number message
     */
    public static final String INVALID_NUMBER = 
      getStringResource("invalidNumber");

    /**
     * Parameters needed for Discount message
     */
    public static final String EXTRA_PARAMS_NEEDED_FOR_DISCOUNT = 
      getStringResource("extraParamsNeededForDiscount");

    /**
     * Extra Params Needs Discount message
     */
    public static final String EXTRA_PARAMS_NEEDS_DISCOUNT = 
      getStringResource("extraParamsNeedsDiscount");

    /**
     * Parameters can't be null for banding message
     */
    public static final String EXTRA_PARAMS_IS_NULL_FOR_BANDING = 
      getStringResource("extraParamsIsNullForBanding");

    /**
     * Pricing Context can't be null for banding message
     */
    public static final String PRICING_CONTEXT_IS_NULL_FOR_BANDING = 
      getStringResource("pricingContextIsNullForBanding");

    /**
     * Banding scope set but qualified items null message
     */
    public static final String BANDING_SCOPE_NON_NULL_BUT_QUALIFIED_ITEMS_NULL = 
      getStringResource("bandingScopeNonNullButQualifiedItemsNull");

    /**
     * Banding Object bindings can't be null for banding message
     */
    public static final String BANDING_OBJECT_BINDINGS_NULL = 
      getStringResource("bandingObjectBindingsNull");
    
    /** 
     * Banding value must be double value message
     */
    public static final String BANDING_VALUE_NOT_A_DOUBLE =
      getStringResource("bandingValueNotADouble");
    
    /** 
     * Property not in banding bean message
     */
    public static final String BANDING_PROPERTY_NOT_IN_BEAN =
      getStringResource("bandingPropertyNotInBean");
    
    /** 
     * No discount details message
     */
    public static final String NO_DETAILS_IN_DISCOUNT =
      getStringResource("noDetailsInDiscount");
    
    /** 
     * No Adjuster in DiscountDetail message
     */
    public static final String DISCOUNT_DETAIL_NO_ADJUSTER =
      getStringResource("discountDetailNoAdjuster");
    
    /** 
     * Discount Band and Adjuster value must be double values message
     */
    public static final String BAND_OR_ADJUSTER_NOT_A_DOUBLE =
      getStringResource("bandOrAdjusterNotADouble");
    
    /** 
     * No Discount bands message
     */
    public static final String NO_DISCOUNT_BANDS =
      getStringResource("noDiscountBands");

    /** 
     * Param not siteId message
     */
    public static final String PARAM_NOT_SITE_ID =
      getStringResource("paramNotSiteId");

    /** 
     * NO PricingContext message
     */

    public static final String NO_PRICING_CONTEXT =
      getStringResource("nullPricingContext");

    /**
     * Null promotion item message
     */
    public static final String NO_PROMOTION_ITEM =
      getStringResource("nullPromotionItem");

    //
    // Gift promotion items
    //

    /**
     * When null parameter is found in gift promotion items
     */
    public static final String GWP_PARAMETER_NULL =
      getStringResource("gwpNullParameter");

    /**
     * When invalid attribute is found in gift promotion items
     */
    public static final String GWP_INVALID_ATTRIBUTE = 
      getStringResource("gwpInvalidAttribute");

    /**
     * When aggregator operation is not supported
     */
    public static final String AGGREGATOR_OPERATION_NOT_SUPPORTED =
      getStringResource("aggregatorOperationNotSupported");

    /**
     * When a number type is expected in property
     */
    public static final String EXPECTING_NUMBER_TYPE =
      getStringResource("invalidPropertyType");

    /**
     * When the sort order is invalid
     */
    public static final String INVALID_SORT_ORDER =
      getStringResource("invalidSortOrder");

  //
  // Methods to get values from Properties file
  //

  //==========================================================================
  // getStringResource:

  /**
   * Method to get an internationalized string from the properties file
   * using a bundle key
   */
  public static String getStringResource(String pResourceName)
    throws MissingResourceException
  {
    // Most constants in this class call this method while the class is being initialized. Static
    // fields are set in the order they appear, so sResources must stay above the first constant
    // that calls this method. If it moved below, the first call would see a null bundle and class
    // initialization would fail.
    try {
      // The lookup uses the locale chosen when sResources was loaded. Changing the default locale
      // later does not change strings already assigned to the constants.
      String  ret = sResources.getString(pResourceName);

      if (ret == null) {
        // Log error
        String str = "ERROR: Unable to load resource " + pResourceName;
        System.err.println(str);
        // The exception carries this class name and the key, so the caller can tell which entry is
        // absent.
        throw new MissingResourceException(str, Constants.class.getName(), pResourceName);
      }
      return ret;
    }
    catch (MissingResourceException  exc) {
      // Log error
      System.err.println("ERROR: Unable to load resource " + pResourceName + ": " + exc);
      // The same exception is rethrown after printing, so callers still get the original key and
      // class name. Output goes to System.err because no logger is available while the class is
      // still initializing.
      throw exc;
    }
  }
  
  //==========================================================================
  // getIntResource:

  /**
   * Method to get an internationalized integer from the properties file
   * using a bundle key
   */
  public static int getIntResource(String pResourceName)
    throws MissingResourceException
  {
    // A missing key propagates the MissingResourceException from getStringResource unchanged.
    String  sval = getStringResource(pResourceName);
    // Integer.valueOf accepts only plain decimal integer text. Surrounding spaces or a value like
    // "5.0" throw NumberFormatException, which is not declared and is neither logged nor caught
    // here.
    return Integer.valueOf(sval).intValue();
  }

}
