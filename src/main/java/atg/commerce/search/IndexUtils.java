package atg.commerce.search;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemDescriptorContainer;

import java.util.Collections;
import java.util.Map;

/**
 *  A collection of utility methods useful for indexing catalog items
 */
public class IndexUtils {
  
  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/IndexUtils.java#1 $$Change: 683854 $";

  //---------------------------------------------------------------------------
  // CONSTRUCTORS / FACTORY METHODS
  //---------------------------------------------------------------------------
  
  // Not instantiable; all methods are static.
  private
  IndexUtils() {
  }

  //---------------------------------------
  /** Gets the ultimate base descriptor for an item */
  static public RepositoryItemDescriptor
    getBaseDescriptor(RepositoryItem pItem) 
  {
    if(pItem == null)
      return null;
    // A RepositoryException yields null, the same as a null item.
    try {
      return getBaseDescriptor(pItem.getItemDescriptor());
    }
    catch (RepositoryException re) { return null; }
  }

  //---------------------------------------
  /** Gets the ultimate base descriptor for a descriptor */
  static public RepositoryItemDescriptor
    getBaseDescriptor(RepositoryItemDescriptor pItemDescriptor) 
  {
    if(pItemDescriptor == null)
      return null;
    // Climbs parent descriptors until one has no parent or is not a container. For example, with C
    // extending B extending A, C yields A. Recursion depth equals the chain length.
    if(pItemDescriptor instanceof RepositoryItemDescriptorContainer) {
      RepositoryItemDescriptor parent = 
        ((RepositoryItemDescriptorContainer)pItemDescriptor).getParentItemDescriptor();
      if(parent != null)
        return getBaseDescriptor(parent);
    }
    return pItemDescriptor;
  }

  //---------------------------------------
  /** Creates a map which contains <code>pMap.get(pKey)</code>, or if
      that is null, EMPTY_MAP (so as not to disturb existing entries
      if pMap is changed). */
  static public Map
    maskMap(Map pMap, Object pKey) 
  {
    // A null map or key gives null, not an empty map.
    if((pMap == null) || (pKey == null))
      return null;
    else {
      Object value = pMap.get(pKey);
      // The result is immutable. A key that is absent or mapped to null gives the empty map. For
      // example, {a=1, b=2} with key a gives {a=1}.
      return (value == null) ? 
        Collections.EMPTY_MAP :
        Collections.singletonMap(pKey, value);
    }
  }

}
