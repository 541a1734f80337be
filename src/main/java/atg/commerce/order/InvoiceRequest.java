package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.util.Address;

import java.util.Date;

/**
 * <p>Contains information for customers opting to make payments at some later date.
 * 
 */
public class InvoiceRequest extends PaymentGroupImpl
  implements PaymentAddressContainer
{
  //-------------------------------------
  // STATIC MEMBERS
  //-------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/InvoiceRequest.java#1 $$Change: 683854 $";
  //-----------------------------------------------------------------------------------------
  //-------------------------------------
  // PROPERTIES
  //-------------------------------------

  //---------- PURCHASE ORDER #

  /**
   * Sets the purchase order number for this invoice request.
   */
  public void setPONumber(String pPONumber)
  {
    // Stored through setPropertyValue like the other invoice properties. Each getter casts the
    // stored value, so a value of another type under the same key fails with ClassCastException on
    // read.
    setPropertyValue(PropertyNameConstants.PO_NUMBER, pPONumber);
  }

  /**
   * Returns the purchase order number for this invoice request.
   */
  public String getPONumber()
  {
    return (String)getPropertyValue(PropertyNameConstants.PO_NUMBER);
  }

  //-----------------------------------
  // PROPERTY: billingAddress
  //-----------------------------------

  protected Address mBillingAddress = null;

  /**
   * Returns the billing address for the invoice request.
   */
  public Address getBillingAddress()
  {
    return mBillingAddress;
  }

  /**
   * Sets the billing address for the invoice request. If the new address is neither a RepositoryContactInfo nor a
   * RepositoryAddress, its data is copied into the current address and no reference to it is kept. Otherwise a
   * reference to the passed object is saved and this request observes it.
   */
  public void setBillingAddress(Address pBillingAddress)
  {
    // A null argument fails both instanceof tests, so it takes the copy branch rather than
    // clearing the reference. Only repository-backed address types are kept by reference. Any
    // other Address is copied into mBillingAddress, created first when there is none, so later
    // edits to the caller's object do not reach this request.
    if ((!(pBillingAddress instanceof RepositoryContactInfo)) && 
        (!(pBillingAddress instanceof RepositoryAddress)))
      {
        try {
          if (mBillingAddress == null && pBillingAddress != null)
            mBillingAddress = new Address();
          OrderTools.copyAddress(pBillingAddress, mBillingAddress);
        }
        catch (CommerceException e) {
          // The setter declares no checked exception, so a copy failure is rethrown unchecked.
          // Only the message is passed on, not the original exception as cause.
          throw new RuntimeException(e.getMessage());
        }
      } else {
        // Clears the observers of the address being replaced, so the old object no longer notifies
        // this request once the reference moves.
        if (mBillingAddress != null)
          mBillingAddress.deleteObservers();
        mBillingAddress = 
          pBillingAddress;
        // Registers this request with the new shared address, so it is told when that address
        // object changes.
        mBillingAddress.addObserver(this);
      }

    // The address is kept in a field rather than through setPropertyValue, so the save-all flag is
    // set in both branches.
    setSaveAllProperties(true);
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: preferredFormat   

  /**
   * Sets the preferred transaction format for the end customer.
   */
  public void setPreferredFormat(String pPreferredFormat)
  {
    setPropertyValue(PropertyNameConstants.PREFERRED_FORMAT, pPreferredFormat);
  }

  /**
   * Returns the preferred transaction format for the end customer.
   */
  public String getPreferredFormat()
  {
    return (String)getPropertyValue(PropertyNameConstants.PREFERRED_FORMAT);
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: preferredDeliveryMode   

  /**
   * Sets the preferred delivery mode for the end customer.
   */
  public void setPreferredDeliveryMode(String pPreferredDeliveryMode)
  {
    setPropertyValue(PropertyNameConstants.PREFERRED_DELIVERY_MODE, pPreferredDeliveryMode);
  }

  /**
   * Returns the preferred delivery mode for the end customer.
   */
  public String getPreferredDeliveryMode()
  {
    return (String)getPropertyValue(PropertyNameConstants.PREFERRED_DELIVERY_MODE);
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: paymentDueDate   

  /**
   * Sets the date after which payment is overdue.
   */
  public void setPaymentDueDate(Date pPaymentDueDate)
  {
    setPropertyValue(PropertyNameConstants.PAYMENT_DUE_DATE, pPaymentDueDate);
  }

  /**
   * Returns the date after which payment is overdue.
   */
  public Date getPaymentDueDate()
  {
    return (Date)getPropertyValue(PropertyNameConstants.PAYMENT_DUE_DATE);
  }

  //-----------------------------------------------------------------------------------------
  // PROPERTY: paymentNetDays

  /**
   * Sets the number of days before this payment is due.
   */
  public void setPaymentNetDays(Integer pPaymentNetDays)
  {
    setPropertyValue(PropertyNameConstants.NET_DAYS, pPaymentNetDays);
  }

  /**
   * Returns the number of days before this payment is due.
   */
  public Integer getPaymentNetDays()
  {
    return (Integer)getPropertyValue(PropertyNameConstants.NET_DAYS);
  }

  //-----------------------------------
  // PROPERTY: paymentDiscountDays
  //-----------------------------------

  /**
   * Sets the days before terms change.
   */
  public void setPaymentDiscountDays(Integer pPaymentDiscountDays)
  {
    setPropertyValue(PropertyNameConstants.DISCOUNT_DAYS, pPaymentDiscountDays);
  }

  /**
   * Returns the days before terms change.
   */
  public Integer getPaymentDiscountDays()
  {
    return (Integer)getPropertyValue(PropertyNameConstants.DISCOUNT_DAYS);
  }

  //-----------------------------------
  // PROPERTY: paymentDiscountPercent
  //-----------------------------------

  /**
   * sets the discounted percent
   */
  public void setPaymentDiscountPercent(Double pPaymentDiscountPercent)
  {
    setPropertyValue(PropertyNameConstants.DISCOUNT_PERCENT, pPaymentDiscountPercent);
  }

  /**
   * returns the discounted percentage
   */
  public Double getPaymentDiscountPercent()
  {
    return (Double)getPropertyValue(PropertyNameConstants.DISCOUNT_PERCENT);
  }
}
