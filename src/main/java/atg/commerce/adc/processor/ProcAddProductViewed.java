package atg.commerce.adc.processor;

import atg.adc.ADCRequestData;
import atg.adc.ADCSessionData;
import atg.adc.pipeline.ADCEventPipelineProcessor;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.adc.CommerceADCSessionData;
import atg.commerce.adc.ProductViewed;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Create the ProductViewed objects from the repository item and add it to the session data
 * for later processing.  If the ProductViewed object already exists for the product,
 * we update the ProductViewed object with the category id from the current ADCRequestData
 * that may have changed.
 *
 */
public abstract class ProcAddProductViewed extends ADCEventPipelineProcessor
{
  //-------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/processor/ProcAddProductViewed.java#1 $$Change: 683854 $";

  //-------------------------------------
  // defaultCategory
  //-------------------------------------
  private String mDefaultCategory;

  //---------------------------------------------------------------------------
  /**
   * Set the default category.
   *
   * <p>This is an optional parameter that can be used to set the default
   * category if the category of a product has not been set.</p>
   */
  public void setDefaultCategory (String pDefaultCategory)
  {
    // Any non-empty category equal to this value is treated as unset in getProductCategoryId, and
    // the fallbacks then run.
    mDefaultCategory = pDefaultCategory;
  }

  /**
   * Get the default category.
   */
  public String getDefaultCategory ()
  {
    return mDefaultCategory;
  }

  //-------------------------------------
  // parentCategoryPropertyName
  //-------------------------------------
  private String mParentCategoryPropertyName;

  //---------------------------------------------------------------------------
  public void setParentCategoryPropertyName (String pParentCategoryPropertyName)
  {
    mParentCategoryPropertyName = pParentCategoryPropertyName;
  }

  /**
   * Used as the product property name when useParentCategory is true, so it must be set in that
   * case.
   */
  public String getParentCategoryPropertyName ()
  {
    return mParentCategoryPropertyName;
  }

  //-------------------------------------
  // useParentCategory
  //-------------------------------------
  private boolean mUseParentCategory;

  //-------------------------------------
  /**
   * Set the useParentCategory property;  This boolean parameter determines
   * whether or not the pipeline processor should return the productParentCategory
   * as the categoryId for the product.
   *
   * <p>If this property configured as true, then the productParentCategory
   * property must also be set.</p>
   * @beaninfo description: Determines whether or not to return the productParentCategory
   *           as the categoryId.  This is used if it ever happens when the parent
   *           category is not specified.
   */
  public void setUseParentCategory (boolean pUseParentCategory)
  {
    // When true, parentCategoryPropertyName must be configured for the lookup in
    // getProductCategoryId.
    mUseParentCategory = pUseParentCategory;
  }

  /**
   * Get the useParentCategory property.
   */
  public boolean isUseParentCategory ()
  {
    return mUseParentCategory;
  }

  //-------------------------------------
  // property: usePreviousRequestCategoryId
  /**
   * If we have not set the category id from setCategory and we have
   * not found the category id, then use the previous request's category
   * id if this property is set to true.
   */
  private boolean mUsePreviousRequestCategoryId;

  //-------------------------------------
  /**
   * Set the boolean property for usePreviousRequestCategoryId property.
   * @beaninfo description: If the category id is not set by other means, then
   *           use the previous request's category id as the current category id.
   * @param pUsePreviousRequestCategoryId boolean
   */
  public void setUsePreviousRequestCategoryId (
    boolean pUsePreviousRequestCategoryId)
  {
    // When true, an unset or default request category is replaced by the previous request's
    // category before the parent fallback is tried.
    mUsePreviousRequestCategoryId = pUsePreviousRequestCategoryId;
  }
  /**
   * Returns usePreviousRequestCategoryId property.
   */
  public boolean isUsePreviousRequestCategoryId ()
  {
    return mUsePreviousRequestCategoryId;
  }

  //-------------------------------------
  /**
   * Adds the current product object to the list of products
   * that the user has indicated interest in.
   * @param pArgs the pipeline args object.
   * @param pProduct The current product in context
   * @param pInCart whether a newly tracked product is in the cart
   */
  public ProductViewed addProductViewedObject (ADCPipelineArgs pArgs,
                                               RepositoryItem pProduct,
                                               boolean pInCart)
  {
    // now we figure out the category...
    // gets the cateogry id; if it's null, then tries to find it...
    String category = getProductCategoryId (pArgs, pProduct);

    // pProduct must be non-null. Resolving the category may also overwrite productCategory in the
    // request data.
    return addProductViewedObject(pArgs, pProduct.getRepositoryId(), category, pInCart);
  }


  //-------------------------------------
  /**
   * Adds the product object to the list of products
   * that the user has indicated interest in.
   * @param pArgs the pipeline args object.
   * @param pProductId The current product id in context
   * @param pCategoryId A product category id to use for a product View
   * @param pInCart whether a newly tracked product is in the cart
   */
  public ProductViewed addProductViewedObject (ADCPipelineArgs pArgs,
                                               String pProductId,
                                               String pCategoryId,
                                               boolean pInCart)
  {
    // The cast assumes commerce session data. Any other ADCSessionData subclass throws
    // ClassCastException.
    CommerceADCSessionData sessionData =
      (CommerceADCSessionData)pArgs.getADCSessionData();

    // get the hash table of products viewed, add this product to it
    Hashtable productsViewed = sessionData.getProductsViewed();
    // Entries are keyed by product id. Hashtable.get throws NullPointerException on a null id.
    ProductViewed productViewed = (ProductViewed)productsViewed.get(pProductId);

    // update the information based on if the productViewed object already exists
    if (productViewed != null) {
      
      // Once a product is in the cart its category is frozen, so it keeps the category it was
      // added under. pInCart is ignored for existing entries, so their in-cart flag never changes
      // here.
      if(!productViewed.isInCart()){
        // set the new category
        productViewed.setCategoryId(pCategoryId);
      }
    }
    else {
      // Only new entries take pInCart. Hashtable refuses a null category id, but here the id is
      // only a field value, so null is allowed.
      productViewed = new ProductViewed();
      productViewed.setProductId(pProductId);
      productViewed.setCategoryId(pCategoryId);
      productViewed.setInCart(pInCart);

      // add this new productViewed to the hash table of products viewed
      productsViewed.put(pProductId, productViewed);
    }

    // Returns the object held in the table, so edits by the caller change the session data.
    return productViewed;
  }


  //-------------------------------------
  /**
   * Returns the current category id for the page that the user is viewing.  If the
   * category is not set or it's set to our default category, and we have a parent repository item
   * then we use return the parent repository item's repository id for our category id.
   * @param pArgs the pipeline args
   * @param pProduct the product repository item we got from the event topic
   * @return the current category
   */
  public String getProductCategoryId (ADCPipelineArgs pArgs,
                                      RepositoryItem pProduct)
  {
    ADCRequestData requestData = pArgs.getADCRequestData();
    // Null, empty, and the default category all count as unset. For example, with a default of
    // "home", a request category of "home" triggers the fallbacks.
    String categoryId = requestData.getProductCategory();

    // if the category id has not been set or it is equal to the default
    // category, then we will check to see if we want to use the
    // previous request's category
    if (((categoryId == null) || (categoryId.length() == 0) || 
         (categoryId.equals(getDefaultCategory())))
        && 
        isUsePreviousRequestCategoryId()
        ){
      ADCSessionData sessionData =
        pArgs.getADCSessionData();

      // This may be null. It is still written back to the request, and the parent-category check
      // below then runs on it.
      categoryId = sessionData.getPreviousRequestCategoryId();

      // set the product category
      requestData.setProductCategory(categoryId);
    }

    // if the category id has not been set or it is equal to the default
    // category, then we will check to see if we want to use the product
    // parent's category id.
    if  (((categoryId == null) || (categoryId.length() == 0) || 
          (categoryId.equals(getDefaultCategory())))
         &&
         isUseParentCategory())
    {
      // gets our parent category id
      RepositoryItem parentCategory = (RepositoryItem)
        pProduct.getPropertyValue(getParentCategoryPropertyName());
      // If the product has no parent category, categoryId keeps its earlier value, which may still
      // be the default or empty. It is written back to the request either way.
      if (parentCategory != null){
        categoryId = parentCategory.getRepositoryId();
      }

      // set the product category
      requestData.setProductCategory(categoryId);
    }

    // The result may still be null, empty or the default when both fallbacks are off or find
    // nothing.
    return categoryId;
  }

  //-------------------------------------
  /**
   * Marks every product in the products viewed hashtable as no longer
   * being in the cart.
   */
  public void clearProductsViewedFromCart (Hashtable pProductsViewed)
  {
    ProductViewed productViewed = null;

    // The values are only changed in place, never added or removed, so the table structure is
    // unchanged while iterating.
    Collection values = pProductsViewed.values();
    Iterator iter = values.iterator();
    while (iter.hasNext())
    {
      productViewed = (ProductViewed)iter.next();
      // Entries stay in the table. Only the flag is cleared, so later views can update their
      // category again.
      productViewed.setInCart (false);
    }
    
  }

}
