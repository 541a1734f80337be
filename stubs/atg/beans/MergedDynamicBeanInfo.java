// Stand-in for the server platform's dynamic beans: the properties of several bean infos together.
package atg.beans;

/**
 * A bean info that has every property that one of its bean infos has.
 */
public class MergedDynamicBeanInfo implements DynamicBeanInfo {
  private DynamicBeanInfo[] mBeanInfos;

  /** Merges the bean infos. */
  public MergedDynamicBeanInfo(DynamicBeanInfo[] pBeanInfos) {
    mBeanInfos = pBeanInfos;
  }

  public boolean hasProperty(String pPropertyName) {
    for (DynamicBeanInfo info : mBeanInfos)
      if (info.hasProperty(pPropertyName))
        return true;
    return false;
  }
}
