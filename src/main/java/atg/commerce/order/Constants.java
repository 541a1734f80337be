package atg.commerce.order;

import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * Messages used by several classes of this package, from its resource bundle.
 */
public class Constants {
  static ResourceBundle sResources =
    ResourceBundle.getBundle("atg.commerce.order.OrderResources", LangLicense.getLicensedDefault());

  /** A relationship was used without its repository item; {0} is its id. */
  public static final String NULL_REPITEM_IN_RELATIONSHIP = sResources.getString("nullRepItemInRelationship");
}
