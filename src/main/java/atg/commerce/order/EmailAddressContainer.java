package atg.commerce.order;

public interface EmailAddressContainer{

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/EmailAddressContainer.java#1 $$Change: 683854 $";

			    /**
			     * ElectronicShippingGroup implements this and keeps the address on its repository
			     * item.
			     */
			    public void setEmailAddress(String pEmailAddress);
			    public String getEmailAddress();
}
