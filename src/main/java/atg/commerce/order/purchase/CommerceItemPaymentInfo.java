package atg.commerce.order.purchase;

/**
 * <p>A class which describes payment information aimed at the commerce item
 * level.  Internally it uses the commerce identifier to provide a level
 * of abstraction.
 *
 */

public class CommerceItemPaymentInfo
  extends CommerceIdentifierPaymentInfo
{
//--------------------------------------------------
  /**
   * The class version string
   */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/CommerceItemPaymentInfo.java#1 $$Change: 683854 $";
//--------------------------------------------------
  public static final String AMOUNT_TYPE = "PAYMENTAMOUNT";
  
//--------------------------------------------------
  /**
   * Get the key used to extract the amount payment info from 
   * the Dictionary.
   */
  @Override
  public String getAmountType()
  {
    // Dictionary key for the payment amount at the commerce item level. It must differ from the
    // remaining-amount key so that both values can be held at once.
    return AMOUNT_TYPE;
  }
  //--------------------------------------------------
  public static final String AMOUNTREMAINING_TYPE = "PAYMENTAMOUNTREMAINING";
  
//--------------------------------------------------
  /**
   * Get the key used to extract the amount remaining payment info from 
   * the Dictionary.
   */
  @Override
  public String getAmountRemainingType()
  {
    // Dictionary key for the amount still unpaid on the commerce item. It is paired with
    // AMOUNT_TYPE.
    return AMOUNTREMAINING_TYPE;
  }

}   // CommerceItemPaymentInfo
