package atg.commerce.order.purchase;

import atg.commerce.CommerceException;

/**
 * This exception is thrown by the ShippingGroupInitializer if it is
 * unable to initialize the shipping groups.
 * <p>
 * @see ShippingGroupInitializer
 */
public class ShippingGroupInitializationException extends CommerceException
{
  /**
  * This field contains the class version string
  */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/ShippingGroupInitializationException.java#1 $$Change: 683854 $";

  /**
  * Constructs a ShippingGroupInitializationException with no detail message.  
  * A detail message is a String that describes this particular exception.
  */
  public ShippingGroupInitializationException() 
  {
    // Every constructor only delegates to CommerceException, which keeps the message and cause.
    // This class adds no state of its own.
    super();
  }

  /**
  * Constructs a ShippingGroupInitializationException with the specified detail message. 
  * A detail message is a String that describes this particular exception.
  * @param pStr - the detail message
  */
  public ShippingGroupInitializationException(String pStr) 
  {
    super(pStr);
  }

  /**
  * Constructs a ShippingGroupInitializationException with the specified root cause.
  * @param pSourceException - the root cause
  */
  public ShippingGroupInitializationException(Throwable pSourceException) 
  {
    // Wraps a lower-level failure, so callers of initializeShippingGroups need to catch only this
    // one declared type.
    super (pSourceException);
  }

  /**
  * Constructs a ShippingGroupInitializationException with the specified detail message and root cause. 
  * A detail message is a String that describes this particular exception.
  * @param pStr - the detail message
  * @param pSourceException - the root cause
  */
  public ShippingGroupInitializationException(String pStr, Throwable pSourceException) 
  {
    super (pStr, pSourceException);
  }
}
