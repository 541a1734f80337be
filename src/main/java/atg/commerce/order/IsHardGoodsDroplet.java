package atg.commerce.order;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import javax.servlet.ServletException;

/**
 * Renders "true" when the order given as "order" has commerce items in a hardgood shipping
 * group, else "false".
 */
public class IsHardGoodsDroplet extends DynamoServlet {
  /**
   * Renders "true" or "false" for the order parameter.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    Order order = (Order) pRequest.getObjectParameter("order");
    boolean hardGoods = false;
    if (order != null) {
      for (Object group : order.getShippingGroups())
        if (group instanceof HardgoodShippingGroup && ((ShippingGroup) group).getCommerceItemRelationshipCount() > 0)
          hardGoods = true;
    }
    pRequest.serviceLocalParameter(hardGoods ? "true" : "false", pRequest, pResponse);
  }
}
