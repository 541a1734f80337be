package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.AuxiliaryData;
import atg.commerce.order.CommerceItem;
import atg.core.util.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A commerce item as a pricing pass sees it: the item, its price quote, and the quantity of it
 * that the promotion being evaluated may use. Its other properties are the wrapped item's.
 */
public class FilteredCommerceItem implements CommerceItem {

  static {
    DynamicBeans.registerPropertyMapper(FilteredCommerceItem.class, new FilteredCommerceItemPropertyMapper());
  }

  /** The properties of the filtered item itself; all others are read from the wrapped item. */
  static final String QUANTITY = "quantity";
  static final String PRICE_QUOTE = "priceQuote";

  /** Wraps an item, with all of its quantity. */
  public FilteredCommerceItem(CommerceItem pWrappedItem) {
    mWrappedItem = pWrappedItem;
    mQuantity = pWrappedItem.getQuantity();
  }

  //-------------------------------------
  // property: wrappedItem
  private CommerceItem mWrappedItem;

  /** Returns the item wrapped. */
  public CommerceItem getWrappedItem() {
    return mWrappedItem;
  }

  //-------------------------------------
  // property: priceQuote
  private ItemPriceInfo mPriceQuote;

  /** Returns the price quote of the item in this pricing pass. */
  public ItemPriceInfo getPriceQuote() {
    return mPriceQuote;
  }

  /** Sets the price quote of the item in this pricing pass. */
  public void setPriceQuote(ItemPriceInfo pPriceQuote) {
    mPriceQuote = pPriceQuote;
  }

  //-------------------------------------
  // property: quantity
  private long mQuantity;

  /** Returns the quantity of the item that the promotion being evaluated may use. */
  public long getQuantity() {
    return mQuantity;
  }

  /** Sets the quantity of the item that the promotion being evaluated may use. */
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }

  /** Returns the wrapped item's id. */
  public String getId() {
    return mWrappedItem.getId();
  }

  /** Returns the wrapped item's SKU id. */
  public String getCatalogRefId() {
    return mWrappedItem.getCatalogRefId();
  }

  /** Returns the wrapped item's price. */
  public ItemPriceInfo getPriceInfo() {
    return mWrappedItem.getPriceInfo();
  }

  /** Sets the wrapped item's price. */
  public void setPriceInfo(ItemPriceInfo pPriceInfo) {
    mWrappedItem.setPriceInfo(pPriceInfo);
  }

  /** Returns the wrapped item's catalog data. */
  public AuxiliaryData getAuxiliaryData() {
    return mWrappedItem.getAuxiliaryData();
  }

  /**
   * Returns the units of the price quote that a discount may target, by detail: the units of
   * the details that no promotion has discounted yet.
   */
  public Map<DetailedItemPriceInfo, List<Range>> getDetailsRangesValidForTarget() {
    return getDetailsRanges(true);
  }

  /** Returns the units of the price quote that may count toward a promotion's condition. */
  public Map<DetailedItemPriceInfo, List<Range>> getDetailsRangesValidForQualifier() {
    return getDetailsRanges(false);
  }

  private Map<DetailedItemPriceInfo, List<Range>> getDetailsRanges(boolean pUndiscountedOnly) {
    Map<DetailedItemPriceInfo, List<Range>> ranges = new LinkedHashMap<DetailedItemPriceInfo, List<Range>>();
    ItemPriceInfo quote = mPriceQuote != null ? mPriceQuote : getPriceInfo();
    if (quote == null || quote.getCurrentPriceDetailsSorted() == null)
      return ranges;
    for (Object object : quote.getCurrentPriceDetailsSorted()) {
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo) object;
      boolean discounted = detail.getAdjustments().stream()
        .anyMatch(adjustment -> ((PricingAdjustment) adjustment).getPricingModel() != null);
      if (detail.getRange() != null && !(pUndiscountedOnly && discounted))
        ranges.put(detail, new ArrayList<Range>(Collections.singletonList(detail.getRange())));
    }
    return ranges;
  }

  /**
   * Returns a property: the filtered item's quantity or price quote, or else the wrapped item's
   * property of the name.
   */
  public Object getPropertyValue(String pPropertyName) throws PropertyNotFoundException {
    if (QUANTITY.equals(pPropertyName))
      return Long.valueOf(getQuantity());
    if (PRICE_QUOTE.equals(pPropertyName))
      return getPriceQuote();
    return DynamicBeans.getPropertyValue(mWrappedItem, pPropertyName);
  }

  /**
   * Sets a property: the filtered item's quantity or price quote, or else the wrapped item's
   * property of the name.
   */
  public void setPropertyValue(String pPropertyName, Object pValue) throws PropertyNotFoundException {
    if (QUANTITY.equals(pPropertyName))
      setQuantity(((Number) pValue).longValue());
    else if (PRICE_QUOTE.equals(pPropertyName))
      setPriceQuote((ItemPriceInfo) pValue);
    else
      DynamicBeans.setPropertyValue(mWrappedItem, pPropertyName, pValue);
  }

  public String toString() {
    return "FilteredCommerceItem(" + getId() + " x" + mQuantity + ")";
  }
}
