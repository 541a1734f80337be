package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.core.util.ResourceUtils;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * Prices an item with promotions for a page: the promotions given in "pricingModels" are
 * applied in turn to the item given in "item" (for the shopper of "profile") by the item
 * calculator, and the priced item is rendered in "output" as "element".
 */
public class PriceItemDroplet extends DynamoServlet {

  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";

  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  public static final ParameterName ITEM = ParameterName.getParameterName("item");
  public static final ParameterName PRICING_MODELS = ParameterName.getParameterName("pricingModels");
  public static final ParameterName PROFILE = ParameterName.getParameterName("profile");
  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");
  public static final String ELEMENT = "element";

  //-------------------------------------
  // property: itemCalculator
  private ItemDiscountCalculator mItemCalculator;

  /** Returns the calculator that applies each promotion to the item. */
  public ItemDiscountCalculator getItemCalculator() {
    return mItemCalculator;
  }

  /** Sets the calculator that applies each promotion to the item. */
  public void setItemCalculator(ItemDiscountCalculator pItemCalculator) {
    mItemCalculator = pItemCalculator;
  }

  /**
   * Prices the item and renders "output" with it as "element".
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    pRequest.setParameter(ELEMENT, performPricing(pRequest, pResponse));
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }

  /**
   * Applies the promotions to the item, with the extra parameters of getExtraParams, and
   * returns the item.
   * @exception ServletException if there is no item, or pricing fails
   */
  protected Object performPricing(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Object item = pRequest.getObjectParameter(ITEM);
    if (!(item instanceof CommerceItem))
      throw new ServletException(ResourceUtils.getMsgResource("invalidInputParam", MY_RESOURCE_NAME, sResourceBundle,
                                                              new Object[] { ITEM.getName() }));
    Collection models = (Collection) pRequest.getObjectParameter(PRICING_MODELS);
    Map extraParams = getExtraParams(pRequest, pResponse);
    try {
      if (models != null)
        for (Object model : models)
          getItemCalculator().priceItems(Collections.singletonList(((CommerceItem) item).getPriceInfo()),
                                         Collections.singletonList(item), (RepositoryItem) model,
                                         pRequest.getLocale(), (RepositoryItem) pRequest.getObjectParameter(PROFILE),
                                         null, extraParams);
    }
    catch (PricingException exc) {
      throw new ServletException(exc);
    }
    return item;
  }

  /**
   * Returns the extra parameters of the pricing: a new map.
   */
  protected Map getExtraParams(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException
  {
    return new HashMap();
  }
}
