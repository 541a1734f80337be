package atg.commerce.adc.processor;

import atg.adc.ADCRequestData;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.adc.pipeline.SetCategoryProcessor;

/**
 * This pipeline processor sets a product category based on
 * where the product is located within the site or from the 
 * parameters.  
 * 
 */
public class ProcSetCategory extends SetCategoryProcessor
{
  //----------------------------------------------------------  
  /**
   * CLASS_VERSION holds the Class Version String
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/adc/processor/ProcSetCategory.java#1 $$Change: 683854 $";
  
  //----------------------------------------------------------  
  /**
   * This processor sets the product category in the following order:
   * <ol>
   *  <li>First, the product category already in the request data is used</li>
   *  <li>Otherwise, the category id is looked up by the parent processor</li>
   * </ol>
   * <p>ADCRequestData - productCategory property will be set.
   */
  
  
  //----------------------------------------------------------  
  protected String findProductCategory ( ADCPipelineArgs pArgs)
  {
    String category = null;
    
    ADCRequestData requestData = pArgs.getADCRequestData();
    
    category = requestData.getProductCategory();      
    
    // Only null triggers the lookup. An empty string is kept as is, unlike ProcAddProductViewed,
    // which treats empty as unset.
    if (category != null) 
    {
      return category;
    } 
    else 
    {    
      // Whatever the parent processor finds, including null, becomes the category.
      category = findCategoryId( pArgs);
      
      return category;
    }
  }

  //----------------------------------------------------------  
  public int updateADCData (ADCPipelineArgs pArgs)
  {
    ADCRequestData requestData = pArgs.getADCRequestData();
    String category = findProductCategory (pArgs);
    // The resolved category is written back before the parent's updateADCData runs, so the request
    // already carries it at that point.
    requestData.setProductCategory(category); 
    
    // The status comes from the parent processor; this class adds none of its own.
    return super.updateADCData(pArgs);
  }
  
}  // end of ProcSetCategory class
