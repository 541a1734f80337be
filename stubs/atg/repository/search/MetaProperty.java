// Stand-in for the search platform's meta property: a property that documents get at indexing time.
package atg.repository.search;

import atg.beans.DynamicPropertyDescriptor;

/**
 * A meta property: a property descriptor and its index type.
 */
public class MetaProperty {
  private DynamicPropertyDescriptor mPropertyDescriptor;
  private String mType;

  public MetaProperty(DynamicPropertyDescriptor pPropertyDescriptor, String pType) {
    mPropertyDescriptor = pPropertyDescriptor;
    mType = pType;
  }

  public String getName() { return mPropertyDescriptor.getName(); }

  /** The index type, as "float". */
  public String getType() { return mType; }
}
