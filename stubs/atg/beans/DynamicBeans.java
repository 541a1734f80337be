// Stand-in for the server platform's dynamic bean access: properties of items, maps and beans, and bean infos.
package atg.beans;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads properties by name from repository items, maps and JavaBeans alike, and builds dynamic
 * bean infos.
 */
public class DynamicBeans {
  /** Returns the named property of a bean. */
  public static Object getPropertyValue(Object pBean, String pPropertyName) throws PropertyNotFoundException {
    DynamicPropertyMapper mapper = getPropertyMapper(pBean);
    if (mapper != null)
      return mapper.getPropertyValue(pBean, pPropertyName);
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

  private static final Map<Class, DynamicPropertyMapper> sMappers = new LinkedHashMap<Class, DynamicPropertyMapper>();

  /** Registers the mapper that reads and writes the properties of the beans of a class. */
  public static synchronized void registerPropertyMapper(Class pBeanClass, DynamicPropertyMapper pMapper) {
    sMappers.put(pBeanClass, pMapper);
  }

  /** Returns the mapper registered for the bean's class, or null. */
  private static synchronized DynamicPropertyMapper getPropertyMapper(Object pBean) {
    for (Map.Entry<Class, DynamicPropertyMapper> entry : sMappers.entrySet())
      if (entry.getKey().isInstance(pBean))
        return entry.getValue();
    return null;
  }

  /** Sets the named property of a bean. */
  public static void setPropertyValue(Object pBean, String pPropertyName, Object pValue) throws PropertyNotFoundException {
    DynamicPropertyMapper mapper = getPropertyMapper(pBean);
    if (mapper != null) {
      mapper.setPropertyValue(pBean, pPropertyName, pValue);
      return;
    }
    if (pBean instanceof atg.repository.MutableRepositoryItem) {
      ((atg.repository.MutableRepositoryItem) pBean).setPropertyValue(pPropertyName, pValue);
      return;
    }
    if (pBean instanceof Map) {
      ((Map) pBean).put(pPropertyName, pValue);
      return;
    }
    try {
      for (PropertyDescriptor property : Introspector.getBeanInfo(pBean.getClass()).getPropertyDescriptors())
        if (property.getName().equals(pPropertyName) && property.getWriteMethod() != null) {
          property.getWriteMethod().invoke(pBean, pValue);
          return;
        }
    } catch (Exception e) {
      throw new PropertyNotFoundException(pPropertyName + ": " + e);
    }
    throw new PropertyNotFoundException(pPropertyName);
  }

  /** Returns the bean info of a bean: its mapper's, its item descriptor's, or its class's. */
  public static DynamicBeanInfo getBeanInfo(Object pBean) throws IntrospectionException {
    DynamicPropertyMapper mapper = getPropertyMapper(pBean);
    if (mapper != null)
      return mapper.getBeanInfo(pBean);
    if (pBean instanceof RepositoryItem) {
      try {
        return getBeanInfo(((RepositoryItem) pBean).getItemDescriptor());
      } catch (RepositoryException e) {
        throw new IntrospectionException(e.toString());
      }
    }
    return getBeanInfoFromType(pBean.getClass());
  }

  /** Returns the bean info of a Java class: its readable properties, by introspection. */
  public static DynamicBeanInfo getBeanInfoFromType(Class pType) throws IntrospectionException {
    List<DynamicPropertyDescriptor> properties = new ArrayList<DynamicPropertyDescriptor>();
    for (PropertyDescriptor pd : Introspector.getBeanInfo(pType).getPropertyDescriptors())
      if (pd.getReadMethod() != null && pd.getPropertyType() != null)
        properties.add(new DynamicPropertyDescriptor(pd.getName(), pd.getPropertyType()));
    return new DynamicBeanInfo(properties.toArray(new DynamicPropertyDescriptor[0]));
  }

  /** Returns one bean info holding the properties of all the given item types, each name once. */
  public static DynamicBeanInfo getBeanInfo(atg.repository.RepositoryItemDescriptor... pDescriptors) {
    Map<String, DynamicPropertyDescriptor> properties = new LinkedHashMap<String, DynamicPropertyDescriptor>();
    for (atg.repository.RepositoryItemDescriptor descriptor : pDescriptors)
      for (String name : descriptor.getPropertyNames())
        properties.putIfAbsent(name, new DynamicPropertyDescriptor(name, descriptor.getPropertyDescriptor(name).getPropertyType()));
    return new DynamicBeanInfo(properties.values().toArray(new DynamicPropertyDescriptor[0]));
  }
}
