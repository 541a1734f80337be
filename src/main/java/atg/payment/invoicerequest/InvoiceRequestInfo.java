package atg.payment.invoicerequest;

import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.core.util.Address;

import java.io.Serializable;
import java.util.Date;

/**
 * This interface declares the methods which describe a invoice request.
 * A class implementing this interface is expected to contain all
 * the information necessary to process an invoice request.
 *
 *
 * @beaninfo
 *      description: A class implementing this interface is expected to contain
 *                   all the information necessary to process an invoice request.
 */

public interface InvoiceRequestInfo
extends Serializable {
    // class version string
    public static final String CLASS_VERSION =
        "$Id: //product/DCS/version/10.1/Java/atg/payment/invoicerequest/InvoiceRequestInfo.java#1 $$Change: 683854 $";

    /**
     * getPONumber
     *
     * @return a <code>String</code> - purchase order number
     *         associated with the invoice request.
     *
     * @beaninfo
     *      description: gets purchase order number to be used
     *                   for the payment method.
     */
    public String getPONumber ();

    //
    // getBillingAddress
    //
    /**
     * getBillingAddress
     *
     * @return an <code>Address</code> - billing address for this invoice.
     *
     *
     * @beaninfo
     *      description: gets billing address for this invoice.
     */
    public Address getBillingAddress ();

    /**
     * getOrder
     *
     * @return an <code>Order</code> - order associated with the invoice request.
     *
     * @beaninfo
     *      description: gets order associated with the invoice request.
     */
    public Order getOrder ();

    //
    // Accessors
    //
    public PaymentGroup getPaymentGroup ();

    /**
     * The interface declares getters only, so each implementation decides how these values get
     * set.
     */
    public String getPreferredFormat ();

    public String getPreferredDeliveryMode ();

    /**
     * Boxed return types let an implementation return null for a value not supplied; check before
     * unboxing.
     */
    public Double getBalanceDue ();

    /**
     * No relationship between the due date and the net or discount day counts is enforced by this
     * interface.
     */
    public Date getPaymentDueDate ();

    public Integer getPaymentNetDays ();

    public Integer getPaymentDiscountDays ();

    /**
     * The interface fixes no range or scale for this percent.
     */
    public Double getPaymentDiscountPercent ();
}
