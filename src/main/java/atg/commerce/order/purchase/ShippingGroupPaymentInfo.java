package atg.commerce.order.purchase;

/**
 * This implements a ShippingGroup payment info container, holding
 * the shipping group amounts.
 *
 */
public class ShippingGroupPaymentInfo
  extends CommerceIdentifierPaymentInfo
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/ShippingGroupPaymentInfo.java#1 $$Change: 683854 $";
  
  /** amount type */
  public static final String AMOUNT_TYPE = "SHIPPINGAMOUNT";
  
  /** Amount remaining type */
  public static final String AMOUNTREMAINING_TYPE = "SHIPPINGAMOUNTREMAINING";

  /**
   * Returns the AMOUNT_TYPE.
   */
  @Override
  public String getAmountType()
  {
    // These strings set shipping amounts apart from the TAXAMOUNT types returned by
    // TaxPaymentInfo, so keep them distinct.
    return AMOUNT_TYPE;
  }

  /**
   * Returns the AMOUNTREMAINING_TYPE.
   */
  @Override
  public String getAmountRemainingType()
  {
    return AMOUNTREMAINING_TYPE;
  }
}
