// Stand-in for the server platform's cache: elements loaded once through an adapter, kept by key.
package atg.service.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the elements that its adapter loads, by key. A null element is not kept.
 */
public class Cache {
  private CacheAdapter mCacheAdapter;
  private Map<Object, Object> mElements = new HashMap<Object, Object>();

  public CacheAdapter getCacheAdapter() { return mCacheAdapter; }
  public void setCacheAdapter(CacheAdapter pCacheAdapter) { mCacheAdapter = pCacheAdapter; }

  /** Returns the element of the key, loading it through the adapter the first time. */
  public synchronized Object get(Object pKey) throws Exception {
    Object element = mElements.get(pKey);
    if (element == null) {
      element = mCacheAdapter.getCacheElement(pKey);
      if (element != null)
        mElements.put(pKey, element);
    }
    return element;
  }
}
