package atg.payment.tax;

import atg.commerce.order.Order;
import atg.core.util.Address;

/**
 * Mutable holder filled through setters. Every field starts null, and nothing checks that the
 * order id matches the order.
 */
public class TaxRequestInfoImpl  implements TaxRequestInfo  {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/TaxRequestInfoImpl.java#1 $$Change: 683854 $";

  String mOrderId;
  Address mBillingAddress;
  ShippingDestination [] mShippingDestinations;
  Order mOrder;
  Object mUserData;
  
  /**
   * Set the orderId property.
   *
   * @param pOrderId the new value for the orderId property.
   */
  public void setOrderId(String pOrderId){
    mOrderId = pOrderId;
  }



  /**
   *
   * @return Returns the orderId.
   */
  public String getOrderId(){
    return mOrderId;
  }



  /**
   * Set the billingAddress property.
   *
   * @param pBillingAddress the new value for the billingAddress property.
   */
  public void setBillingAddress(Address pBillingAddress){
    mBillingAddress = pBillingAddress;
  }



  /**
   *
   * @return Returns the billingAddress.
   */
  public Address getBillingAddress(){
    return mBillingAddress;
  }



  /**
   * Set the shippingDestinations property.
   *
   * @param pShippingDestinations the new value for the shippingDestinations property.
   */
  public void setShippingDestinations(ShippingDestination []  pShippingDestinations){
    // The array is kept as given, not copied, so later edits by the caller change what
    // getShippingDestination returns.
    mShippingDestinations = pShippingDestinations;
  }



  /**
   *
   * @return Returns the shippingDestinations.
   */
  public ShippingDestination []  getShippingDestinations(){
    return mShippingDestinations;
  }

   /**
    *
    * @param index
    * @return ShippingDestination
    */
   public ShippingDestination getShippingDestination(int index){
     // Returns null when no destinations are set or the index is at or past the end. A negative
     // index throws ArrayIndexOutOfBoundsException from the array access.
     if((mShippingDestinations != null) && (index < mShippingDestinations.length))
       return mShippingDestinations[index];
     else return null;
   }




  /**
   * Set the order property.
   *
   * @param pOrder the new value for the order property.
   */
  public void setOrder(Order pOrder){
    mOrder = pOrder;
  }



  /**
   *
   * @return Returns the order.
   */
  public Order getOrder(){
    return mOrder;
  }



  /**
   * Set the userData property.
   *
   * @param pUserData the new value for the userData property.
   */
  public void setUserData(Object pUserData){
    // Any object is accepted and kept unexamined. Because the interface is Serializable, it must
    // be serializable for the request to serialize.
    mUserData = pUserData;
  }



  /**
   *
   * @return Returns the userData.
   */
  public Object getUserData(){
    return mUserData;
  }


}
