// Stand-in for the server platform's dynamic bean access: properties of items, maps and beans, and bean infos.
package atg.beans;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads properties by name from repository items, maps and JavaBeans alike, and builds dynamic
 * bean infos.
 */
public class DynamicBeans {
  /** Returns the named property of a bean. */
  public static Object getPropertyValue(Object pBean, String pPropertyName) throws PropertyNotFoundException {
    if (pBean instanceof RepositoryItem) {
      RepositoryItem item = (RepositoryItem) pBean;
      try {
        if (!item.getItemDescriptor().hasProperty(pPropertyName))
          throw new PropertyNotFoundException(pPropertyName);
      } catch (RepositoryException e) {
        throw new PropertyNotFoundException(pPropertyName);
      }
      return item.getPropertyValue(pPropertyName);
    }
    if (pBean instanceof Map)
      return ((Map) pBean).get(pPropertyName);
    try {
      for (PropertyDescriptor property : Introspector.getBeanInfo(pBean.getClass()).getPropertyDescriptors())
        if (property.getName().equals(pPropertyName) && property.getReadMethod() != null)
          return property.getReadMethod().invoke(pBean);
    } catch (Exception e) {
      throw new PropertyNotFoundException(pPropertyName + ": " + e);
    }
    throw new PropertyNotFoundException(pPropertyName);
  }

  /** Returns the bean info of a Java class: its readable properties, by introspection. */
  public static DynamicBeanInfo getBeanInfoFromType(Class pType) throws IntrospectionException {
    List<DynamicPropertyDescriptor> properties = new ArrayList<DynamicPropertyDescriptor>();
    for (PropertyDescriptor pd : Introspector.getBeanInfo(pType).getPropertyDescriptors())
      if (pd.getReadMethod() != null && pd.getPropertyType() != null)
        properties.add(new DynamicPropertyDescriptor(pd.getName(), pd.getPropertyType()));
    return new DynamicBeanInfo(properties.toArray(new DynamicPropertyDescriptor[0]));
  }
}
