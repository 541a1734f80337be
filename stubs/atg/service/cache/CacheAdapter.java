// Stand-in for the server platform's cache: the source that a cache loads its elements from.
package atg.service.cache;

/**
 * Loads the elements of a cache from their keys, and reports their sizes.
 */
public interface CacheAdapter {
  /** Returns the element of the key. */
  public Object getCacheElement(Object pKey) throws Exception;

  /** Returns the elements of the keys, in order. */
  public Object[] getCacheElements(Object[] pKeys) throws Exception;

  /** Returns the size of a key. */
  public int getCacheKeySize(Object pKey);

  /** Returns the size of an element. */
  public int getCacheElementSize(Object pElement, Object pKey);

  /** Called when the cache drops an element. */
  public void removeCacheElement(Object pElement, Object pKey);
}
