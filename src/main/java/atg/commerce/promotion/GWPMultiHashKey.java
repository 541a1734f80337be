package atg.commerce.promotion;

import atg.commerce.pricing.GWPInfo;
import atg.core.util.MultiHashKey;

/**
 * A MultiHashKey made of a promotion id and a gift hash code.
 */

public class GWPMultiHashKey extends MultiHashKey {
  
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/GWPMultiHashKey.java#1 $$Change: 683854 $";

  /**
   * Create a HashKey
   *
   * @param pKeys An array containing the keys in the MultiHashKey
   **/
  public GWPMultiHashKey(Object[] pKeys) {
    // The promotion id is expected at index 0 and the gift hash code at index 1. The getters below
    // read only those positions.
    super(pKeys,true);
  }


  /**
   * Create a GWPHashKey with a GWPInfo
   *
   * @param pGWPInfo A GWPInfo to be converted to a GWPHashKey
   **/
  protected GWPMultiHashKey(GWPInfo pGWPInfo) {
    // pGWPInfo must not be null.
    this(pGWPInfo.getPromotionId(), pGWPInfo.getGiftHashCode());
  }
  
  /**
   * Create a GWPHashKey with a promotionId and a gift hashcode
   *
   * @param pPromotionId the promotionId of the promotion that selects the gift
   * @param pGiftHashCode the hash code of the gift to distinguish this gift from other gifts in the same promotion
   **/
  protected GWPMultiHashKey(String pPromotionId, int pGiftHashCode) {
    // The hash is boxed as an Integer so that getGiftHashCode's instanceof check matches. Any
    // other numeric type would read back as -1.
    this(new Object[]{pPromotionId, Integer.valueOf(pGiftHashCode)});
  }
  

  /**
   * Get the promotion id stored in this key
   *
   * @return the promotion id
   **/
  public String getPromotionId() {
    String promotionId = null;
    Object[] keys = getKeys();
    // Keys built through the array constructor may hold other types here. A missing or non-String
    // first entry yields null.
    if ((keys != null) && (keys.length > 0) && (keys[0] instanceof String)) {
      promotionId = (String) keys[0];
    }
    return promotionId;
  }


  /**
   * Get the gift hash code stored in this key
   *
   * @return the hash code, or -1 if none is stored
   **/
  public int getGiftHashCode() {
    // -1 is also a possible real hash code, so a result of -1 does not prove that no hash is
    // stored.
    int giftHashCode = -1;
    Object[] keys = getKeys();
    if ((keys != null) && (keys.length > 1) && (keys[1] instanceof Integer)) {
      giftHashCode = (Integer)keys[1];
    }
    return giftHashCode;
  }



  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder("GWPMultiHashKey(");
    buf.append("promo=").append(getPromotionId());
    buf.append(" hash=").append("" + getGiftHashCode());
    buf.append(")");
    return buf.toString();
  }
}
