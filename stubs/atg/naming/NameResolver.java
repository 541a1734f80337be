// Stand-in for the server platform's naming: resolves a component path to the component.
package atg.naming;

/**
 * Finds a component by its path.
 */
public interface NameResolver {
  /** Returns the component of the path, or null. */
  public Object resolveName(String pName);
}
