// Stand-in for the server platform's dynamic beans: what properties a bean has.
package atg.beans;

/**
 * Describes the properties of a kind of bean.
 */
public interface DynamicBeanInfo {
  /** Tells whether the bean has the named property. */
  public boolean hasProperty(String pPropertyName);
}
