package atg.commerce.adc.droplet;

import atg.adc.ADCRequestData;
import atg.adc.droplet.SetCategory;

/**
 * The droplet sets the product category for the specified page in the request.
 * For example, if you want to set the category of product page X then by 
 * putting in the following set of droplet operands in your JSP. <BR>
 * <LI>Case: product, Page: X</LI>
 * <LI>Case: product, Page: /somepage/X </LI>
 *
 */
public class SetProductCategory 
  extends SetCategory
{
  // -------------------------------------
   /**
    * Class version string
    */
   public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/droplet/SetProductCategory.java#1 $$Change: 683854 $";

   /**
    * sets the product specific category
    * @param pRequestData - the ADC request data.
    * @param pCategory - the category to use.
    */
   public void setCategory (ADCRequestData pRequestData, String pCategory)
   {
     // Writes productCategory in the request data, which ProcAddProductViewed and ProcSetCategory
     // read later. A null category is passed through unchanged.
     pRequestData.setProductCategory (pCategory); 
   }

} //end of SetProductCategory class
