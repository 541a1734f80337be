package atg.commerce.promotion;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.userprofiling.Profile;

/**
 * This message contains a promotion that was granted to a profile
 *
 */


public class PromotionGrantedMessage extends CommerceMessageImpl {

  //---------------------------------------------------------------------
  // property:ClassVersion
  //---------------------------------------------------------------------
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionGrantedMessage.java#1 $$Change: 683854 $";

  /** Constant for type */
  public static final String TYPE = "atg.commerce.promotion.PromotionGranted";

  //-------------------------------------
  // Member Variables
  /**
   * mProfile is a MutableRepositoryItem object
   */
  MutableRepositoryItem mProfile;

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
   * Returns the String associated with the PromotionGrantedMessage
   *
   * @return a String object
   */
  public String getType(){
    // Every instance reports the same TYPE string, whatever promotion or profile it carries.
    return(TYPE);
  }

  /**
   * Returns the profile
   *
   * @return mProfile, MutableRepositoryItem
   */
  public MutableRepositoryItem getProfile() { return mProfile; }

  /**
   * Sets the profile, using the data source of a Profile when it is mutable
   * @param pProfile the profile
   */
  public void setProfile(MutableRepositoryItem pProfile) {
    // A Profile wrapper is unwrapped to its data source only when that source is mutable. Any
    // other item, including null, is stored exactly as passed.
    if (pProfile instanceof Profile) {
        // The data source may be a read-only item. In that case the else branch keeps the wrapper
        // itself, so mProfile is never downgraded from mutable to read-only.
        RepositoryItem profile = ((Profile)pProfile).getDataSource();

        // If we got a mutable version of the profile from the
        // data source of the profile item, use it instead in order
        // to allow persistance updates
        if (profile instanceof MutableRepositoryItem) {
          mProfile = (MutableRepositoryItem)profile;
        } else {
          // if we didn't get a mutable version this still
          // will not allow for property updates
          // as the profile is part of the transient layer.
          mProfile = pProfile;
        }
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
    // With no profile set this returns null instead of failing, so callers must accept a null
    // profile id.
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
   * This method will construct and return the string for GrantedMessage
   * @return string buffer sb,
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Promotion Granted message: " + getId() + " from source: " + getSource());
    sb.append("Profile: " + getProfile());
    // The comment segment is added only when a comment was set. The inherited fields are then
    // appended by appendBaseToString.
    if(getComment() != null)
      sb.append("Comment: " + getComment() );
    return(appendBaseToString(sb));
  }

}
