// Stand-in for the server platform's page component (droplet) base.
package atg.servlet;

import atg.nucleus.GenericService;

import java.io.IOException;
import javax.servlet.ServletException;

/**
 * A component that a page calls to render its open parameters.
 */
public class DynamoServlet extends GenericService {
  /** Serves a request; the base does nothing. */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }
}
