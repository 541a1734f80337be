package atg.commerce.promotion;

import atg.epub.PublishingSession;

/**
 * This object represents transmission of data from a promotion source out to the
 * Campaign targeting system, possibly one batch-segment at a time.
 * 
 */
public class PromotionImportExportSession
{
  //-------------------------------------
  /** 
   * Class version string.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionImportExportSession.java#1 $$Change: 683854 $";

  //-------------------------------------
  // Constants
  //-------------------------------------
  
  /** Represents the status of the session when operation (import/export) on all promotions succeeded. */
  public static final int SESSION_OK = 0;
  //-------------------------------------
  /** Represents the status of the session when operation (import/export) on all promotions failed. */
  public static final int SESSION_ERROR = 1;
  
  //-------------------------------------
  // Properties
  //-------------------------------------
  //-------------------------------------
  /** 
   * The id of the session.
   *
   * @beaninfo description: The id of the session.
   */
  private String mSessionId;
  /**
   * Set the session id.
   *
   * @param pSessionId
   */
  public void setSessionId(String pSessionId)
  {
    mSessionId = pSessionId;
  }
  /**
   * Return the session id.
   * 
   * @return
   */
  public String getSessionId()
  {
    return mSessionId;
  }
  //---------------------------------------------------------------------------
  /** 
   * The status of the session.
   *
   * @beaninfo description: The status of the session.
   */
  private int mSessionStatus = SESSION_OK;
  /**
   * Set the session status.
   *
   * @param pSessionStatus
   */
  public void setSessionStatus(int pSessionStatus)
  {
    // The status is not validated. Values other than SESSION_OK (0) and SESSION_ERROR (1) are
    // stored and printed as given.
    mSessionStatus = pSessionStatus;
  }
  /**
   * Return the session status.
   * 
   * @return
   */
  public int getSessionStatus()
  {
    return mSessionStatus;
  }
  //---------------------------------------------------------------------------
  /** 
   * The number of promotions within a transaction.
   *
   * @beaninfo description: The number of promotions within a transaction.
   */
  private int mPromotionsTransactionCount = 0;
  /**
   * Set the number of promotions within a transaction.
   *
   * @param pPromotionsTransactionCount
   */
  public void setPromotionsTransactionCount(int pPromotionsTransactionCount)
  {
    // The count is overwritten directly, bypassing the increment and decrement methods, so it can
    // be reset to any value, including a negative one.
    mPromotionsTransactionCount = pPromotionsTransactionCount;
  }
  /**
   * Return the number of promotions within a transaction.
   * 
   * @return
   */
  public int getPromotionsTransactionCount()
  {
    return mPromotionsTransactionCount;
  }
  //---------------------------------------------------------------------------
  /** 
   * A PublishingSession associated with the PromotionImportExportSession instance.
   *
   * @beaninfo description: The PublishingSession associated with the current
   * PromotionImportExportSession instance
   */
  private PublishingSession mPublishingSession;

  /**
   * Set the PublishingSession associated with the current PromotionImportExportSession instance.
   *
   * @param pPublishingSession
   */
  public void setPublishingSession(PublishingSession pPublishingSession)
  {
    mPublishingSession = pPublishingSession;
  }
  /**
   * Return the PublishingSession associated with the current instance.
   * 
   * @return
   */
  public PublishingSession getPublishingSession()
  {
    return mPublishingSession;
  }
  //-------------------------------------
  // Methods
  //-------------------------------------
  /**
   * This method increments the number of promotions within a transaction.
   * 
   * @return number of promotions within a transaction.
   */
  public int incrementPromotionsTransactionCount()
  {
    // This is a pre-increment, so it returns the new value: with a count of 2 it returns 3. There
    // is no locking around the update.
    return ++mPromotionsTransactionCount;
  }
  //-------------------------------------
  /**
   * This method decrements the number of promotions within a transaction.
   * 
   * @return number of promotions within a transaction.
   */
  public int decrementPromotionsTransactionCount()
  {
    // There is no lower bound, so decrementing from 0 returns -1 and stores it.
    return --mPromotionsTransactionCount;
  }
  //-------------------------------------
  /**
   * Returns a string representation of this object.
   *
   * @return a string describing this object
   */
  public String toString() {
    StringBuffer info =
      new StringBuffer("PromotionImportExportSession[");
    
    String sessionId = getSessionId();
    info.append("session id:").append(sessionId).append("; ");
    
    int sessionStatus = getSessionStatus();
    info.append("session status:").append(sessionStatus).append("; ");

    int promotionsTransactionCount = getPromotionsTransactionCount();
    info.append("promotions transaction count:").append(promotionsTransactionCount).append("; ");

    PublishingSession publishingSession = getPublishingSession();
    info.append("publishing session:");
    if (publishingSession != null)
    {
      info.append("[");
        // The publishing session's own toString is wrapped in brackets, so its text nests inside
        // this one.
        info.append(publishingSession.toString());
      info.append("]");
    }
    else
    {
      info.append("null");
    }
    info.append("; ");
    
    // With default values this gives "PromotionImportExportSession[session id:null; session
    // status:0; promotions transaction count:0; publishing session:null; ]".
    info.append("]");
    
    return info.toString();
  }
}
