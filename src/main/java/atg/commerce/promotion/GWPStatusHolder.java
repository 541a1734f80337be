package atg.commerce.promotion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Utility class to hold promotion status that we will store
 *  per processing.
 * 
 * <p>It stores both promotions (ids) that are valid and should be looked into
 *  and promotions (ids) that we found that might become invalid during the gift
 *  processing
 *
 * 
 */
public class GWPStatusHolder {
  /**
   * Version string for this class
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/GWPStatusHolder.java#1 $$Change: 683854 $";



  //-------------------------------------
  protected Set<String> mQualifiedPromotionIds = new HashSet<String>();
  
  public Set<String> getQualifiedPromotionIds() { return mQualifiedPromotionIds; }
  /**
   * This replaces the whole set. The add and remove methods then operate on the new set.
   */
  public void setQualifiedPromotionIds(Set<String> pQualifiedPromotionIds) { mQualifiedPromotionIds = pQualifiedPromotionIds; }

  //-------------------------------------
  
  /**
   * Maps potentially invalidated recipe promotions to the result of whether or not gifts have been removed
   * based on the final evaluation of the recipe promotion.
   */
  protected Map<String, Boolean> mInvalidatedPromotionIdsMap = new HashMap<String, Boolean>();
  
  public Map<String, Boolean> getInvalidatedPromotionIdsMap() { return mInvalidatedPromotionIdsMap; }
  public void setInvalidatedPromotionIdsMap(Map<String, Boolean> pInvalidatedPromotionIdsMap) { mInvalidatedPromotionIdsMap = pInvalidatedPromotionIdsMap; }

  //-------------------------------------
  // Fields pertaining to outcome of assigning targeted gifts
  
  // IDs of promotions that had at least one targeted gift assigned successfully.
  protected Set<String> mSuccessPromotionIds = new HashSet<String>();
  /**
   * There is no setter, and ids are only ever added. A promotion can be in both the success and
   * failure sets, which is what marks a partial failure.
   */
  public Set<String> getSuccessPromotionIds() { return mSuccessPromotionIds; }
  
  // IDs of promotions that had at least one targeted gift fail to be assigned.
  protected Set<String> mFailurePromotionIds = new HashSet<String>();
  public Set<String> getFailurePromotionIds() { return mFailurePromotionIds; }

  //-------------------------------------
  // Utility Methods
  
  public void addQualifiedPromotion(String pPromotionId) {
    // Qualifying clears any earlier invalidation, so through these methods an id sits in only one
    // of the two collections and the last call wins.
    getQualifiedPromotionIds().add(pPromotionId);
    getInvalidatedPromotionIdsMap().remove(pPromotionId);
  }
  
  public void addInvalidatedPromotion(String pPromotionId, boolean pRemovedGifts) {
    // Repeating this for the same id overwrites the earlier removed-gifts flag.
    getQualifiedPromotionIds().remove(pPromotionId);
    getInvalidatedPromotionIdsMap().put(pPromotionId, pRemovedGifts);
  }
  
  public void addSuccessPromotion(String pPromotionId) {
    getSuccessPromotionIds().add(pPromotionId);
  }
  
  public void addFailurePromotion(String pPromotionId) {
    getFailurePromotionIds().add(pPromotionId);
  }
  
  /**
   * Returns promotion IDs of promotions whose gifts partially failed
   * to be assigned; that is, promotions that had at least one failure and at least one success.
   * 
   * @return a set of promotion IDs
   */
  public Set<String> getPartialFailurePromotionIds() {
    Set<String> partialIds = new HashSet<String>();
    Set<String> successIds = getSuccessPromotionIds();
    Set<String> failureIds = getFailurePromotionIds();
    
    // Only qualified ids are considered. For example, with qualified {A,B,C}, success {A,B} and
    // failure {B,C,D}, partial is {B} and full is {C}, while D appears in neither.
    for (String promoId : getQualifiedPromotionIds()) {
      if (failureIds.contains(promoId) && successIds.contains(promoId)) {
        partialIds.add(promoId); 
      }
    }
    
    return partialIds;
  }
  
  /**
   * Returns promotion IDs of promotions whose gifts all failed
   * to be assigned; that is, promotions that had at least one failure and no successes.
   * 
   * @return a set of promotion IDs
   */
  public Set<String> getFullFailurePromotionIds() {
    // A new set is built on each call, so changing the result does not affect this holder.
    Set<String> failedIds = new HashSet<String>();
    Set<String> successIds = getSuccessPromotionIds();
    Set<String> failureIds = getFailurePromotionIds();
    
    for (String promoId : getQualifiedPromotionIds()) {
      if (failureIds.contains(promoId) && !successIds.contains(promoId)) {
        failedIds.add(promoId); 
      }
    }
    
    return failedIds;
  }


}
