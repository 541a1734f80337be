package atg.payment.storecredit;

import java.io.Serializable;

/**
 * This interface declares the methods which describe a store credit.
 * A class implementing this interface is expected to contain all
 * the information necessary to process a store credit.
 * 
 */
public interface StoreCreditInfo
  extends Serializable
{
  //-------------------------------------
  /**
   * The CVS Version ID.
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/storecredit/StoreCreditInfo.java#1 $$Change: 683854 $";

  //-------------------------------------
  // Properties
  //-------------------------------------
  
  /**
   * Return the profile id associated with the store credit
   * 
   * @return a <code>String</code> value representing the profile associated with the store credit
   */
  public String getProfileId();

  /**
   * Return the store credit number.
   * 
   * @return a <code>String</code> value representing the store credit number 
   */
  public String getStoreCreditNumber();

  /**
   * Return the amount of the store credit
   * 
   * @return a <code>double</code> the amount of the store credit
   */
  public double getAmount();
  
}
