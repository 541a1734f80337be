// Stand-in for the server platform's repository API: a property of an item descriptor.
package atg.repository;

/**
 * A named, typed property of an item descriptor.
 */
public class RepositoryPropertyDescriptor {
  private String mName;
  private Class mPropertyType;

  public RepositoryPropertyDescriptor(String pName, Class pPropertyType) {
    mName = pName;
    mPropertyType = pPropertyType;
  }

  public String getName() { return mName; }

  public Class getPropertyType() { return mPropertyType; }
}
