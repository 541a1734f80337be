package atg.commerce.promotion;

import java.util.Map;

/**
 * The info of a closeness qualifier of a promotion that is imported or exported: what to do
 * with it and its property values.
 */
public class ClosenessQualifierImportExportInfo {

  public static final int ACTION_ADD = 0;
  public static final int ACTION_UPDATE = 1;
  public static final int ACTION_DELETE = 2;

  //-------------------------------------
  // property: action
  private int mAction = ACTION_ADD;

  /** Returns what to do with the closeness qualifier. */
  public int getAction() {
    return mAction;
  }

  /** Sets what to do with the closeness qualifier. */
  public void setAction(int pAction) {
    mAction = pAction;
  }

  //-------------------------------------
  // property: closenessQualifierPropertyValues
  private Map<String, String> mClosenessQualifierPropertyValues;

  /** Returns the property values of the closeness qualifier, by property name. */
  public Map<String, String> getClosenessQualifierPropertyValues() {
    return mClosenessQualifierPropertyValues;
  }

  /** Sets the property values of the closeness qualifier, by property name. */
  public void setClosenessQualifierPropertyValues(Map<String, String> pClosenessQualifierPropertyValues) {
    mClosenessQualifierPropertyValues = pClosenessQualifierPropertyValues;
  }

  /**
   * Returns the action and the property values, as "[key:value]" entries.
   */
  public String toString() {
    StringBuffer info = new StringBuffer("ClosenessQualifierImportExportInfo[action:").append(getAction());
    info.append("; property values:");
    if (getClosenessQualifierPropertyValues() == null)
      info.append("null");
    else
      for (Map.Entry<String, String> entry : getClosenessQualifierPropertyValues().entrySet())
        info.append("[").append(entry.getKey()).append(":").append(entry.getValue()).append("]");
    return info.append("; ]").toString();
  }
}
