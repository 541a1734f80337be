// Stand-in for the server platform's bean helpers: bean infos from Java classes.
package atg.beans;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds dynamic bean infos.
 */
public class DynamicBeans {
  /** Returns the bean info of a Java class: its readable properties, by introspection. */
  public static DynamicBeanInfo getBeanInfoFromType(Class pType) throws IntrospectionException {
    List<DynamicPropertyDescriptor> properties = new ArrayList<DynamicPropertyDescriptor>();
    for (PropertyDescriptor pd : Introspector.getBeanInfo(pType).getPropertyDescriptors())
      if (pd.getReadMethod() != null && pd.getPropertyType() != null)
        properties.add(new DynamicPropertyDescriptor(pd.getName(), pd.getPropertyType()));
    return new DynamicBeanInfo(properties.toArray(new DynamicPropertyDescriptor[0]));
  }
}
