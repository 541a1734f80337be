package atg.commerce.pricing;

/**
 * Describes one attribute of a discount detail: its name, type, whether it is required, and the
 * values it may take.
 */
public class DiscountAttributeInfo {

  /** Describes the attribute of the name. */
  public DiscountAttributeInfo(String pName) {
    mName = pName;
  }

  //-------------------------------------
  // property: name
  private String mName;

  /** Returns the name of the attribute. */
  public String getName() {
    return mName;
  }

  //-------------------------------------
  // property: dataType
  private Class mDataType;

  /** Returns the type of the attribute's values. */
  public Class getDataType() {
    return mDataType;
  }

  /** Sets the type of the attribute's values. */
  public void setDataType(Class pDataType) {
    mDataType = pDataType;
  }

  //-------------------------------------
  // property: required
  private boolean mRequired;

  /** Tells whether a discount detail must have the attribute. */
  public boolean isRequired() {
    return mRequired;
  }

  /** Sets whether a discount detail must have the attribute. */
  public void setRequired(boolean pRequired) {
    mRequired = pRequired;
  }

  //-------------------------------------
  // property: enumeratedValues
  private String[] mEnumeratedValues;

  /** Returns the values the attribute may take, or null for any. */
  public String[] getEnumeratedValues() {
    return mEnumeratedValues;
  }

  /** Sets the values the attribute may take. */
  public void setEnumeratedValues(String[] pEnumeratedValues) {
    mEnumeratedValues = pEnumeratedValues;
  }
}
