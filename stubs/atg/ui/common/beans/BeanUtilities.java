// Stand-in for the desktop client's bean helpers: tells value properties from bean properties.
package atg.ui.common.beans;

import atg.beans.DynamicPropertyDescriptor;

import java.util.Collection;
import java.util.Date;

/**
 * Helpers over bean property descriptors.
 */
public class BeanUtilities {
  /**
   * Returns true for a property that holds a value a user can type: a primitive, number, string,
   * character, boolean or date, or a collection or array of such values.
   */
  public static boolean isValueType(DynamicPropertyDescriptor pDescriptor) {
    Class type = pDescriptor.getPropertyType();
    if (type.isArray() || Collection.class.isAssignableFrom(type))
      type = pDescriptor.getComponentPropertyType();
    return type != null && (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class
                            || type == Character.class || type == Boolean.class || Date.class.isAssignableFrom(type));
  }
}
