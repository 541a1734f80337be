package atg.payment.storecredit;

import atg.payment.PaymentStatusImpl;

import java.util.Date;

/**
 * This class holds additional status for payments
 * made with store credits.
 *
 */
public class StoreCreditStatusImpl extends PaymentStatusImpl implements StoreCreditStatus {
    //-------------------------------------
    // class version string
    //-------------------------------------
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/10.1/Java/atg/payment/storecredit/StoreCreditStatusImpl.java#1 $$Change: 683854 $";
    
    /**
     * Default Constructor
     */
    public StoreCreditStatusImpl() {
        // The expiration stays null until the setter is called.
        super();
    }

    /**
     * Paramaterized Constructor.
     */
    public StoreCreditStatusImpl(String pTransactionId,
                                     double pAmount,
                                     boolean pTransactionSuccess,
                                     String pErrorMessage,
                                     Date pTransactionTimestamp,
                                     Date pAuthorizationExpiration)
    {
        // Transaction id, amount, success flag, error message and timestamp are held by the base
        // status; this class adds only the expiration.
        super(pTransactionId, pAmount, pTransactionSuccess, 
              pErrorMessage, pTransactionTimestamp);
        
        // The Date reference is kept as passed, not copied, and null is accepted.
        mAuthorizationExpiration = pAuthorizationExpiration;
    }

    // property: AuthorizationExpiration
    private Date mAuthorizationExpiration = null;
    /**
     * Returns the authorization expiration date.
     *
     * @return a <code>Date</code> value
     */
    public Date getAuthorizationExpiration()
    {
        // Returns the stored reference itself, so a caller changing this Date changes the status
        // too.
        return mAuthorizationExpiration;
    }

    /**
     * Set the expiration date
     *
     * @param pAuthorizationExpiration a <code>Date</code> value
     * @beaninfo description: The authorization expiration date
     */
    public void setAuthorizationExpiration(Date pAuthorizationExpiration)
    {
        mAuthorizationExpiration = pAuthorizationExpiration;
    }


}
