package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;

/**
 * What a pricing pass works on: the order, its items wrapped with their price quotes, the
 * shopper, the promotion being applied, and the quotes being priced.
 */
public class PricingContext {

  /**
   * Makes a context.
   * @param pItems the items, wrapped as FilteredCommerceItems
   * @param pPricingModel the promotion being applied, or null
   * @param pProfile the shopper's profile
   * @param pLocale the shopper's locale
   * @param pOrder the order
   * @param pShippingGroup the shipping group priced, or null
   */
  public PricingContext(List pItems, RepositoryItem pPricingModel, RepositoryItem pProfile, Locale pLocale,
                        Order pOrder, ShippingGroup pShippingGroup) {
    mItems = pItems;
    mPricingModel = pPricingModel;
    mProfile = pProfile;
    mLocale = pLocale;
    mOrder = pOrder;
    mShippingGroup = pShippingGroup;
  }

  //-------------------------------------
  // property: items
  private List mItems;

  /** Returns the items, wrapped as FilteredCommerceItems. */
  public List getItems() {
    return mItems;
  }

  /** Sets the items. */
  public void setItems(List pItems) {
    mItems = pItems;
  }

  //-------------------------------------
  // property: pricingModel
  private RepositoryItem mPricingModel;

  /** Returns the promotion being applied. */
  public RepositoryItem getPricingModel() {
    return mPricingModel;
  }

  /** Sets the promotion being applied. */
  public void setPricingModel(RepositoryItem pPricingModel) {
    mPricingModel = pPricingModel;
  }

  //-------------------------------------
  // property: profile
  private RepositoryItem mProfile;

  /** Returns the shopper's profile. */
  public RepositoryItem getProfile() {
    return mProfile;
  }

  //-------------------------------------
  // property: locale
  private Locale mLocale;

  /** Returns the shopper's locale. */
  public Locale getLocale() {
    return mLocale;
  }

  //-------------------------------------
  // property: order
  private Order mOrder;

  /** Returns the order. */
  public Order getOrder() {
    return mOrder;
  }

  //-------------------------------------
  // property: shippingGroup
  private ShippingGroup mShippingGroup;

  /** Returns the shipping group priced. */
  public ShippingGroup getShippingGroup() {
    return mShippingGroup;
  }

  /** Sets the shipping group priced. */
  public void setShippingGroup(ShippingGroup pShippingGroup) {
    mShippingGroup = pShippingGroup;
  }

  //-------------------------------------
  // property: orderPriceQuote
  private OrderPriceInfo mOrderPriceQuote;

  /** Returns the price of the order. */
  public OrderPriceInfo getOrderPriceQuote() {
    return mOrderPriceQuote;
  }

  /** Sets the price of the order. */
  public void setOrderPriceQuote(OrderPriceInfo pOrderPriceQuote) {
    mOrderPriceQuote = pOrderPriceQuote;
  }

  //-------------------------------------
  // property: shippingPriceQuote
  private ShippingPriceInfo mShippingPriceQuote;

  /** Returns the price of the shipping group's shipping. */
  public ShippingPriceInfo getShippingPriceQuote() {
    return mShippingPriceQuote;
  }

  /** Sets the price of the shipping group's shipping. */
  public void setShippingPriceQuote(ShippingPriceInfo pShippingPriceQuote) {
    mShippingPriceQuote = pShippingPriceQuote;
  }

  //-------------------------------------
  // property: taxPriceQuote
  private TaxPriceInfo mTaxPriceQuote;

  /** Returns the price of the order's tax. */
  public TaxPriceInfo getTaxPriceQuote() {
    return mTaxPriceQuote;
  }

  /** Sets the price of the order's tax. */
  public void setTaxPriceQuote(TaxPriceInfo pTaxPriceQuote) {
    mTaxPriceQuote = pTaxPriceQuote;
  }

  public String toString() {
    return "PricingContext(order " + (mOrder == null ? null : mOrder.getId()) + ", model " + mPricingModel + ")";
  }
}
