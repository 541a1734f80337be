// Stand-in for the server platform's bean API: the description of a dynamic bean's properties.
package atg.beans;

/**
 * Describes a kind of bean by its property descriptors.
 */
public class DynamicBeanInfo {
  private DynamicPropertyDescriptor[] mPropertyDescriptors;

  public DynamicBeanInfo(DynamicPropertyDescriptor[] pPropertyDescriptors) {
    mPropertyDescriptors = pPropertyDescriptors;
  }

  public DynamicPropertyDescriptor[] getPropertyDescriptors() { return mPropertyDescriptors; }

  /** Tells whether the bean has the named property. */
  public boolean hasProperty(String pPropertyName) {
    for (DynamicPropertyDescriptor property : getPropertyDescriptors())
      if (property.getName().equals(pPropertyName))
        return true;
    return false;
  }
}
