package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.promotion.PromotionTools;
import atg.core.util.Range;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Discounts the items that a promotion targets. The units discounted get details of their own
 * in the item's price quote, at the discounted unit price, with the promotion's adjustment.
 */
public class ItemDiscountCalculator extends DiscountCalculatorService {

  //-------------------------------------
  // property: promotionTools
  private PromotionTools mPromotionTools;

  /** Returns the promotion tools. */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  /** Sets the promotion tools. */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  /**
   * Discounts the items that the promotion targets.
   * @param pPriceQuotes the price quotes of the items, in order
   * @param pItems the items, as they are or wrapped as FilteredCommerceItems
   */
  public void priceItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel, Locale pLocale,
                         RepositoryItem pProfile, Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    if (pPricingModel == null)
      return;
    Collection<QualifiedItem> qualifiedItems =
      findQualifyingItems(pPriceQuotes, pItems, pPricingModel, pProfile, pLocale, pOrder, pExtraParameters);
    if (qualifiedItems != null)
      for (QualifiedItem item : qualifiedItems)
        priceQualifyingItem(item, pPriceQuotes, pItems, pPricingModel, pProfile, pLocale, pOrder, pExtraParameters);
  }

  /**
   * Returns the items that the promotion targets, or null when the order does not meet its
   * condition.
   */
  protected Collection<QualifiedItem> findQualifyingItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
                                                          RepositoryItem pProfile, Locale pLocale, Order pOrder,
                                                          Map pExtraParameters)
    throws PricingException
  {
    Qualifier qualifier = getQualifierService(pPricingModel, pExtraParameters);
    List items = (!pItems.isEmpty() && pItems.get(0) instanceof FilteredCommerceItem) ? pItems
      : qualifier.wrapCommerceItems(pItems, pPriceQuotes);
    PricingContext context = getPricingTools().getPricingContextFactory()
      .createPricingContext(items, pPricingModel, pProfile, pLocale, pOrder, null);
    return qualifier.findQualifyingItems(context, pExtraParameters);
  }

  /**
   * Discounts the units of a targeted item that its qualifying details map holds, by its
   * discount (or the promotion's own): they get details of their own at the discounted unit
   * price, and the item's quote is lowered by the total, with an adjustment of the promotion.
   * @exception PricingException if a detail to discount is not in the item's quote
   */
  protected void priceQualifyingItem(QualifiedItem pQualifiedItem, List pPriceQuotes, List pItems,
                                     RepositoryItem pPricingModel, RepositoryItem pProfile, Locale pLocale,
                                     Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    DiscountStructure discount = pQualifiedItem.getDiscount();
    double adjuster = discount != null ? discount.getAdjuster() : getAdjuster(pPricingModel, pExtraParameters);
    if (Double.isNaN(adjuster))
      return;
    String discountType = discount != null ? discount.getDiscountType() : getDiscountType(pPricingModel, pExtraParameters);
    ItemPriceInfo quote = pQualifiedItem.getItem().getPriceQuote();
    double total = 0;
    long units = 0;
    for (Map.Entry<DetailedItemPriceInfo, List<Range>> entry : pQualifiedItem.getQualifyingDetailsMap().entrySet()) {
      DetailedItemPriceInfo detail = entry.getKey();
      double unitPrice = detail.getDetailedUnitPrice();
      double newUnitPrice = getPricingTools().round(adjust(unitPrice, adjuster, discountType,
                                                          pOrder == null ? null : pOrder.getId()));
      List details = quote.getCurrentPriceDetails();
      int index = details.indexOf(detail);
      if (index < 0)
        throw new PricingException(Constants.BAD_DETAILS_SPLIT);
      details.remove(index);
      details.addAll(index, split(detail, entry.getValue(), newUnitPrice, pPricingModel));
      for (Range range : entry.getValue()) {
        units += range.getSize();
        total += (newUnitPrice - unitPrice) * range.getSize();
      }
    }
    if (units == 0)
      return;
    total = getPricingTools().round(total);
    quote.setAmount(getPricingTools().round(quote.getAmount() + total));
    quote.getAdjustments().add(new PricingAdjustment(Constants.ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
                                                     pPricingModel, total, units));
    quote.setDiscounted(true);
    quote.setQuantityDiscounted(quote.getQuantityDiscounted() + units);
    if (isLoggingDebug())
      logDebug(pQualifiedItem + " discounted by " + total);
  }

  /**
   * Splits a detail into the ranges discounted, at the new unit price, and the units around
   * them, at the old one.
   */
  List<DetailedItemPriceInfo> split(DetailedItemPriceInfo pDetail, List<Range> pRanges, double pNewUnitPrice,
                                    RepositoryItem pPricingModel) {
    List<Range> ranges = new ArrayList<Range>(pRanges);
    ranges.sort(Comparator.comparingLong(Range::getLowBound));
    List<DetailedItemPriceInfo> pieces = new ArrayList<DetailedItemPriceInfo>();
    long next = pDetail.getRange().getLowBound();
    for (Range range : ranges) {
      if (range.getLowBound() > next)
        pieces.add(piece(pDetail, next, range.getLowBound() - 1, pDetail.getDetailedUnitPrice(), null));
      pieces.add(piece(pDetail, range.getLowBound(), range.getHighBound(), pNewUnitPrice, pPricingModel));
      next = range.getHighBound() + 1;
    }
    if (next <= pDetail.getRange().getHighBound())
      pieces.add(piece(pDetail, next, pDetail.getRange().getHighBound(), pDetail.getDetailedUnitPrice(), null));
    return pieces;
  }

  /**
   * Returns a detail of the units from pLow to pHigh at the unit price, with the adjustments of
   * the detail it is cut from, and the promotion's adjustment when it is discounted.
   */
  DetailedItemPriceInfo piece(DetailedItemPriceInfo pSource, long pLow, long pHigh, double pUnitPrice,
                              RepositoryItem pPricingModel) {
    DetailedItemPriceInfo piece = new DetailedItemPriceInfo();
    piece.setRange(new Range(pLow, pHigh));
    piece.setCurrencyCode(pSource.getCurrencyCode());
    piece.setAmount(getPricingTools().round(pUnitPrice * piece.getQuantity()));
    piece.getAdjustments().addAll(pSource.getAdjustments());
    if (pPricingModel != null) {
      piece.getAdjustments().add(new PricingAdjustment(Constants.ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION, pPricingModel,
        getPricingTools().round((pUnitPrice - pSource.getDetailedUnitPrice()) * piece.getQuantity()), piece.getQuantity()));
      piece.setDiscounted(true);
    }
    return piece;
  }
}
