package atg.payment.tax;

import atg.commerce.order.Order;
import atg.core.util.Address;

import java.io.Serializable;

/**
 * Extends Serializable, so an implementation serializes only if its fields, including the order
 * and any user data object, are serializable too.
 */
public interface TaxRequestInfo  extends Serializable {

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/TaxRequestInfo.java#1 $$Change: 683854 $";


    /**
     *
     * @return Returns the orderId.
     */
    public String getOrderId();



    /**
     *
     * @return Returns the billingAddress.
     */
    public Address getBillingAddress();



    /**
     * Used for tax calculation by shipping destination.
     *
     * @return Returns the shippingDestinations.
     */
    public ShippingDestination []  getShippingDestinations();


   /**
    * @param index
    * @return shippingDestinations
    */
   public ShippingDestination getShippingDestination(int index);


    /**
     * This provides the whole order as part of the inputs to the tax call
     *
     * @return Returns the order.
     */
    public Order getOrder();



    /**
     *
     * @return Returns the userData.
     */
    public Object getUserData();


}
