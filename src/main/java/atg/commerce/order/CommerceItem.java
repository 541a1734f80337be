package atg.commerce.order;

import atg.commerce.pricing.ItemPriceInfo;

/**
 * A line of an order: a quantity of one SKU of a product.
 */
public interface CommerceItem extends CommerceIdentifier {
  /**
   * Returns the id of the SKU.
   */
  public String getCatalogRefId();

  /**
   * Returns the quantity.
   */
  public long getQuantity();

  /**
   * Sets the quantity.
   */
  public void setQuantity(long pQuantity);

  /**
   * Returns the price of the item.
   */
  public ItemPriceInfo getPriceInfo();

  /**
   * Sets the price of the item.
   */
  public void setPriceInfo(ItemPriceInfo pPriceInfo);

  /**
   * Returns the catalog data of the item: its product and SKU.
   */
  public AuxiliaryData getAuxiliaryData();
}
