package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.util.Address;
import atg.core.util.StringUtils;
import atg.payment.creditcard.CreditCardInfo;

public class CreditCard extends PaymentGroupImpl
    implements CreditCardInfo, PaymentAddressContainer {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/CreditCard.java#1 $$Change: 683854 $";


    /**
     * Gets the credit card number.
     * @return String the credit card number.
     */
    public String getCreditCardNumber() {
        return (String)getPropertyValue(PropertyNameConstants.CREDITCARDNUMBER);
    }

    /**
     * Sets the credit card number.
     * @param pCreditCardNumber - credit card number
     */
    public void setCreditCardNumber(String pCreditCardNumber) {
	// Whitespace is removed through StringUtils.removeWhiteSpace before storing; null skips that
	// call and is stored as null.
	setPropertyValue(PropertyNameConstants.CREDITCARDNUMBER,
			 pCreditCardNumber == null
			    ?pCreditCardNumber
			    :StringUtils.removeWhiteSpace(pCreditCardNumber));
    }
    
    /**
     * Gets the credit card type.
     * @return String the credit card type.
     */
    public String getCreditCardType() {
      return (String)getPropertyValue(PropertyNameConstants.CREDITCARDTYPE);
    }

    /**
     * Sets the credit card type.
     * @param pCreditCardType The credit card type.
     */
    public void setCreditCardType(String pCreditCardType) {

      setPropertyValue(PropertyNameConstants.CREDITCARDTYPE,
		       pCreditCardType);
    }
    
    /**
     * Gets the expiration month.
     * @return String the expiration month.
     */
    public String getExpirationMonth() {
	return (String)getPropertyValue(PropertyNameConstants.EXPIRATIONMONTH);
    }

    /**
     * Sets the expiration month.
     * @param pExpirationMonth the expiration month to set.
     */
    public void setExpirationMonth(String pExpirationMonth) {
	setPropertyValue(PropertyNameConstants.EXPIRATIONMONTH,
			 pExpirationMonth);
    }
    
    /**
     * Gets the expiration day of the month.
     * @return String the expiration day of the month.
     */
    public String getExpirationDayOfMonth() {
	return (String)getPropertyValue(PropertyNameConstants.EXPIRATIONDAYOFMONTH);
    }

    /**
     * Sets the expiration day of the month.
     * @param pExpirationDayOfMonth the expiration day of the month to set.
     */
    public void setExpirationDayOfMonth(String pExpirationDayOfMonth) {
	setPropertyValue(PropertyNameConstants.EXPIRATIONDAYOFMONTH,
			 pExpirationDayOfMonth);
    }
    
    /**
     * Gets the expiration year.
     * @return String the expiration year.
     */
    public String getExpirationYear() {
	return (String)getPropertyValue(PropertyNameConstants.EXPIRATIONYEAR);
    }

    /**
     * Sets the expiration year.
     * @param pExpirationYear the expiration year to set.
     */
    public void setExpirationYear(String pExpirationYear) {
	setPropertyValue(PropertyNameConstants.EXPIRATIONYEAR,
			 pExpirationYear);
    }

    private atg.core.util.Address mBillingAddress = null;

    /**
     * Gets the billing address associated with this credit card.  This may
     * return null if no billing address has been set.
     *
     * @return The billing address.
     */
    public Address getBillingAddress(){
	return mBillingAddress;
    }
  /**
     * Sets the billing address.  Repository backed addresses (RepositoryContactInfo,
     * RepositoryAddress) and null are held directly; any other address is copied
     * into a local address of the same class.
     *
     * @param pBillingAddress the billing address to set.
     */
    public void setBillingAddress(Address pBillingAddress) {
	// Repository-backed addresses and null are kept by reference. Any other address is copied, so
	// later edits to the caller's object do not reach this card.
	if((pBillingAddress instanceof RepositoryContactInfo)
	   || (pBillingAddress instanceof RepositoryAddress) 
	   || pBillingAddress == null){
	    if(mBillingAddress != null){
		// deleteObservers drops every observer of the old address, not only this card.
		mBillingAddress.deleteObservers();
	    }
	    mBillingAddress = pBillingAddress;
	    if(mBillingAddress != null){
		// The card registers as an observer of the new address.
		mBillingAddress.addObserver(this);
	    }
	}
			else{
			    try{
				// A local address is created with the source class's no-argument constructor only
				// the first time. Later calls copy into the existing one, whose class may differ
				// from the new source.
				if(mBillingAddress == null){
				    mBillingAddress = (Address)pBillingAddress.getClass().newInstance();
				}
				OrderTools.copyAddress(pBillingAddress,mBillingAddress);
			}catch(InstantiationException ie){
			    throw new RuntimeException(ie.getMessage());
			}catch(IllegalAccessException iae){
			    throw new RuntimeException(iae.getMessage());
			}catch(CommerceException e){
			    throw new RuntimeException(e.getMessage());
			}
			}

			// Set on every call, on both branches and for null.
			setSaveAllProperties(true);
    }
    public String getPaymentId(){
	return getId();
    }

    /**
     * Not supported by this implementation.
     *
     * @return null
     */
    public Order getOrder() {
        // Always null.
        return null;
    }
    public String getCardVerficationNumber() {
	// Both spellings read and write the same field.
	return getCardVerificationNumber();
    }
    public void setCardVerficationNumber(String pCardVerficationNumber) {
	setCardVerificationNumber(pCardVerficationNumber);
    }
    public String getCardVerificationNumber() {
	return mCardVerificationNumber;
    }
    public void setCardVerificationNumber(String pCardVerificationNumber) {
	mCardVerificationNumber = pCardVerificationNumber;
    }
    
    /**
     * Transient and held in a field rather than on the repository item, unlike the other card
     * fields, so it is neither serialized with this object nor stored through setPropertyValue.
     */
    protected transient String mCardVerificationNumber;
}
