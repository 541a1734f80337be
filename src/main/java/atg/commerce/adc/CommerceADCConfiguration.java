package atg.commerce.adc;

import atg.adc.ADCConfiguration;
import atg.repository.MutableRepository;
import atg.repository.Repository;

/**
 * Our ADC commerce configuration.
 *
 * <uml>
 * <association source="CommerceADCConfiguration" target="Repository"
 *              relationship="aggregation"
 *              description="1"
 *              targetrole="catalogRepository">
 * </uml>
 *
 * <uml>
 * <association source="CommerceADCConfiguration" target="MutableRepository"
 *              relationship="aggregation"
 *              description="1"
 *              targetrole="orderRepository">
 * </uml>
 *
 */

public class CommerceADCConfiguration extends ADCConfiguration
{
  //-----------------------------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/CommerceADCConfiguration.java#1 $$Change: 683854 $";

  /** 
   * cartEventJMSTypes is an array of JMS Types we want to listen for on the
   * JMS topic CartEventTopic.
   */
  private String[] mCartEventJMSTypes;

  //-------------------------------------
  // member: catalogRepository
  /**
   * The repository where product and category data resides.
   * This property must be set in properties file.
   */
  private Repository mCatalogRepository;

  //-------------------------------------
  // property: categoryIdPropertyName
  /** 
   * This is the name of the repository property in the category 
   * item descriptor of the category id.
   */
  String mCategoryIdPropertyName;

  //-------------------------------------
  /**
   * the name of the category item.
   */
  private String mCategoryItemName;

  
  //-------------------------------------
  // property: categoryNamePropertyName
  /** 
   * This is the name of the repository property in the category 
   * item descriptor of the category name.
   */
  private String mCategoryNamePropertyName;
  
  //-------------------------------------
  // property: categoryParentCategoryPropertyName
  /** 
   * This is the name of the repository property in the category 
   * item descriptor of the category parent.
   */
  private String mCategoryParentCategoryPropertyName;

  //---------------------------------------------------------------------------
  /** 
   * This is the item descriptor name for CommerceItems.
   */
  String mCommerceItemItemDescriptorName;
  
  //-------------------------------------
  // memeber: itemRemovedFromOrderJMSTypes 
  /**
   * The JMS types to look for on the CartEventTopic when looking
   * for ItemRemovedFromOrder events.
   */
  private String[] mItemRemovedFromOrderJMSTypes;

  //---------------------------------------------------------------------------
  /**
   * The order repository.  This is where the order information for orders 
   * that have been submitted will exist.
   */
  MutableRepository mOrderRepository;

  //-------------------------------------
  // property: productItemType
  /**
   * The name of the product item type.
   */
  private String mProductItemType;
  
  //-------------------------------------
  // property: productNamePropertyName
  /** 
   * This is the name of the repository property in the product
   * item descriptor of the product name.
   */
  private String mProductNamePropertyName;
  
  //-------------------------------------
  // property: productParentCategoryPropertyName
  /** 
   * This is the name of the repository property in the product
   * item descriptor of the product parent's category reference.
   */
  private String mProductParentCategoryPropertyName;

  //-------------------------------------
  // member: productViewedJMSTypes 
  /**
   * The JMS types to look for on the ProductTopic when looking
   * for ViewedProduct events.
   */
  private String[] mProductViewedJMSTypes;

  //-------------------------------------
  // member: restoreOrderJMSTypes
  /**
   * The JMS types to look for on the CartEventTopic when looking
   * for RestoreOrder events.
   */
  private String[] mRestoreOrderJMSTypes;

  //-------------------------------------
  // member: scenarioAddedItemToOrderJMSTypes
  /**
   * The JMS types to look for on the CartEventTopic when looking
   * for ScenarioAddedItemToOrder events.
   */
  private String[] mScenarioAddedItemToOrderJMSTypes;

  //-------------------------------------
  // member: scenarioCategoryId
  /**
   * The category id where added items by scenarios are stored.
   */
  private String mScenarioCategoryId;

  //-------------------------------------
  // member: shoppingCartPath
  /** 
   * This is the path to the shopping cart property in the
   * profile and transient profile repositories.
   */
  private String mShoppingCartPath;

  //-------------------------------------
  // memeber: submitOrderJMSTypes 
  /**
   * The JMS types to look for on the CartEventTopic when looking
   * for SubmitOrder events.
   */
  private String[] mSubmitOrderJMSTypes;

  //-------------------------------------
  // member: useParentCategory
  /**
   * If true, then use the product's parent category for the product
   * category when adding to a product to the list of products viewed in 
   * the case when the category information is not part of the request.
   */
  private boolean mUseParentCategory;
 

  //---------------------------------------------------------------------------
  // property: CartEventJMSTypes
  //---------------------------------------------------------------------------

  /** 
   * setCartEventJMSTypes sets the JMS types to listen for on the
   * CartEventTopic.
   * @beaninfo description: This property determines which events
   *           on the CartEventTopic should be caught and processed.
   * @param pCartEventJMSTypes the event types
   */
  public void setCartEventJMSTypes (String[] pCartEventJMSTypes)
  {
    // The caller's array is stored, not copied, so later edits to that array change the types
    // reported here.
    mCartEventJMSTypes = pCartEventJMSTypes;
  }

  /** 
   * getCartEventJMSTypes gets the JMS types to listen for on the
   * CartEventTopic.
   */
  public String[] getCartEventJMSTypes ()
  {
    // Returns the stored array itself. It is null until set, so callers must allow for a missing
    // value.
    return mCartEventJMSTypes;
  }
 
  //---------------------------------------------------------------------------
  // property: CatalogRepository
  //---------------------------------------------------------------------------

  /** 
   * Set the catalog repository.
   *
   * @beaninfo description: The repository where product and category data
   *           resides.
   *
   */
  public void setCatalogRepository (Repository pCatalogRepository)
  {
    // Nothing is checked here. The repository stays null until configured, and readers of
    // getCatalogRepository must expect that.
    mCatalogRepository = pCatalogRepository;
  }
  
  /**
   * Return the catalog repository.
   */
  public Repository getCatalogRepository ()
  {
    // Returns the same instance that was set, with no lookup or default.
    return mCatalogRepository;
  }
  
  //---------------------------------------------------------------------------
  // property: CategoryIdPropertyName
  //---------------------------------------------------------------------------

  /**
   * Set the category id property name;  this is the name of the property
   * in the category item descriptor which contains the category id.
   * @beaninfo description: This is the name of the repository property
   *           in the category item descriptor of the category id.
   */
  public void setCategoryIdPropertyName (String pCategoryIdPropertyName)
  {
    // The field is package-private, so classes in this package can read it without this getter.
    mCategoryIdPropertyName = pCategoryIdPropertyName;
  }

  /**
   * Get the category id property name;  this is the name of the property
   * in the category item descriptor which contains the category id.
   */
  public String getCategoryIdPropertyName ()
  {
    return mCategoryIdPropertyName;
  }

  //---------------------------------------------------------------------------
  // property: CategoryItemName
  //---------------------------------------------------------------------------


  /**
   * Set the name of the category item.
   */
  public void setCategoryItemName(String pCategoryItemName)
  {
    // Only the name is stored. Nothing here checks that an item type of that name exists.
    mCategoryItemName = pCategoryItemName;
  }

  /**
   * Return the name of the category item.
   */   
  public String getCategoryItemName()
  {
    return mCategoryItemName;
  }

  //---------------------------------------------------------------------------
  // property: CategoryNamePropertyName
  //---------------------------------------------------------------------------
  
  /**
   * Set the name property name;  this is the name of
   * the property in the category item descriptor which
   * contains the category name.
   * @beaninfo description: This is the name of the repository property
   *           in the category item descriptor of the category name.
   */
  public void setCategoryNamePropertyName (String pCategoryNamePropertyName)
  {
    // Stores the property name only. No repository access happens in this class.
    mCategoryNamePropertyName = pCategoryNamePropertyName;
  }

  /**
   * get the category name property name;  this is the name of
   * the property in the category item descriptor which contains
   * the category name.
   */
  public String getCategoryNamePropertyName ()
  {
    return mCategoryNamePropertyName;
  }
  
  //---------------------------------------------------------------------------
  // property: CategoryParentCategoryPropertyName
  //---------------------------------------------------------------------------
  
  /**
   * Set the category parent category property name;  this is the name of
   * the property in the category item descriptor which contains
   * the category item descriptor of the category parent.
   * @beaninfo description: This is the name of the repository property
   *           in the category item descriptor of the category parent.
   */
  public void setCategoryParentCategoryPropertyName 
    (String pCategoryParentCategoryPropertyName)
  {
    // Holds the name of the parent property, not the parent category item itself.
    mCategoryParentCategoryPropertyName = 
      pCategoryParentCategoryPropertyName;
  }

  /**
   * Get the category parent category property name;  this is the name of
   * the property in the category item descriptor which contains
   * the category parent.
   */
  public String getCategoryParentCategoryPropertyName ()
  {
    return mCategoryParentCategoryPropertyName;
  }

  //-------------------------------------
  // accessor: commerceItemItemDescriptorName
  //-------------------------------------

  /** This is the item descriptor name for CommerceItems. 
   *  @beaninfo description: Sets the item descriptor name used to find associated items.
   *  
   **/ 
  public void setCommerceItemItemDescriptorName(String pCommerceItemItemDescriptorName)
  {
    // The field is package-private like mCategoryIdPropertyName, so same-package code may bypass
    // this setter.
    mCommerceItemItemDescriptorName = pCommerceItemItemDescriptorName;
  }
  

  /**
   * The item descriptor name for CommerceItems.
   * @return the item descriptor name for CommerceItems.
   */
  public String getCommerceItemItemDescriptorName(){
    return mCommerceItemItemDescriptorName;
  }

  //---------------------------------------------------------------------------
  // property: ItemRemovedFromOrderJMSTypes
  //---------------------------------------------------------------------------

  /**
   * Set the ItemRemovedFromOrderJMSTypes property.
   * @beaninfo description: This string array property specifies the event 
   *           types, from the CartEventTopic JMS topic to listen for that 
   *           indicate when a product is removed from the shopping cart.
   */
  public void setItemRemovedFromOrderJMSTypes 
    (String[] pItemRemovedFromOrderJMSTypes)
  {
    // Stored without copying, like the other JMS type arrays in this class.
    mItemRemovedFromOrderJMSTypes = pItemRemovedFromOrderJMSTypes;
  }
  
  /**
   * Get the ItemRemovedFromOrderJMSTypes property.
   */
  public String[] getItemRemovedFromOrderJMSTypes ()
  {
    // Null until set. Callers that loop over the array must handle that.
    return mItemRemovedFromOrderJMSTypes;
  }

  //---------------------------------------------------------------------------
  // property: OrderRepository
  //---------------------------------------------------------------------------

  /**
   * setOrderRepository sets the order repository.
   * @beaninfo description: This is the repository that will hold
   *           information about order objects.
   */
  public void setOrderRepository (MutableRepository pOrderRepository)
  {
    // Typed as MutableRepository rather than Repository, unlike the catalog repository, so holders
    // get the mutable interface. The field is package-private.
    mOrderRepository = pOrderRepository;
  }

  /**
   * getOrderRepository gets the order repository.
   */
  public MutableRepository getOrderRepository ()
  {
    return mOrderRepository;
  }

  //---------------------------------------------------------------------------
  // property: ProductItemType
  //---------------------------------------------------------------------------

  /**
   * Set the ProductItemType property.
   * @beaninfo description: The name of the product item type.
   */
  public void setProductItemType (String pProductItemType)
  {
    // Only a type name is stored. No check is made against the catalog repository.
    mProductItemType = pProductItemType;
  }

  /**
   * Get the ProductItemType property.
   */
  public String getProductItemType ()
  {
    return mProductItemType;
  }

  //---------------------------------------------------------------------------
  // property: ProductNamePropertyName
  //---------------------------------------------------------------------------

  /**
   * Set the name property name;  this is the name of
   * the property in the product item descriptor which
   * contains the product name.
   * @beaninfo description: This is the name of the repository property
   *           in the product item descriptor of the product name.
   */
  public void setProductNamePropertyName (String pProductNamePropertyName)
  {
    // Stores a property name. An empty or null value is accepted without complaint.
    mProductNamePropertyName = pProductNamePropertyName;
  }

  /**
   * Get the product name property name;  this is the name of
   * the property in the product item descriptor which contains
   * the product name.
   */
  public String getProductNamePropertyName ()
  {
    return mProductNamePropertyName;
  }

  //---------------------------------------------------------------------------
  // property: ProductParentCategoryPropertyName
  //---------------------------------------------------------------------------
  
  /**
   * Set the product parent category property name;  this is the name of
   * the property in the product item descriptor which contains 
   * the category id of the product's parent.
   * @beaninfo description: This is the name of the repository property
   *           in the product item descriptor of the product parent category
   *           reference.
   */
  public void setProductParentCategoryPropertyName 
    (String pProductParentCategoryPropertyName)
  {
    // Names the product property that holds the parent category reference; only the name is kept
    // here.
    mProductParentCategoryPropertyName = pProductParentCategoryPropertyName;
  }

  /**
   * Get the product parent category property name;  this is the name of
   * the property in the product item descriptor which contains
   * the product parent category.
   */
  public String getProductParentCategoryPropertyName ()
  {
    return mProductParentCategoryPropertyName;
  }

  //---------------------------------------------------------------------------
  // property: ProductViewedJMSTypes 
  //---------------------------------------------------------------------------

  /**
   * setProductViewedJMSTypes sets the JMS types to look for when
   * selecting ViewedProduct events on the ProductTopic.
   * @beaninfo description: This string array property specifies 
   *           the event types, from the ProductTopic JMS topic, this 
   *           component should listen for that indicate when a product 
   *           has been viewed.
   */
  public void setProductViewedJMSTypes (String[] pProductViewedJMSTypes)
  {
    // Stored without copying. A null array means no ViewedProduct types are configured.
    mProductViewedJMSTypes = pProductViewedJMSTypes;
  }

  /**
   * getProductViewedJMSTypes gets the JMS types to look for when
   * selecting ViewedProduct events on the ProductTopic.
   */
  public String[] getProductViewedJMSTypes ()
  {
    return mProductViewedJMSTypes;
  }
  
  //---------------------------------------------------------------------------
  // property: RestoreOrderJMSTypes
  //---------------------------------------------------------------------------

  /** 
   * setRestoreOrderJMSTypes sets the JMS type for detecting 
   * restores on the cart event queue.
   */
  public void setRestoreOrderJMSTypes (String[] pRestoreOrderJMSTypes)
  {
    // Stored without copying, like the other JMS type arrays.
    mRestoreOrderJMSTypes = pRestoreOrderJMSTypes;
  }

  /** 
   * getRestoreOrderJMSTypes gets the JMS type for detecting
   * restores on the cart event queue.
   */
  public String[] getRestoreOrderJMSTypes ()
  {
    return mRestoreOrderJMSTypes;
  }
  
  //---------------------------------------------------------------------------
  // property: ScenarioAddedItemToOrderJMSTypes
  //---------------------------------------------------------------------------

  /** 
   * setScenarioAddedItemToOrderJMSTypes sets the JMS type for detecting 
   * scenario related order events on the cart event queue.
   */
  public void setScenarioAddedItemToOrderJMSTypes 
    (String[] pScenarioAddedItemToOrderJMSTypes)
  {
    // Stored without copying, like the other JMS type arrays.
    mScenarioAddedItemToOrderJMSTypes = pScenarioAddedItemToOrderJMSTypes;
  }

  /** 
   * getScenarioAddedItemToOrderJMSTypes gets the JMS type for detecting
   * scenario related order events on the cart event queue.
   */
  public String[] getScenarioAddedItemToOrderJMSTypes ()
  {
    return mScenarioAddedItemToOrderJMSTypes;
  }
  
  //---------------------------------------------------------------------------
  // property: ScenarioCategoryId
  //---------------------------------------------------------------------------

  /**
   * Set the category id to use for products put into the cart
   * via scenario actions.
   */
  public void setScenarioCategoryId (String pScenarioCategoryId)
  {
    // Any string is accepted. This value is independent of the scenarioCategoryId kept by
    // ProcScenarioAddedItemToOrder.
    mScenarioCategoryId = pScenarioCategoryId;
  }
  
  /**
   * Get the category id to use for products put into the cart
   * via scenario actions.
   */
  public String getScenarioCategoryId ()
  {
    return mScenarioCategoryId;
  }

  //---------------------------------------------------------------------------
  // property: ShoppingCartPath
  //---------------------------------------------------------------------------
  
  /** 
   * Set the shopping cart property name;  this is the name of
   * the property in the profile  and transient  repository  which contains 
   * the shopping cart object which contains a list of items that
   * the customer is shopping for.
   * @beaninfo description: This is the name of the repository property
   *           in the profile and transient repository of the shopping cart.
   */
  public void setShoppingCartPath (String pShoppingCartPath)
  {
    // The path is stored as given and is not parsed or validated here.
    mShoppingCartPath = pShoppingCartPath;
  }

  /** 
   * returns the property's repository path to the cart. 
   */
  public String getShoppingCartPath ()
  {
    return mShoppingCartPath;
  }

  //---------------------------------------------------------------------------
  // property: SubmitOrderJMSTypes 
  //---------------------------------------------------------------------------

  /**
   * setSubmitOrderJMSTypes sets the JMS types to look for on
   * the CartEventTopic when looking for SubmitOrder events.
   * @beaninfo description: This string array property specifies the event types 
   *                        to listen for that indicate when an order has been submitted.
   */
  public void setSubmitOrderJMSTypes (String[] pSubmitOrderJMSTypes)
  {
    // Stored without copying. A null array means no SubmitOrder types are configured.
    mSubmitOrderJMSTypes = pSubmitOrderJMSTypes;
  }

  /**
   * getSubmitOrderJMSTypes gets the JMS types to look for on
   * the CartEventTopic when looking for SubmitOrder events.
   */
  public String[] getSubmitOrderJMSTypes ()
  {
    return mSubmitOrderJMSTypes;
  }

  //---------------------------------------------------------------------------
  // property: useParentCategory
  //---------------------------------------------------------------------------

  /**
   *  setUseParentCategory sets whether or not to use the product's
   *  parent category in the list of products viewed in the case where
   *  that category is not available as part of the request.
   * @beaninfo description: If the useParentCategory property is true,
   *           and category information is not available in the
   *           request, then the category where this component looks
   *           for the category information is set to the product's
   *           parent category id.
   */
  public void setUseParentCategory (boolean pUseParentCategory)
  {
    // A boolean field defaults to false, so the parent-category fallback is off unless it is
    // configured.
    mUseParentCategory = pUseParentCategory;
  }
  
  /**
   *  is UseParentCategory true or not?
   */
  public boolean isUseParentCategory ()
  {
    // Returns false until setUseParentCategory(true) is called.
    return mUseParentCategory;
  }
  

}
