package atg.commerce.promotion;

import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * The messages of the promotion components, from their resource bundle.
 */
public class PromotionConstants {
  static ResourceBundle sResources =
    ResourceBundle.getBundle("atg.commerce.promotion.PromotionResources", LangLicense.getLicensedDefault());

  /**
   * Returns the message of a key.
   */
  public static String getStringResource(String pKey) {
    return sResources.getString(pKey);
  }
}
