// Stand-in for the search engine's request classes: a constraint on one property's value.
package atg.search.routing.command.search;

/**
 * Requires a document property to compare with a value.
 */
public class PropConstraint extends DocumentSetConstraint {
  private String mPropertyName;
  private PropType mType;
  private String mValue;
  private StringOp mOperation;
  private Boolean mCaseSensitive;

  public void setPropertyName(String pPropertyName) { mPropertyName = pPropertyName; }
  public void setType(PropType pType) { mType = pType; }
  public void setValue(String pValue) { mValue = pValue; }
  public void setOperation(StringOp pOperation) { mOperation = pOperation; }
  public void setCaseSensitive(Boolean pCaseSensitive) { mCaseSensitive = pCaseSensitive; }

  /** The engine's XML, as in {@code <strprop name="p" op="equal" case="false">v</strprop>}. */
  public String toString() {
    return "<" + mType.getTag() + " name=\"" + escape(mPropertyName) + "\" op=\"" + mOperation
      + "\"" + (mCaseSensitive == null ? "" : " case=\"" + mCaseSensitive + "\"") + ">"
      + escape(mValue) + "</" + mType.getTag() + ">";
  }
}
