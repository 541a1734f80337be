package atg.commerce.scenario;

/** A configuration object for FillRelatedItemsSlotAction. */
public
class FillRelatedItemsSlotActionConfiguration
{
  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/scenario/FillRelatedItemsSlotActionConfiguration.java#1 $$Change: 683854 $";

  /**
   * A public no-argument constructor lets the configuration be created as a bean. The path stays
   * null until it is set, and configure rejects null.
   */
  public FillRelatedItemsSlotActionConfiguration() { }

  /** shoppingCartPath. */
  String mShoppingCartPath;         

  /** Set and get the path of the shopping cart component. */
  public void setShoppingCartPath(String pShoppingCartPath) { mShoppingCartPath = pShoppingCartPath; }
  public String getShoppingCartPath() { return mShoppingCartPath; }
}
