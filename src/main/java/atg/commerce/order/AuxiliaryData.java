package atg.commerce.order;

import java.io.Serializable;

/**
 * The catalog data of a commerce item: its product and its SKU.
 */
public class AuxiliaryData implements Serializable {

  //-------------------------------------
  // property: productId
  private String mProductId;

  /**
   * Returns the id of the product.
   */
  public String getProductId() {
    return mProductId;
  }

  /**
   * Sets the id of the product.
   */
  public void setProductId(String pProductId) {
    mProductId = pProductId;
  }

  //-------------------------------------
  // property: productRef
  private transient Object mProductRef;

  /**
   * Returns the product's catalog item.
   */
  public Object getProductRef() {
    return mProductRef;
  }

  /**
   * Sets the product's catalog item.
   */
  public void setProductRef(Object pProductRef) {
    mProductRef = pProductRef;
  }

  //-------------------------------------
  // property: catalogRef
  private transient Object mCatalogRef;

  /**
   * Returns the SKU's catalog item.
   */
  public Object getCatalogRef() {
    return mCatalogRef;
  }

  /**
   * Sets the SKU's catalog item.
   */
  public void setCatalogRef(Object pCatalogRef) {
    mCatalogRef = pCatalogRef;
  }
}
