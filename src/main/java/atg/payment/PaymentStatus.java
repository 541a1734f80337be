package atg.payment;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the interface for payment transaction status info
 **/

public interface PaymentStatus
  extends Serializable
{
  //-------------------------------------
    /**
     * Class version string
     */
    public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/payment/PaymentStatus.java#1 $" + // NOT TRANSLATABLE
	"$Change: 683854 $";  // NOT TRANSLATABLE
		    	    	      


  /**
   * This method returns transaction id
   */
  public String getTransactionId();

  /**
   * This method returns transaction amount
   */
  public double getAmount();

  /**
   * This method returns transaction success
   */
  public boolean getTransactionSuccess();

  /**
   * This method returns transaction error message
   */
  public String getErrorMessage();

  /**
   * This method returns transaction timestamp
   */
  public Date getTransactionTimestamp();


}
