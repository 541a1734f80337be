// Stand-in for the search platform's meta property provider interface.
package atg.repository.search;

import java.util.Set;

/**
 * Provides meta properties whose names are known only at run time.
 */
public interface DynamicMetaPropertyProvider {
  /** Returns the meta properties for the given names. */
  public Set<MetaProperty> getProperties(Set<String> pNames);

  /** Returns the meta property of a name, or null. */
  public MetaProperty resolveProperty(String pName);
}
