package atg.projects.b2bstore.order;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import javax.servlet.ServletException;

/**
 * Sets "subtotal" to the amount of the items of the shipping group "sg" and renders "output".
 * An item shipped in part by the group counts for the share of its amount that the group ships.
 */
public class ShippingGroupSubtotal extends DynamoServlet {
  /**
   * Sets the subtotal of the shipping group and renders the output parameter.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    ShippingGroup group = (ShippingGroup) pRequest.getObjectParameter("sg");
    double subtotal = 0.0;
    if (group != null) {
      for (Object relationship : group.getCommerceItemRelationships()) {
        ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship) relationship;
        CommerceItem item = rel.getCommerceItem();
        if (item.getPriceInfo() != null && item.getQuantity() > 0)
          subtotal += item.getPriceInfo().getAmount() * rel.getQuantity() / item.getQuantity();
      }
    }
    pRequest.setParameter("subtotal", String.valueOf(subtotal));
    pRequest.serviceLocalParameter("output", pRequest, pResponse);
  }
}
