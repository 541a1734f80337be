// Stand-in for the server platform's bean info base of page components.
package atg.droplet;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info of a page component: its description, parameters and categories.
 */
public class DropletBeanInfo extends SimpleBeanInfo {
  /**
   * Creates the bean descriptor of a component; the parameters are kept under "paramDescriptors"
   * and the categories under "componentCategory" and "featureCategory".
   */
  public static BeanDescriptor createBeanDescriptor(Class pBeanClass, Class pCustomizerClass, String pDescription,
                                                    ParamDescriptor[] pParams, String... pCategories) {
    BeanDescriptor descriptor = new BeanDescriptor(pBeanClass, pCustomizerClass);
    descriptor.setShortDescription(pDescription);
    descriptor.setValue("paramDescriptors", pParams);
    if (pCategories.length > 0)
      descriptor.setValue("componentCategory", pCategories[0]);
    if (pCategories.length > 1)
      descriptor.setValue("featureCategory", pCategories[1]);
    return descriptor;
  }
}
