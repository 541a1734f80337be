// Stand-in for the server platform's bean API: a named, typed property of a dynamic bean.
package atg.beans;

import java.beans.FeatureDescriptor;

/**
 * A property of a dynamic bean: its name, its type and, for collections and arrays, the type of
 * its elements. Other attributes are kept as named values of the feature descriptor.
 */
public class DynamicPropertyDescriptor extends FeatureDescriptor {
  private Class mPropertyType;
  private Class mComponentPropertyType;

  public DynamicPropertyDescriptor(String pName, Class pPropertyType) {
    setName(pName);
    mPropertyType = pPropertyType;
    if (pPropertyType.isArray())
      mComponentPropertyType = pPropertyType.getComponentType();
  }

  public Class getPropertyType() { return mPropertyType; }

  /** Returns the type of the elements of a collection or array property, or null. */
  public Class getComponentPropertyType() { return mComponentPropertyType; }
  public void setComponentPropertyType(Class pComponentPropertyType) { mComponentPropertyType = pComponentPropertyType; }
}
