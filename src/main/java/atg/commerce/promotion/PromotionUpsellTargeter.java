package atg.commerce.promotion;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.AmountInfo;
import atg.naming.NameResolver;
import atg.nucleus.GenericService;
import atg.targeting.TargetingException;

import java.util.ArrayList;
import java.util.List;

/**
 * Targets the closeness qualifiers of the current order: those of the order's price, its items'
 * prices, its shipping groups' prices and its tax, each once.
 */
public class PromotionUpsellTargeter extends GenericService {

  //-------------------------------------
  // property: shoppingCartPath
  private String mShoppingCartPath = "/atg/commerce/ShoppingCart";

  /** Returns the path of the shopping cart, whose current order is targeted. */
  public String getShoppingCartPath() { return mShoppingCartPath; }

  /** Sets the path of the shopping cart. */
  public void setShoppingCartPath(String pShoppingCartPath) { mShoppingCartPath = pShoppingCartPath; }

  /**
   * Returns the closeness qualifiers of the current order, or null when there is no current
   * order.
   *
   * @throws TargetingException when the shopping cart cannot be resolved
   */
  public Object[] target(NameResolver pNameResolver) throws TargetingException {
    OrderHolder cart = (OrderHolder) pNameResolver.resolveName(getShoppingCartPath());
    if (cart == null)
      throw new TargetingException(PromotionConstants.getStringResource("shoppingCartNotFound") + " " + getShoppingCartPath());
    Order order = cart.getCurrent();
    if (order == null)
      return null;
    List qualifiers = new ArrayList();
    addQualifiers(qualifiers, order.getPriceInfo());
    for (Object item : order.getCommerceItems())
      addQualifiers(qualifiers, ((CommerceItem) item).getPriceInfo());
    for (Object group : order.getShippingGroups())
      addQualifiers(qualifiers, ((ShippingGroup) group).getPriceInfo());
    addQualifiers(qualifiers, order.getTaxPriceInfo());
    return qualifiers.toArray();
  }

  /** Adds the closeness qualifiers of a price that the list does not hold yet. */
  void addQualifiers(List pQualifiers, AmountInfo pPrice) {
    if (pPrice == null)
      return;
    for (Object qualifier : pPrice.getClosenessQualifiers())
      if (!pQualifiers.contains(qualifier))
        pQualifiers.add(qualifier);
  }
}
