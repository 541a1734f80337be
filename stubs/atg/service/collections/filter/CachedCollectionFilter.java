// Stand-in for the server platform's collection filters: the base of a filter of item collections.
package atg.service.collections.filter;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.Collection;

/**
 * A filter of collections of items. This stand-in keeps no cache: each call filters anew.
 */
public abstract class CachedCollectionFilter extends GenericService {
  /** Filters a collection for a profile. */
  public Collection filterCollection(Collection pUnfilteredCollection, String pCollectionIdentifierKey,
                                     RepositoryItem pProfile) throws FilterException {
    return generateFilteredCollection(pUnfilteredCollection, pCollectionIdentifierKey, pProfile);
  }

  /** Computes the filtered collection. */
  public abstract Collection generateFilteredCollection(Collection pUnfilteredCollection,
                                                        String pCollectionIdentifierKey,
                                                        RepositoryItem pProfile) throws FilterException;
}
