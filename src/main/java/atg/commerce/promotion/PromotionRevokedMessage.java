package atg.commerce.promotion;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.repository.RepositoryItem;
import atg.userprofiling.Profile;

/**
 * This message contains a promotion that was revoked from a profile
 * 
 */


public class PromotionRevokedMessage extends CommerceMessageImpl {
  
  //---------------------------------------------------------------------
  // property:ClassVersion
  //---------------------------------------------------------------------
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionRevokedMessage.java#1 $$Change: 683854 $";
  
  /** Constant for type */ 
  public static final String TYPE = "atg.commerce.promotion.PromotionRevoked";

  //-------------------------------------
  // Member Variables
  /**
   * mProfile is a RepositoryItem object
   */
  RepositoryItem mProfile;
  
  /**
   * mPromotionId is a String object
   */
  String mPromotionId;
  
  //---------------------------------------------------------------------
  // property: comment   
  private String mComment;
  
  //-------------------------------------
  // Methods
  
  /**
   * Returns the String associated with the PromotionRevokedMessage
   * 
   * @return a String object 
   */
  public String getType(){
    return(TYPE);
  }
  
  /**
   * Returns the profile
   * 
   * @return mProfile, RepositoryItem
   */
  public RepositoryItem getProfile() { return mProfile; }
  
  /**
   * Sets the profile, using the data source of a Profile
   * @param pProfile the profile
   */
  public void setProfile(RepositoryItem pProfile) {
    // Unlike the granted message, a Profile is always replaced by its data source here, mutable or
    // not, because this field only needs a RepositoryItem.
    if (pProfile instanceof Profile) {
      // If the Profile has no data source, mProfile becomes null and getProfileId then returns
      // null.
      mProfile = ((Profile)pProfile).getDataSource();
    } else {
      mProfile = pProfile;
    }
  }
  
  /**
   * Returns the repositoryId associated with the profile
   * @return profileId, String
   */
  public String getProfileId() {
    String profileId = null;
    // With no profile set the id is null, so consumers of the message must allow a missing profile
    // id.
    if (mProfile != null) {
      profileId = mProfile.getRepositoryId();
    }
    return(profileId);
  }
  
  /**
   * Returns the promotionId associated with the promotion
   * @return promotionId, String
   */
  public String getPromotionId() { return(mPromotionId); }
  
  /**
   * sets the variable to the  promotionId
   * @param pPromotionId the promotion id
   */
  public void setPromotionId(String pPromotionId) { mPromotionId = pPromotionId; }
  
  //-------------------------------------
  // property: comment
  /**
   * sets the variable to comment
   * @param pComment the comment
   */

  public void setComment(String pComment) { mComment = pComment; }

  /**
   * Returns the comment
   * @return mComment, String
   */
  
  public String getComment() { return(mComment); }
  
  /**
   * This method will construct and return the string for RevokedMessage
   * @return string buffer sb,
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(); 
    sb.append("Promotion Revoked message: " + getId() + " from source: " + getSource());
    sb.append("Profile: " + getProfile());
    // The comment segment appears only when a comment was set. The inherited fields are appended
    // by appendBaseToString.
    if(getComment() != null)
      sb.append("Comment: " + getComment() );
    return(appendBaseToString(sb));
  }
  
}
