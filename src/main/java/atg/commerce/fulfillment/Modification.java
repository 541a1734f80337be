package atg.commerce.fulfillment;

/**
 * A change that fulfillment made, or failed to make, to an order: what was done, to which
 * object, and how it went. The modifications of a chain run are collected in its
 * "ModificationsList".
 */
public class Modification {
  /** The modification added an object to the order. */
  public static final int ADD = 0;

  /** The target of the modification is a shipping group. */
  public static final int TARGET_SHIPPING_GROUP = 0;

  /** The modification was made. */
  public static final int STATUS_SUCCESS = 0;

  /** The modification could not be made. */
  public static final int STATUS_FAILED = 1;

  /**
   * Makes a successful modification of a kind, to the target of a type and id.
   */
  public Modification(int pModificationType, int pTargetType, String pTargetId) {
    mModificationType = pModificationType;
    mTargetType = pTargetType;
    mTargetId = pTargetId;
  }

  //-------------------------------------
  // property: modificationType
  private int mModificationType;

  /**
   * Returns what the modification did (ADD).
   */
  public int getModificationType() {
    return mModificationType;
  }

  //-------------------------------------
  // property: targetType
  private int mTargetType;

  /**
   * Returns the type of the object modified (TARGET_SHIPPING_GROUP).
   */
  public int getTargetType() {
    return mTargetType;
  }

  //-------------------------------------
  // property: targetId
  private String mTargetId;

  /**
   * Returns the id of the object modified.
   */
  public String getTargetId() {
    return mTargetId;
  }

  //-------------------------------------
  // property: status
  private int mStatus = STATUS_SUCCESS;

  /**
   * Returns STATUS_SUCCESS or STATUS_FAILED.
   */
  public int getStatus() {
    return mStatus;
  }

  /**
   * Sets the status.
   */
  public void setStatus(int pStatus) {
    mStatus = pStatus;
  }

  //-------------------------------------
  // property: statusMessage
  private String mStatusMessage;

  /**
   * Returns the message that tells why the modification failed.
   */
  public String getStatusMessage() {
    return mStatusMessage;
  }

  /**
   * Sets the message that tells why the modification failed.
   */
  public void setStatusMessage(String pStatusMessage) {
    mStatusMessage = pStatusMessage;
  }

  /**
   * Returns the modification as text.
   */
  public String toString() {
    return "Modification[type " + mModificationType + " of " + mTargetType + ":" + mTargetId
      + ", status " + mStatus + (mStatusMessage != null ? " " + mStatusMessage : "") + "]";
  }
}
