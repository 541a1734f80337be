/*
 * Address-verification status that stores everything in the inherited PaymentStatusImpl fields. It
 * adds no state of its own and only fixes how an instance is built.
 */
package atg.payment.avs;

import atg.payment.PaymentStatusImpl;

import java.util.Date;

/**
 * This is the status of an address verification transaction.
 **/

public class AddressVerificationStatusImpl 
  extends PaymentStatusImpl
  implements AddressVerificationStatus
{

  //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/payment/avs/AddressVerificationStatusImpl.java#1 $" + // NOT TRANSLATABLE
	"$Change: 683854 $";  // NOT TRANSLATABLE
		    	    	      
  //-------------------------------------
  // Constructors
  //-------------------------------------
  public AddressVerificationStatusImpl()
  {
    // Leaves every inherited field at its default: null strings and timestamp, a 0.0 amount and
    // false success.
    super();
  }

  //-------------------------------------
  public AddressVerificationStatusImpl(
    String pTransactionId,
    boolean pTransactionSuccess,
    String pErrorMessage,
    Date pTransactionTimestamp)
  {
    // The amount is passed as 0.0, so getAmount on a status built here returns 0.0 unless
    // setAmount is called later.
    super(pTransactionId,
      0.0, // amount
      pTransactionSuccess,
      pErrorMessage,
      pTransactionTimestamp);
  }


}
