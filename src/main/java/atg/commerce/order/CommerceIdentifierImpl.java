package atg.commerce.order;

import java.io.Serializable;

/**
 * The base of the order model's objects: holds the id.
 */
public class CommerceIdentifierImpl implements CommerceIdentifier, Serializable {
  //-------------------------------------
  // property: id
  private String mId;

  /**
   * Returns the id of the object.
   */
  public String getId() {
    return mId;
  }

  /**
   * Sets the id of the object.
   */
  public void setId(String pId) {
    mId = pId;
  }
}
