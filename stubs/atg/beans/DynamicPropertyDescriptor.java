// Stand-in for the server platform's bean API: a named, typed property of a dynamic bean.
package atg.beans;

import java.beans.FeatureDescriptor;

/**
 * A property of a dynamic bean: its name, its type, for collections and arrays the type of its
 * elements, and the bundle key of its display name. Other attributes are kept as named values of
 * the feature descriptor.
 */
public class DynamicPropertyDescriptor extends FeatureDescriptor {
  private Class mPropertyType;
  private Class mComponentPropertyType;
  private String mDisplayNameResource;

  public DynamicPropertyDescriptor() {
  }

  public DynamicPropertyDescriptor(String pName, Class pPropertyType) {
    setName(pName);
    setPropertyType(pPropertyType);
  }

  public Class getPropertyType() { return mPropertyType; }

  public void setPropertyType(Class pPropertyType) {
    mPropertyType = pPropertyType;
    if (pPropertyType != null && pPropertyType.isArray())
      mComponentPropertyType = pPropertyType.getComponentType();
  }

  /** Returns the type of the elements of a collection or array property, or null. */
  public Class getComponentPropertyType() { return mComponentPropertyType; }
  public void setComponentPropertyType(Class pComponentPropertyType) { mComponentPropertyType = pComponentPropertyType; }

  /** The key of the display name in the bundle named by the "resourceBundle" value. */
  public void setDisplayNameResource(String pDisplayNameResource) { mDisplayNameResource = pDisplayNameResource; }

  /** Sets a named value of the property; a null value sets nothing, and reads back as null. */
  public void setValue(String pName, Object pValue) {
    if (pValue != null)
      super.setValue(pName, pValue);
  }
}
