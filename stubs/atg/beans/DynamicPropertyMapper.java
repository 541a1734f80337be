// Stand-in for the server platform's dynamic beans: property access for one kind of bean.
package atg.beans;

import java.beans.IntrospectionException;

/**
 * Reads and writes the properties of the beans of a class registered with DynamicBeans.
 */
public interface DynamicPropertyMapper {
  public Object getPropertyValue(Object pBean, String pPropertyName) throws PropertyNotFoundException;

  public void setPropertyValue(Object pBean, String pPropertyName, Object pValue) throws PropertyNotFoundException;

  public DynamicBeanInfo getBeanInfo(Object pBean) throws IntrospectionException;
}
