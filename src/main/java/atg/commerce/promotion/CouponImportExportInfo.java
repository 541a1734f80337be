package atg.commerce.promotion;

import java.util.Map;

/** A CouponImportExportInfo holds information about a single import or export coupon.
 *
 */
public class CouponImportExportInfo {

  /**
   * Deploy-time version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/CouponImportExportInfo.java#1 $$Change: 683854 $";


  //-------------------------------------
  // Constants
  //-------------------------------------

  /** Constant that indicates that a coupon is being added */
  public static final int ACTION_ADD = 0;

  /** Constant that indicates that a coupon is being updated */
  public static final int ACTION_UPDATE = 1;

  /** Constant that indicates that a coupon is being deleted */
  public static final int ACTION_DELETE = 2;

  //-------------------------------------
  // Member variables and methods dealing with them
  //-------------------------------------

  /** 
   * The action involved: ACTION_ADD, ACTION_UPDATE or ACTION_DELETE,
   * This default value is set to ACTION_ADD
   */
  private int mAction = ACTION_ADD;

  /**
   * Any int is stored as given. Values other than ACTION_ADD, ACTION_UPDATE and ACTION_DELETE are
   * not rejected here.
   */
  public void setAction(int pAction) {
    mAction = pAction;
  }

  public int getAction() {
    return mAction;
  }

  /** the coupon property values */
  private Map<String,String> mCouponPropertyValues;

  /**
   * The map is kept by reference, so later changes made through the caller's map also show up here
   * and in toString.
   */
  public void setCouponPropertyValues(Map<String,String> pCouponPropertyValues) {
    mCouponPropertyValues = pCouponPropertyValues;
  }

  public Map<String,String> getCouponPropertyValues() {
    return mCouponPropertyValues;
  }

  /** A path specifying the folder in which a coupon is to be placed */
  private String mCouponFolderPath;

  public void setCouponFolderPath(String pCouponFolderPath) {
    mCouponFolderPath = pCouponFolderPath;
  }

  public String getCouponFolderPath() {
    return mCouponFolderPath;
  }


  //-------------------------------------
  // Utility methods
  //-------------------------------------

  /**
   * Get a String representation of the CouponImportExportInfo
   *
   * @return a String containing identifying information about this CouponImportExportInfo
   */
  @Override
  public String toString() {
    StringBuffer info = new StringBuffer("CouponImportExportInfo[");
    int action;

    info.append ("action:");
    action = getAction();
    // The action is printed as its number, for example 1 for ACTION_UPDATE, not as a name.
    info.append (action).append("; ");

    info.append ("property values:");
    Map<String,String> couponPropertyValues = getCouponPropertyValues();
    if (couponPropertyValues != null) {
      // Entries appear in the map's own iteration order, each written as [key:value].
      for (String key : couponPropertyValues.keySet()) {
        String value = couponPropertyValues.get(key);
        info.append ("["+key+":"+value+"]");
      }
    } else {
      info.append ("null");
    }
    info.append ("; ");

    info.append ("folder path:");
    String folderPath = getCouponFolderPath();
    // A null folder path is written as the text "null".
    info.append(folderPath).append("; ");

    info.append ("]");

    return info.toString();
  }

}
