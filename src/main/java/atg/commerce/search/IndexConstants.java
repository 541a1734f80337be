package atg.commerce.search;

/**
 * This interface provides constants for atg.commerce.search. It specifies the names of attributes.
 * <p>
 * The attribute names start with the class name of <code>IndexConstants</code>,
 * which look like:
 * <br>
 * <code>atg.commerce.search.IndexConstants.<i>SUFFIX</i></code>
 * where <i>SUFFIX</i> is a string set in the value.
 */

public interface IndexConstants {
  
  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/IndexConstants.java#1 $$Change: 683854 $";

  //---------------------------------------------------------------------------
  // CONSTANTS
  //---------------------------------------------------------------------------

  /** The key for a Catalog (the Catalog which contains an item that is being indexed).  */
  public static final String CATALOG_ATTR = IndexConstants.class.getName() + ".CATALOG";
  
  /**
   * Attribute key for the catalogs iterator. Its value is
   * "atg.commerce.search.IndexConstants.CATALOGS_ITER", because the key is the interface name plus
   * a suffix.
   */
  public static final String CATALOGS_ITER_ATTR = IndexConstants.class.getName() + ".CATALOGS_ITER";
}
