package atg.commerce.search;

/**
 * Commerce subclass of atg.targeting.IndexedItemsGroup.
 */
public class IndexedItemsGroup
extends atg.targeting.IndexedItemsGroup
{
  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/IndexedItemsGroup.java#1 $$Change: 683854 $";

}
