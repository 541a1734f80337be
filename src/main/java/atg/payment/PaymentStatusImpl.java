/*
 * Mutable bean holding the outcome of one payment transaction: its id, amount, success flag, error
 * message and timestamp, read back through the PaymentStatus getters. Values come either from the
 * five-argument constructor or from the setters after the no-argument constructor. Until set, the
 * strings and the timestamp are null, the amount is 0.0 and the success flag is false.
 */
package atg.payment;

import java.util.Date;

/**
 * This is the status of a payment transaction.
 **/

public class PaymentStatusImpl 
  implements PaymentStatus
{

  //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/payment/PaymentStatusImpl.java#1 $" + // NOT TRANSLATABLE
	"$Change: 683854 $";  // NOT TRANSLATABLE
		    	    	      
  //-------------------------------------
  // Constructors
  //-------------------------------------
  public PaymentStatusImpl() {
  }

  //-------------------------------------
  public PaymentStatusImpl( String pTransactionId, double pAmount, boolean pTransactionSuccess, String pErrorMessage, Date pTransactionTimestamp ) {
    // Arguments are assigned as given. The timestamp keeps the caller's Date object, so a later
    // change to that Date shows through getTransactionTimestamp.
    mTransactionId = pTransactionId;
    mAmount = pAmount;
    mTransactionSuccess = pTransactionSuccess;
    mErrorMessage = pErrorMessage;
    mTransactionTimestamp = pTransactionTimestamp;
  }

  //-------------------------------------
  private String mTransactionId = null;
  public String getTransactionId() {
    return mTransactionId;
  }
  
  public void setTransactionId( String pTransactionId) {
    this.mTransactionId = pTransactionId;
  }  

  //-------------------------------------
  private double mAmount = 0.0;
  public double getAmount() {
    return mAmount;
  }
  
  public void setAmount( double pAmount) {
    this.mAmount = pAmount;
  }  

  //-------------------------------------
  private boolean mTransactionSuccess = false;
  /**
   * Because the default is false, a status built with the no-argument constructor reports failure
   * until setTransactionSuccess(true) is called.
   */
  public boolean getTransactionSuccess() {
    return mTransactionSuccess;
  }
  
  public void setTransactionSuccess( boolean pTransactionSuccess) {
    this.mTransactionSuccess = pTransactionSuccess;
  }  

  //-------------------------------------
  private String mErrorMessage = null;
  public String getErrorMessage() {
    return mErrorMessage;
  }
  
  public void setErrorMessage(String pErrorMessage) {
    this.mErrorMessage = pErrorMessage;
  }  

  //-------------------------------------
  private Date mTransactionTimestamp = null;
  public Date getTransactionTimestamp() {
    return mTransactionTimestamp;
  }
  
  public void setTransactionTimestamp(Date pTransactionTimestamp) {
    this.mTransactionTimestamp = pTransactionTimestamp;
  }  

  
}
