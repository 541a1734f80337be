// Stand-in for the server platform's dynamic beans: the properties of several bean infos together.
package atg.beans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bean info that has every property that one of its bean infos has.
 */
public class MergedDynamicBeanInfo extends DynamicBeanInfo {
  /** Merges the bean infos. */
  public MergedDynamicBeanInfo(DynamicBeanInfo[] pBeanInfos) {
    super(merge(pBeanInfos));
  }

  private static DynamicPropertyDescriptor[] merge(DynamicBeanInfo[] pBeanInfos) {
    List<DynamicPropertyDescriptor> properties = new ArrayList<DynamicPropertyDescriptor>();
    for (DynamicBeanInfo info : pBeanInfos)
      properties.addAll(Arrays.asList(info.getPropertyDescriptors()));
    return properties.toArray(new DynamicPropertyDescriptor[0]);
  }
}
