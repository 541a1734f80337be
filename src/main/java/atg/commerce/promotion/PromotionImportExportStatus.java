package atg.commerce.promotion;

import atg.epub.PublishingWorkflowSession;

/**
 * This object represents transmission of data from a promotion source out to the
 * Campaign targeting system.
 * 
 */
public class PromotionImportExportStatus
{
  //-------------------------------------
  /** 
   * Class version string.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionImportExportStatus.java#1 $$Change: 683854 $";

  //-------------------------------------
  // Constants
  //-------------------------------------
  
  /** Represents the status of the promotion (import/export) when operation is successful. */
  public static final int STATUS_SUCCESS = 0;
  //-------------------------------------
  /** Represents the status of the promotion (import/export) when operation is failed. */
  public static final int STATUS_FAILURE = 1;
  
  //-------------------------------------
  // Properties
  //-------------------------------------
  //-------------------------------------
  /** 
   * The id of the promotion.
   *
   * @beaninfo description: The id of the promotion.
   */
  private String mPromotionId;
  /**
   * Set the promotion id.
   *
   * @param pPromotionId
   */
  public void setPromotionId(String pPromotionId)
  {
    mPromotionId = pPromotionId;
  }
  /**
   * Return the promotion id.
   * 
   * @return
   */
  public String getPromotionId()
  {
    return mPromotionId;
  }
  //---------------------------------------------------------------------------
  /** 
   * The status of the promotion.
   *
   * @beaninfo description: The status of the promotion.
   */
  private int mPromotionStatus = STATUS_SUCCESS;
  /**
   * Set the promotion status.
   *
   * @param pPromotionStatus
   */
  public void setPromotionStatus(int pPromotionStatus)
  {
    // Any int is accepted. Only STATUS_SUCCESS (0) and STATUS_FAILURE (1) are defined, and the
    // default is success until this is called.
    mPromotionStatus = pPromotionStatus;
  }
  /**
   * Return the promotion status.
   * 
   * @return
   */
  public int getPromotionStatus()
  {
    return mPromotionStatus;
  }
  //---------------------------------------------------------------------------
  /** 
   * The error message.
   * 
   * @beaninfo description: The error message.
   */
  private String mErrorMessage;
  /**
   * Set the error message.
   *
   * @param pErrorMessage
   */
  public void setErrorMessage(String pErrorMessage)
  {
    mErrorMessage = pErrorMessage;
  }
  /**
   * Return the error message.
   * 
   * @return
   */
  public String getErrorMessage()
  {
    return mErrorMessage;
  }
  //---------------------------------------------------------------------------
  /** 
   * The PromotionExportImportSession associated with the PromotionImportExportStatus
   * instance.
   *
   * @beaninfo description: The PromotionExportImportSession associated with the current
   * PromotionImportExportStatus instance
   */
  private PromotionImportExportSession mSession;

  /**
   * Set the PromotionImportExportSession associated with this status.
   *
   * @param pSession
   */
  public void setSession(PromotionImportExportSession pSession)
  {
    // Only the reference is kept. Changes to the session's count or status after this call show up
    // when this status is printed.
    mSession = pSession;
  }
  /**
   * Return the PromotionImportExportSession associated with this status.
   *
   * @return
   */
  public PromotionImportExportSession getSession()
  {
    return mSession;
  }
  //---------------------------------------------------------------------------
  /** 
   * A PublishingWorkflowSession associated with the PromotionImportExportSession instance.
   *
   * @beaninfo description: The PublishingWorkflowSession associated with the current
   * PromotionImportExportSession instance
   */
  private PublishingWorkflowSession mPublishingSession;

  /**
   * Set the PublishingWorkflowSession associated with the current PromotionImportExportSession instance.
   *
   * @param pPublishingSession
   */
  public void setPublishingSession(PublishingWorkflowSession pPublishingSession)
  {
    // This holds a PublishingWorkflowSession, a separate field and type from the PublishingSession
    // kept on PromotionImportExportSession.
    mPublishingSession = pPublishingSession;
  }
  /**
   * Return the PublishingWorkflowSession associated with the current instance.
   * 
   * @return
   */
  public PublishingWorkflowSession getPublishingSession()
  {
    return mPublishingSession;
  }
  //-------------------------------------
  /**
   * Returns a string representation of this object.
   *
   * @return a string describing this object
   */
  public String toString() {
    StringBuffer info =
      new StringBuffer("PromotionImportExportStatus[");
    
    String promotionId = getPromotionId();
    info.append("promotion id:").append(promotionId).append("; ");
    
    int promotionStatus = getPromotionStatus();
    info.append("promotion status:").append(promotionStatus).append("; ");

    String errorMessage = getErrorMessage();
    // An unset error message prints as "null", which is also the normal output for a success.
    info.append("error message:").append(errorMessage).append("; ");
    
    PromotionImportExportSession session = getSession();
    info.append("session:");
    if (session != null)
    {
      info.append("[");
        // The session's full toString is embedded here, giving nested output such as
        // "session:[PromotionImportExportSession[...]]".
        info.append(session.toString());
      info.append("]");
    }
    else
    {
      info.append("null");
    }
    info.append("; ");
    
    PublishingWorkflowSession publishingSession = getPublishingSession();
    info.append("publishing workflow session:");
    if (publishingSession != null)
    {
      info.append("[");
        info.append(publishingSession.toString());
      info.append("]");
    }
    else
    {
      info.append("null");
    }
    info.append("; ");
    
    // The output closes with "; ]", for example "PromotionImportExportStatus[promotion id:null;
    // promotion status:0; error message:null; session:null; publishing workflow session:null; ]".
    info.append("]");
    
    return info.toString();
  }
}
