package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * This is a simple droplet that returns a list of promotions that
 * have been applied to a given item.
 *
 * <p>This droplet has one output parameter.</p>
 * <dl><dt>promotions</dt><dd> List of repository items for the
 *promotions applied to the item</dd></dl>
 */
public class GetApplicablePromotions extends PriceItemDroplet 
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/GetApplicablePromotions.java#2 $$Change: 684646 $";

  //--------------------------------------------------
  // constants
  //--------------------------------------------------
  public static final String OUTPUT_PARAM_PROMOTIONS = "promotions";

  //--------------------------------------------------
  // Methods
  //--------------------------------------------------

  /**
   * This method calls performPricing on the base class, which contains
   * most of the pricing logic, and then sets a request parameter
   * with the promotions applied to the item being priced.
   */
  protected Object performPricing(DynamoHttpServletRequest pRequest,
                                  DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // Assumes the base class returns the priced CommerceItem.
    CommerceItem item = (CommerceItem) super.performPricing(pRequest, pResponse);

    //get price info
    List adjustments = item.getPriceInfo().getAdjustments();
    // With null adjustments the output parameter is not set at all, rather than set to an empty
    // list.
    if(adjustments != null){
      //iterate over the adjustments
      Iterator adjustmenterator = item.getPriceInfo().getAdjustments().iterator();
      List promotions = new ArrayList();
      //iterate through and get the promotion
      while (adjustmenterator.hasNext()) {
        PricingAdjustment adjustment = (PricingAdjustment) adjustmenterator.next();
        RepositoryItem promotion = adjustment.getPricingModel();
        // Adjustments without a pricing model are skipped. A promotion behind several adjustments
        // is added once per adjustment.
        if (promotion != null) {
          promotions.add(promotion);
        }
      } // end while
      pRequest.setParameter(OUTPUT_PARAM_PROMOTIONS, promotions);
    }

    return item;
  }

  /**
   * Adds the disableStackingRuleProcessing flag, which is set to true to 
   * disable execution of the stacking rules algorithm.
   * 
   * {@inheritDoc}
   */
  @Override
  protected Map getExtraParams(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse) throws ServletException {
    Map params =  super.getExtraParams(pRequest, pResponse);
    // If the base class returns null, the flag cannot be added and null is passed on.
    if(params != null){
      params.put("disableStackingRuleProcessing", true);
    }
      
    return params;
  }
  
}			     // end class
