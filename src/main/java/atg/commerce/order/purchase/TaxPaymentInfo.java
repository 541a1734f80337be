package atg.commerce.order.purchase;

/**
 * This is the container for order tax amounts and other tax information.
 * 
 */
public class TaxPaymentInfo extends CommerceIdentifierPaymentInfo
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/TaxPaymentInfo.java#1 $$Change: 683854 $";
	
	/** Value of amount type of the payment info. */
	public static final String AMOUNT_TYPE = "TAXAMOUNT";
	
	/** Value of amount remaining type of the payment info. */
	public static final String AMOUNTREMAINING_TYPE = "TAXAMOUNTREMAINING";
	
	/**
	 * Constructor for TaxPaymentInfo.
	 */
	public TaxPaymentInfo() 
	{
		// Adds nothing to the superclass constructor.
		super();
	}

	/**
	 * Returns the AMOUNT_TYPE.
	 * @return String
	 */
	@Override
	public String getAmountType()
	{
		// The tax type strings differ from the shipping ones, which keeps tax and shipping amounts
		// apart wherever these types are compared.
		return AMOUNT_TYPE;
	}

	/**
	 * Returns the AMOUNTREMAINING_TYPE.
	 * @return String
	 */
	@Override
	public String getAmountRemainingType()
	{
		return AMOUNTREMAINING_TYPE;
	}
}
