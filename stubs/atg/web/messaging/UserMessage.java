// Stand-in for the server platform's messages to the shopper: an identifier and its text.
package atg.web.messaging;

/**
 * A message for the shopper, known by its identifier.
 */
public class UserMessage {
  private String mIdentifier;
  private String mSummary;

  /** Makes a message of the identifier with its text. */
  public UserMessage(String pIdentifier, String pSummary) {
    mIdentifier = pIdentifier;
    mSummary = pSummary;
  }

  public String getIdentifier() { return mIdentifier; }

  public String getSummary() { return mSummary; }

  public String toString() { return mIdentifier + ": " + mSummary; }
}
