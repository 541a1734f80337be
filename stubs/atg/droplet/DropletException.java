// Stand-in for the server platform's form error.
package atg.droplet;

import javax.servlet.ServletException;

/**
 * An error of a form, with its error code.
 */
public class DropletException extends ServletException {
  private String mErrorCode;

  public DropletException(String pMessage) {
    super(pMessage);
  }

  public DropletException(String pMessage, String pErrorCode) {
    super(pMessage);
    mErrorCode = pErrorCode;
  }

  public DropletException(String pMessage, Throwable pRootCause, String pErrorCode) {
    super(pMessage, pRootCause);
    mErrorCode = pErrorCode;
  }

  public String getErrorCode() { return mErrorCode; }
}
