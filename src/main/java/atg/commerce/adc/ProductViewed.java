package atg.commerce.adc;

import java.io.Serializable;

/**
 * An object that contains the product and information we want to 
 * track for the products visited.
 * 
 */
public class ProductViewed
  implements Serializable
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/ProductViewed.java#1 $$Change: 683854 $";

  //-------------------------------------
  // categoryId
  //-------------------------------------
  /** the category id the product was viewed in. */
  private String mCategoryId;

  /**
   * Sets 'categoryId' property for the current product.
   * @param pCategoryId The id of the category of the page that is
   *                        currently being viewed.
   */
  public void setCategoryId (String pCategoryId)
  {
    // May be null or empty when no category was resolved for the view.
    mCategoryId = pCategoryId;
  }

  /**
   * @return The category id of the page that is currently being
   *         viewed.
   */
  public String getCategoryId ()
  {
    // Returns whatever was last stored, including null.
    return mCategoryId;
  }

  
  //-------------------------------------
  // inCart
  //-------------------------------------
  /** 
   * true if the product is in the cart, false otherwise.
   */
  private boolean mInCart;

  /** 
   * setInCart sets the inCart property.  
   * @param pInCart boolean if true, the item is in the cart, false otherwise.
   */
  public void setInCart (boolean pInCart)
  {
    // While this is true, ProcAddProductViewed leaves the category id unchanged on later views of
    // the same product.
    mInCart = pInCart;
  }

  /** 
   * isInCart gets inCart boolean property.
   */   
  public boolean isInCart()
  {
    // False by default for a new object; callers set it explicitly when the entry is created.
    return mInCart;
  }

  
  //-------------------------------------
  // productId
  //-------------------------------------
  /** 
   * The productId of the product being viewed.
   */
  private String mProductId;

  /** 
   * setProductId sets the productId property.  
   * @param pProductId String the productId of the product to track.
   */
  public void setProductId (String pProductId)
  {
    // This id is the key in the productsViewed table. Changing it after insertion does not move
    // the entry to a new key.
    mProductId = pProductId;
  }

  /** 
   * getProductId gets productId string property.
   */   
  public String getProductId()
  {
    // Matches the key under which this object is stored in the session table.
    return mProductId;
  }

  

}  // end of ProductViewed class
