package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Prices the shipping of the groups shipped by its shipping method at a fixed amount.
 */
public class FixedPriceShippingCalculator extends GenericService implements ShippingPricingCalculator {

  //-------------------------------------
  // property: shippingMethod
  private String mShippingMethod;

  /** Returns the shipping method priced. */
  public String getShippingMethod() {
    return mShippingMethod;
  }

  /** Sets the shipping method priced. */
  public void setShippingMethod(String pShippingMethod) {
    mShippingMethod = pShippingMethod;
  }

  //-------------------------------------
  // property: amount
  private double mAmount;

  /** Returns the price of shipping by the method. */
  public double getAmount() {
    return mAmount;
  }

  /** Sets the price of shipping by the method. */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  /** Sets the quote to the amount, with an adjustment, when the group ships by the method. */
  public void priceShippingGroup(Order pOrder, ShippingPriceInfo pPriceQuote, ShippingGroup pShipment,
                                 RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,
                                 Map pExtraParameters)
  {
    if (getShippingMethod() == null || !getShippingMethod().equals(pShipment.getShippingMethod()))
      return;
    pPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.SHIPPING_PRICE_ADJUSTMENT_DESCRIPTION,
                                                           null, getAmount() - pPriceQuote.getAmount(), 1));
    pPriceQuote.setAmount(getAmount());
  }

  /** Adds the shipping method. */
  public void getAvailableMethods(List pMethods, ShippingGroup pShipment, RepositoryItem pPricingModel,
                                  Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
  {
    pMethods.add(getShippingMethod());
  }
}
