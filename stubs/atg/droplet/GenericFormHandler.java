// Stand-in for the server platform's form handler base: collects form errors and redirects.
package atg.droplet;

import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.Vector;

/**
 * A component whose handle methods a form submits to.
 */
public class GenericFormHandler extends GenericService {
  private Vector mFormExceptions = new Vector();

  /** Adds an error of the form. */
  public void addFormException(DropletException pException) {
    mFormExceptions.add(pException);
  }

  /** Returns the errors of the form. */
  public Vector getFormExceptions() {
    return mFormExceptions;
  }

  /** Returns true when the form has errors. */
  public boolean getFormError() {
    return !mFormExceptions.isEmpty();
  }

  /**
   * Picks the page that follows a submission: the failure URL when the form has errors, else
   * the success URL. Returns false when it sends the user to one of them.
   */
  public boolean checkFormRedirect(String pSuccessURL, String pFailureURL, DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse) {
    String url = getFormError() ? pFailureURL : pSuccessURL;
    if (url == null)
      return true;
    pRequest.setParameter("redirectURL", url);
    return false;
  }
}
