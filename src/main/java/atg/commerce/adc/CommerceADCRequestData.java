package atg.commerce.adc;

import atg.adc.ADCRequestData;
import atg.repository.RepositoryItem;

/**
 * The commerce version of ADCRequestData.  It uses a repository item
 * to represent the product instead of a URL.
 *
 */

public class CommerceADCRequestData extends ADCRequestData
{

  //-------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/CommerceADCRequestData.java#1 $$Change: 683854 $";

  //-------------------------------------
  /**
   * Product - Repository item representing the product used for the current request
   */
  protected RepositoryItem mProduct;

  //-------------------------------------
  /**
   * Sets 'product' for the current request.
   * @param pProduct A repository item representing the product
   */
  public void setProduct(RepositoryItem pProduct)
  {
    // Stores the item as given. Passing null clears the product for this request.
    mProduct = pProduct;
  }

  //-------------------------------------
  /**
   * @return A repository item representing the current product
   */
  public RepositoryItem getProduct()
  {
    // Null until setProduct is called, so readers must check before using the item.
    return mProduct;
  }

}
