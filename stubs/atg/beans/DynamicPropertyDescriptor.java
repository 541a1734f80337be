// Stand-in for the server platform's bean API: a named, typed property of a dynamic bean.
package atg.beans;

import java.beans.FeatureDescriptor;

/**
 * A property of a dynamic bean: its name, type and the bundle key of its display name; other
 * attributes are named values of the feature descriptor.
 */
public class DynamicPropertyDescriptor extends FeatureDescriptor {
  private Class mPropertyType;
  private String mDisplayNameResource;

  public void setPropertyType(Class pPropertyType) { mPropertyType = pPropertyType; }

  /** The key of the display name in the bundle named by the "resourceBundle" value. */
  public void setDisplayNameResource(String pDisplayNameResource) { mDisplayNameResource = pDisplayNameResource; }

  /** Sets a named value of the property; a null value sets nothing, and reads back as null. */
  public void setValue(String pName, Object pValue) {
    if (pValue != null)
      super.setValue(pName, pValue);
  }
}
