package atg.payment.invoicerequest;

import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.core.util.Address;

import java.util.Date;

/**
 * Invoice request info bean.
 *
 *
 * @beaninfo
 *      description: Invoice request info bean.
 */

public class GenericInvoiceRequestInfo
implements InvoiceRequestInfo {
    // class version string
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/10.1/Java/atg/payment/invoicerequest/GenericInvoiceRequestInfo.java#1 $$Change: 683854 $";
    
    /**
     * Fields have package access, so other classes in this package can read or set them without
     * going through the accessors.
     */
    String mPONumber;
    Address mBillingAddr;
    Order mOrder;
    PaymentGroup mPaymentGroup;
    String mPreferredFormat;
    String mPreferredDeliveryMode;
    /**
     * Money and day values are boxed, so null means never set and is distinct from zero; unboxing
     * a null throws NullPointerException.
     */
    Double mBalanceDue;
    /**
     * The due date and the net and discount day counts are stored independently; nothing here
     * keeps them consistent.
     */
    Date mPaymentDueDate;
    Integer mPaymentNetDays;
    Integer mPaymentDiscountDays;
    /**
     * Stored exactly as given, with no range or scale check.
     */
    Double mPaymentDiscountPercent;

    /**
     * setPONumber
     *
     * @param pPONumber a <code>String</code> - purchase order number
     *
     *
     * @beaninfo
     *      description: purchase order number to be used
     *                   for the payment method.
     */
    public void setPONumber (String pPONumber) {
        mPONumber = pPONumber;
    }

    /**
     * getPONumber
     *
     * @return a <code>String</code> - purchase order number
     *         associated with the invoice request.
     *
     *
     * @beaninfo
     *      description: gets purchase order number to be used
     *                   for the payment method.
     */
    public String getPONumber () {
        return mPONumber;
    }

    //
    // setBillingAddress
    //
    /**
     * setBillingAddress
     *
     * @param pBillingAddr an <code>Address</code> - billing address for this
     *                        invoice.
     *
     *
     * @beaninfo
     *      description: sets billing address for this invoice.
     */
    public void setBillingAddress (Address pBillingAddr) {
        mBillingAddr = pBillingAddr;
    }

    /**
     * getBillingAddress
     *
     * @return an <code>Address</code> - billing address for this invoice.
     *
     *
     * @beaninfo
     *      description: gets billing address for this invoice.
     */
    public Address getBillingAddress () {
        return mBillingAddr;
    }

    /**
     * setOrder
     *
     * @param pOrder an <code>Order</code> - order
     *
     *
     * @beaninfo
     *      description: sets order associated with the invoice request.
     */
    public void setOrder (Order pOrder) {
        // The order is held by reference, not copied, so later changes to it show through
        // getOrder.
        mOrder = pOrder;
    }

    /**
     * getOrder
     *
     * @return an <code>Order</code> - order associated with the invoice request.
     *
     * @beaninfo
     *      description: gets order associated with the invoice request.
     */
    public Order getOrder () {
        return mOrder;
    }

    //
    // Accessors and mutators
    //
    public void setPaymentGroup (PaymentGroup pPaymentGroup) {
        // Setters exist only on this class; the InvoiceRequestInfo interface exposes getters
        // alone.
        mPaymentGroup = pPaymentGroup;
    }

    public PaymentGroup getPaymentGroup () {
        return mPaymentGroup;
    }

    public void setPreferredFormat (String pPreferredFormat) {
        mPreferredFormat = pPreferredFormat;
    }

    public String getPreferredFormat () {
        return mPreferredFormat;
    }

    public void setPreferredDeliveryMode (String pPreferredDeliveryMode) {
        mPreferredDeliveryMode = pPreferredDeliveryMode;
    }

    public String getPreferredDeliveryMode () {
        return mPreferredDeliveryMode;
    }

    public void setBalanceDue (Double pBalanceDue) {
        mBalanceDue = pBalanceDue;
    }

    public Double getBalanceDue () {
        return mBalanceDue;
    }

    /**
     * The Date is kept by reference, so a caller changing it afterwards changes the stored due
     * date.
     */
    public void setPaymentDueDate (Date pPaymentDueDate) {
        mPaymentDueDate = pPaymentDueDate;
    }

    public Date getPaymentDueDate () {
        return mPaymentDueDate;
    }

    public void setPaymentNetDays (Integer pPaymentNetDays) {
        mPaymentNetDays = pPaymentNetDays;
    }

    public Integer getPaymentNetDays () {
        return mPaymentNetDays;
    }

    public void setPaymentDiscountDays (Integer pPaymentDiscountDays) {
        mPaymentDiscountDays = pPaymentDiscountDays;
    }

    public Integer getPaymentDiscountDays () {
        return mPaymentDiscountDays;
    }

    public void setPaymentDiscountPercent (Double pPaymentDiscountPercent) {
        mPaymentDiscountPercent = pPaymentDiscountPercent;
    }

    public Double getPaymentDiscountPercent () {
        return mPaymentDiscountPercent;
    }
}
