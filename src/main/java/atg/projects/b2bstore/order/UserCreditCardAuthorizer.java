/*
 * Decides whether a profile may pay by credit card by reading a Boolean property from the profile,
 * with the property name set through creditCardAuthorizedProperty. A missing property or a null
 * value ends in PaymentTypeAuthorizationException.
 */
package atg.projects.b2bstore.order;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.PaymentTypeAuthorizationException;
import atg.commerce.order.UserPaymentTypeAuthorizer;
import atg.nucleus.GenericService;
import atg.userprofiling.Profile;

public class UserCreditCardAuthorizer
extends GenericService
implements UserPaymentTypeAuthorizer
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/projects/b2bstore/order/UserCreditCardAuthorizer.java#1 $$Change: 683854 $";
	/**
	 * The name of the profile property to read; it should be configured before
	 * authorizePaymentType runs.
	 */
	String mCreditCardAuthorizedProperty;

	public void setCreditCardAuthorizedProperty(String pCreditCardAuthorizedProperty)
	{
		mCreditCardAuthorizedProperty = pCreditCardAuthorizedProperty;
	}
	public String getCreditCardAuthorizedProperty()
	{
		return mCreditCardAuthorizedProperty;
	}

	public boolean authorizePaymentType(Profile pProfile)
	throws PaymentTypeAuthorizationException
	{
		try
		{
			Boolean val = (Boolean)DynamicBeans.getPropertyValue(
					pProfile, getCreditCardAuthorizedProperty());
			// A property that exists but holds null is treated as an error, not as false.
			if(val == null)
			{
				throw new PaymentTypeAuthorizationException();
			}
			return val.booleanValue();
		}
		catch (PropertyNotFoundException pnfe)
		{
			logError(pnfe);
			// The lookup failure is logged first and then kept as the cause of the exception.
			throw new PaymentTypeAuthorizationException(pnfe);
		}
	}
}
