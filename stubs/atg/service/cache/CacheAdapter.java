// Stand-in for the server platform's cache: the source that a cache loads its elements from.
package atg.service.cache;

/**
 * Loads the elements of a cache from their keys.
 */
public interface CacheAdapter {
  /** Returns the element of the key. */
  public Object getCacheElement(Object pKey) throws Exception;
}
