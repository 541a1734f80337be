package atg.commerce.messaging;

import java.io.Serializable;

/**
 * The base of the messages that commerce components send: an id, the source that sent it and
 * its type.
 */
public class CommerceMessageImpl implements Serializable {

  //-------------------------------------
  // property: id
  private String mId;

  /** Returns the id of the message. */
  public String getId() {
    return mId;
  }

  /** Sets the id of the message. */
  public void setId(String pId) {
    mId = pId;
  }

  //-------------------------------------
  // property: source
  private String mSource;

  /** Returns the name of the component that sent the message. */
  public String getSource() {
    return mSource;
  }

  /** Sets the name of the component that sent the message. */
  public void setSource(String pSource) {
    mSource = pSource;
  }

  //-------------------------------------
  // property: type
  private String mType;

  /** Returns the type of the message. */
  public String getType() {
    return mType;
  }

  /** Sets the type of the message. */
  public void setType(String pType) {
    mType = pType;
  }

  /**
   * Appends the base properties to a message's description and returns the whole text.
   */
  protected String appendBaseToString(StringBuffer pBuffer) {
    pBuffer.append("              id = ").append(getId()).append("\n");
    pBuffer.append("            type = ").append(getType()).append("\n");
    pBuffer.append("          source = ").append(getSource()).append("\n");
    return pBuffer.toString();
  }
}
