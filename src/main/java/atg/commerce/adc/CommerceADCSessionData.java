package atg.commerce.adc;

import atg.adc.ADCSessionData;

import java.util.Hashtable;

/**
 * The commerce specific extension of ADCSessionData
 * in our extension, we track a hash of products visited.
 * The hashtable keys off the productId and the value is a
 * Java ProductViewed object that contains the product and all
 * the needed info.
 * <BR>
 * Associations:
 * <br><b>Inherits:</b> "atg.adc.ADCSessionData
 */
public class CommerceADCSessionData
    extends ADCSessionData
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/CommerceADCSessionData.java#1 $$Change: 683854 $";


  /**
   * Products - The products that the user has shown interest in.
   */
  protected Hashtable mProductsViewed = new Hashtable();

  /**
   * Sets 'productsViewed' property.  This property contains all of the products
   * that the user has viewed during the session.
   * @beaninfo description: The products viewed
   * @param pProductsViewed A Hashtable of ProductViewed objects
   */
  public void setProductsViewed(Hashtable pProductsViewed)
    {
      // Replaces the whole table. Hashtable rejects null keys and values, so each entry needs a
      // non-null product id and object.
      mProductsViewed = pProductsViewed;
    }

  /**
   * Gets 'productsViewed' property. This property contains all of the products
   * that the user has viewed during the session.
   * @return a Hashtable of ProductViewed objects
   */
  public Hashtable getProductsViewed()
    {
      // Returns the live table. ProcAddProductViewed puts entries straight into it, so it is the
      // only store of viewed products.
      return mProductsViewed;
    }


} // end of CommerceADCSessionData class
