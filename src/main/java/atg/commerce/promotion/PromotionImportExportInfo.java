package atg.commerce.promotion;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A class encapsulating the info for a promotion import.
 * It has all the info needed to import a promotion.
 * 
 */
public class PromotionImportExportInfo
{
  //---------------------------------------------------------------------------
  /** 
   * Class version string
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionImportExportInfo.java#1 $$Change: 683854 $";

  //-------------------------------------
  // Constants
  //-------------------------------------
  /** Indicates action is add a promotion */
  public static final int ACTION_ADD = 0;

  //-------------------------------------
  /** Indicates action is to update a promotion */
  public static final int ACTION_UPDATE = 1;

  //-------------------------------------
  // Properties
  //-------------------------------------
  //-------------------------------------
  /** 
   * The action to be performed.  The action defaults to ACTION_ADD.
   *
   * @beaninfo description: The action to be performed: 0:add, 1: update
   */
  private int mAction = ACTION_ADD;
  /**
   * Set the action to be performed.
   *
   * @param pAction
   */
  public void setAction(int pAction)
  {
    // Any int is accepted. Nothing limits the value to ACTION_ADD (0) or ACTION_UPDATE (1), and
    // toString prints whatever is stored.
    mAction = pAction;
  }
  /**
   * Return the action to be performed.
   * 
   * @return
   */
  public int getAction()
  {
    return mAction;
  }
  //---------------------------------------------------------------------------
  /** 
   * A map for the values to be set for the promotion properties.
   *
   * @beaninfo description: A map containing the property values for the given 
   * promotion.
   */
  private Map<String,String> mPromotionPropertyValues;
  /**
   * Set the map for the promotion property values to be set.
   *
   * @param pPromotionPropertyValues
   */
  public void setPromotionPropertyValues(Map<String,String> pPromotionPropertyValues)
  {
    // The caller's map reference is stored as given, so later changes the caller makes to that map
    // show up here and in toString.
    mPromotionPropertyValues = pPromotionPropertyValues;
  }
  /**
   * Return the promotion property values to be set.
   * 
   * @return
   */
  public Map<String,String> getPromotionPropertyValues()
  {
    return mPromotionPropertyValues;
  }
  //---------------------------------------------------------------------------
  /** 
   * The path for the promotion domain folder in which the promotion should be added/updated
   *
   * @beaninfo description: The path for the folder in which the promotion should be added/updated.
   */
  private String mPromotionFolderPath;
  /**
   * Set the path to that of the promotion folder.
   *
   * @param pPromotionFolderPath
   */
  public void setPromotionFolderPath(String pPromotionFolderPath)
  {
    mPromotionFolderPath = pPromotionFolderPath;
  }
  /**
   * Return the path for the promotion folder.
   * 
   * @return
   */
  public String getPromotionFolderPath()
  {
    return mPromotionFolderPath;
  }
  //---------------------------------------------------------------------------
  /** 
   * The template id for the promotion template to use in the promotion
   * creation.
   *
   * @beaninfo description: The id of the template to use in the promotion creation.
   */
  private String mTemplateId;
  /**
   * Set the template id.
   *
   * @param pTemplateId
   */
  public void setTemplateId(String pTemplateId)
  {
    mTemplateId = pTemplateId;
  }
  /**
   * Return the template id.
   * 
   * @return
   */
  public String getTemplateId()
  {
    return mTemplateId;
  }
  //---------------------------------------------------------------------------
  /** 
   * The values to be set for promotion template.
   *
   * @beaninfo description: The values to be used for the template in promotion creation.
   */
  private Map<String,String> mTemplateValues;
  /**
   * Set the template values
   *
   * @param pTemplateValues
   */
  public void setTemplateValues(Map<String, String> pTemplateValues)
  {
    mTemplateValues = pTemplateValues;
  }
  /**
   * Return the template values.
   * 
   * @return
   */
  public Map<String,String> getTemplateValues()
  {
    return mTemplateValues;
  }
  //---------------------------------------------------------------------------
  /** 
   * The closeness qualifiers that are to be updated for the promotion.
   * UPDATE ACTION ONLY
   *
   * @beaninfo description: The closeness qualifiers to be updated for the promotion.
   */
  private List<ClosenessQualifierImportExportInfo> mClosenessQualifiers;
  /**
   * Set the closeness qualifiers that is associated with the promotion.
   * UPDATE ACTION ONLY
   *
   * @param pClosenessQualifiers
   */
  public void setClosenessQualifiers(List<ClosenessQualifierImportExportInfo> pClosenessQualifiers)
  {
    // The list reference is kept as given. A null list and an empty list are both accepted, and
    // toString prints them differently.
    mClosenessQualifiers = pClosenessQualifiers;
  }
  /**
   * Return the closeness qualifiers associated with the promotion.
   * 
   * @return
   */
  public List<ClosenessQualifierImportExportInfo> getClosenessQualifiers()
  {
    return mClosenessQualifiers;
  }
  //---------------------------------------------------------------------------
  /** 
   * The coupons that are to be updated for the promotion.
   * UPDATE ACTION ONLY
   *
   * @beaninfo description: The coupons to be updated for the promotion.
   */
  private List<CouponImportExportInfo> mCoupons;
  /**
   * Set the coupons that is associated with the promotion.
   * UPDATE ACTION ONLY
   *
   * @param pCoupons
   */
  public void setCoupons(List<CouponImportExportInfo> pCoupons)
  {
    mCoupons = pCoupons;
  }
  /**
   * Return the coupons associated with the promotion.
   * 
   * @return
   */
  public List<CouponImportExportInfo> getCoupons()
  {
    return mCoupons;
  }
  //-------------------------------------
  /**
   * Returns a string representation of this object.
   *
   * @return a string describing this object
   */
  public String toString() {
    StringBuffer info =
      new StringBuffer("PromotionImportExportInfo[");

    int action = getAction();
    // The action is printed as its raw number, for example "action:0; " for an add.
    info.append("action:").append(action).append("; ");
    
    Map<String, String> promotionPropertyValues = getPromotionPropertyValues();
    info.append("property values:");
    if (promotionPropertyValues != null)
    {
      // Entries are printed in the map's own iteration order. For a hash-based map that order is
      // not the insertion order.
      for(String key: promotionPropertyValues.keySet())
      {
        String value = promotionPropertyValues.get(key);
        info.append("["+key+":"+value+ "]");
      }
    }
    else
    {
      // A null map prints "null", while an empty map prints nothing after the label. The two cases
      // stay distinguishable in logs.
      info.append("null");
    }
    info.append("; ");
    
    String promotionFolderPath = getPromotionFolderPath();
    // StringBuffer.append prints a null String as "null", so unset paths and ids need no separate
    // check.
    info.append("promotion folder path:").append(promotionFolderPath).append("; ");
    
    String templateId = getTemplateId();
    info.append("template id:").append(templateId).append("; ");
    
    Map<String, String> templateValues = getTemplateValues();
    info.append("template values:");
    if (templateValues != null)
    {
      for(String key: templateValues.keySet())
      {
        String value = templateValues.get(key);
        info.append("["+key+":"+value+ "]");
      }
    }
    else
    {
      info.append("null");
    }
    info.append("; ");
    
    List<ClosenessQualifierImportExportInfo> closenessQualifierImportExportInfoList =
      getClosenessQualifiers();
    info.append("closeness qualifiers:");
    if (closenessQualifierImportExportInfoList != null)
    {
      for(Iterator<ClosenessQualifierImportExportInfo> closenessQualifiersIterator =
        getClosenessQualifiers().iterator(); closenessQualifiersIterator.hasNext();)
      {
        ClosenessQualifierImportExportInfo closenessQualifierImportExportInfo =
          closenessQualifiersIterator.next();
        info.append("[");
          // Each element's toString is called directly, so a null element in the list throws
          // NullPointerException.
          info.append(closenessQualifierImportExportInfo.toString());
        info.append("]");
      }
    }
    else
    {
      info.append("null");
    }
    info.append("; ");
    
    List<CouponImportExportInfo> couponImportExportInfoList = getCoupons();
    info.append("coupons:");
    if (couponImportExportInfoList != null)
    {
      for(Iterator<CouponImportExportInfo> couponsIterator = getCoupons().iterator();
        couponsIterator.hasNext();)
      {
        CouponImportExportInfo couponImportExportInfo = couponsIterator.next();
        info.append("[");
          // As with closeness qualifiers, a null coupon entry throws NullPointerException here.
          info.append(couponImportExportInfo.toString());
        info.append("]");
      }
    }
    else
    {
      info.append("null");
    }
    info.append("; ");

    // Every section ends with "; ", so with nothing set the result is
    // "PromotionImportExportInfo[action:0; property values:null; promotion folder path:null;
    // template id:null; template values:null; closeness qualifiers:null; coupons:null; ]".
    info.append("]");
    
    return info.toString();
  }
}
