// Stand-in for the server platform's description of a page component's parameter.
package atg.droplet;

/**
 * Describes one parameter of a page component.
 */
public class ParamDescriptor {
  private String mName;
  private String mDescription;
  private Class mType;
  private boolean mOptional;
  private boolean mLocal;

  public ParamDescriptor(String pName, String pDescription, Class pType, boolean pOptional, boolean pLocal) {
    mName = pName;
    mDescription = pDescription;
    mType = pType;
    mOptional = pOptional;
    mLocal = pLocal;
  }

  public String getName() { return mName; }
  public String getDescription() { return mDescription; }
  public Class getType() { return mType; }
  public boolean isOptional() { return mOptional; }
  public boolean isLocal() { return mLocal; }
}
