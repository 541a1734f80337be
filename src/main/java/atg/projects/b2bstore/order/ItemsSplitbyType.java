package atg.projects.b2bstore.order;

import atg.commerce.order.Order;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import javax.servlet.ServletException;

/**
 * Tells whether a type of group of the "order" is split at item level: renders "true" when the
 * order holds more than one group of the "type" (shippingGroup, paymentGroup or costCenter), so
 * that each item says which one it belongs to; renders "false" when the type is decided for the
 * whole order.
 */
public class ItemsSplitbyType extends DynamoServlet {
  /**
   * Renders "true" or "false" for the order and type parameters.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    Order order = (Order) pRequest.getObjectParameter("order");
    String type = pRequest.getParameter("type");
    int groups = 0;
    if (order != null && "shippingGroup".equalsIgnoreCase(type))
      groups = order.getShippingGroupCount();
    else if (order != null && "paymentGroup".equalsIgnoreCase(type))
      groups = order.getPaymentGroups().size();
    else if (order != null && "costCenter".equalsIgnoreCase(type))
      groups = order.getCostCenters().size();
    pRequest.serviceLocalParameter(groups > 1 ? "true" : "false", pRequest, pResponse);
  }
}
