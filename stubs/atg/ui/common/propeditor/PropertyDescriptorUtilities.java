// Stand-in for the desktop client's property descriptor helpers.
package atg.ui.common.propeditor;

import atg.beans.DynamicPropertyDescriptor;

/**
 * Helpers over the attributes of property descriptors.
 */
public class PropertyDescriptorUtilities {
  /** Returns false only when the property's "uiqueryable" attribute is false. */
  public static boolean isPropertyUIQueryable(DynamicPropertyDescriptor pDescriptor) {
    return !Boolean.FALSE.equals(pDescriptor.getValue("uiqueryable"));
  }
}
