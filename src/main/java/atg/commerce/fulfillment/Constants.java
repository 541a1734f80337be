package atg.commerce.fulfillment;

import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * Messages used by the fulfillment processors, from the package's resource bundle.
 */
public class Constants {
  static ResourceBundle sResources =
    ResourceBundle.getBundle("atg.commerce.fulfillment.FulfillmentResources", LangLicense.getLicensedDefault());

  /** A processor was given no order. */
  public static final String ORDER_IS_NULL = sResources.getString("OrderIsNull");

  /** A shipping group to complete is not in the pending_shipment state. */
  public static final String SHIPPING_GROUP_NOT_PENDING_SHIPMENT = sResources.getString("ShippingGroupNotPendingShipment");
}
