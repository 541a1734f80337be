package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This is an exception class.
 *
 * This exception is thrown when a duplicate costCenter
 * is attempted to be set into a container that can only hold one.
 *
 */

public class DuplicateCostCenterException extends CommerceException {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/DuplicateCostCenterException.java#1 $$Change: 683854 $";

			    /**
			     * constructs a DuplicateCostCenterException with no message and no nested Throwable
			     **/
			    public DuplicateCostCenterException() {
				// The constructors add no state and simply delegate to CommerceException, so this
				// type itself is the only signal that a second cost center was offered.
				super();
			    }
			    
			    /**
			     * constructs a DuplicateCostCenterException with a message but no nested Throwable
			     **/
			    public DuplicateCostCenterException(String pMsg){
				super(pMsg);
			    }
			    
			    /**
			     * constructs a DuplicateCostCenterException with a nested Throwable but no message
			     **/
			    public DuplicateCostCenterException(Throwable pThrowable){
				super(pThrowable);
			    }
			    
			    /**
			     * constructs a DuplicateCostCenterException with a message and nested Throwable
			     **/
			    public DuplicateCostCenterException(String pMsg, Throwable pThrowable){
				super(pMsg,pThrowable);
			    }
}
