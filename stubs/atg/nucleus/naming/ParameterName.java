// Stand-in for the server platform's page parameter names: one shared object per name.
package atg.nucleus.naming;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The name of a page parameter, made once per name.
 */
public class ParameterName {
  private static final ConcurrentHashMap<String, ParameterName> sNames = new ConcurrentHashMap<String, ParameterName>();
  private final String mName;

  private ParameterName(String pName) {
    mName = pName;
  }

  /** Returns the parameter name object of the name. */
  public static ParameterName getParameterName(String pName) {
    return sNames.computeIfAbsent(pName, ParameterName::new);
  }

  /** Returns the name. */
  public String getName() {
    return mName;
  }

  public String toString() {
    return mName;
  }
}
