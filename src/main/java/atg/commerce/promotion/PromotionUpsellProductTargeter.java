package atg.commerce.promotion;

import atg.naming.NameResolver;
import atg.repository.RepositoryItem;
import atg.targeting.TargetingException;

import java.util.ArrayList;
import java.util.List;

/**
 * This PromotionTargeter subclass finds Promotionaware upsell producst
 */
public class PromotionUpsellProductTargeter
  extends PromotionUpsellTargeter
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionUpsellProductTargeter.java#1 $$Change: 683854 $";
  
  //-------------------------------------
  //  properties
  //-------------------------------------
  /** The Upsell action property name mUpsellActionPropertyName is a String object */
  String mUpsellActionPropertyName;

  /** The Upsell action property name
    * @beaninfo description: the name of the property
    * @param pUpsellActionPropertyName name of the upsell action property
    */
  public void setUpsellActionPropertyName (String pUpsellActionPropertyName) { mUpsellActionPropertyName = pUpsellActionPropertyName; }

  public String getUpsellActionPropertyName () { return mUpsellActionPropertyName; }

  //-------------------------------------
  /** The Upsell products property name mUpsellProductsPropertyName is a String object */
  String mUpsellProductsPropertyName;

  /** The Upsell products property name
    * @beaninfo description: the name of the property
    * @param pUpsellProductsPropertyName name of the upsell products property
    */
  public void setUpsellProductsPropertyName (String pUpsellProductsPropertyName) { mUpsellProductsPropertyName = pUpsellProductsPropertyName; }
  public String getUpsellProductsPropertyName () { return mUpsellProductsPropertyName; }

  //-------------------------------------
  // parent class overrides
  //-------------------------------------
  
  //-------------------------------------
  /** 
   * This routine computes and returns a set of items belonging to this
   * target.  This implemented target finds promotionaware items associated
   * with the profile according to criteria defined in the other properties
   * of this targeter.
   *
   * @param pNameResolver the NameResolver that is used to look up names while
   * computing the targeting result
   *
   * @return For each upsell product as specified by the promotion, a repository item
   * representing the repository item of class chosen.
   *
   * @exception TargetingException if there was an error while computing the result 
   */
  public Object[] target(NameResolver pNameResolver)
    throws TargetingException
  {
    // Each item the parent returns is treated as a closeness qualifier. A null result is passed
    // through as null, not turned into an empty array.
    Object[] closenessQualifiers = super.target(pNameResolver);
    if (closenessQualifiers == null)
      return null;

    List upsellProducts = new ArrayList();
    for (int i=0; i < closenessQualifiers.length; i++) {
      // Each element must be a RepositoryItem, otherwise this throws ClassCastException.
      RepositoryItem closenessQualifier = (RepositoryItem)(closenessQualifiers[i]);
      // Both property names must be configured, because the name is passed straight to
      // getPropertyValue.
      RepositoryItem upsellAction = (RepositoryItem)closenessQualifier.getPropertyValue(getUpsellActionPropertyName());
      // Qualifiers without an upsell action are skipped and add nothing.
      if (upsellAction != null) {
        List thisUpsellProducts = (List)(upsellAction.getPropertyValue(getUpsellProductsPropertyName()));
        // Products are not deduplicated: one product reached through two qualifiers appears twice.
        // A null products list on an action throws NullPointerException in addAll.
        upsellProducts.addAll(thisUpsellProducts);
      }
    }

    // When no qualifier has an upsell action, this returns an empty array, not null.
    return upsellProducts.toArray();
  }
}
