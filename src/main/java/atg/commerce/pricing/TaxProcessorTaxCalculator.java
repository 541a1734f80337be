package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.nucleus.GenericService;
import atg.payment.tax.ShippingDestination;
import atg.payment.tax.ShippingDestinationImpl;
import atg.payment.tax.TaxProcessor;
import atg.payment.tax.TaxRequestInfoImpl;
import atg.payment.tax.TaxStatus;
import atg.payment.tax.TaxableItem;
import atg.payment.tax.TaxableItemImpl;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Prices the tax of an order through a tax processor: each shipping group is a destination whose
 * taxable items are the units of the order's items it ships, at their share of the items' amounts.
 */
public class TaxProcessorTaxCalculator extends GenericService implements TaxPricingCalculator {

  //-------------------------------------
  // property: taxProcessor
  private TaxProcessor mTaxProcessor;

  /** Returns the tax processor (the tax service). */
  public TaxProcessor getTaxProcessor() {
    return mTaxProcessor;
  }

  /** Sets the tax processor (the tax service). */
  public void setTaxProcessor(TaxProcessor pTaxProcessor) {
    mTaxProcessor = pTaxProcessor;
  }

  //-------------------------------------
  // property: pricingTools
  private PricingTools mPricingTools;

  /** Returns the pricing tools. */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  /** Sets the pricing tools. */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /**
   * Sets the quote to the tax that the processor gives for the order, with its parts.
   * @exception PricingException if the processor fails
   */
  public void priceTax(TaxPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel, Locale pLocale,
                       RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    TaxRequestInfoImpl request = new TaxRequestInfoImpl();
    request.setOrderId(pOrder.getId());
    request.setOrder(pOrder);
    List groups = pOrder.getShippingGroups();
    ShippingDestination[] destinations = new ShippingDestination[groups.size()];
    for (int i = 0; i < destinations.length; i++)
      destinations[i] = createDestination((ShippingGroup) groups.get(i), pPriceQuote.getCurrencyCode());
    request.setShippingDestinations(destinations);
    TaxStatus status = getTaxProcessor().calculateTax(request);
    if (!status.getTransactionSuccess())
      throw new PricingException(status.getErrorMessage());
    pPriceQuote.setAmount(getPricingTools().round(status.getAmount()));
    pPriceQuote.setCityTax(status.getCityTax());
    pPriceQuote.setCountyTax(status.getCountyTax());
    pPriceQuote.setStateTax(status.getStateTax());
    pPriceQuote.setDistrictTax(status.getDistrictTax());
    pPriceQuote.setCountryTax(status.getCountryTax());
  }

  /** Returns the destination of a shipping group: its address, shipping price and items. */
  ShippingDestination createDestination(ShippingGroup pGroup, String pCurrencyCode) {
    ShippingDestinationImpl destination = new ShippingDestinationImpl();
    destination.setCurrencyCode(pCurrencyCode);
    destination.setShippingAmount(pGroup.getPriceInfo() == null ? 0 : pGroup.getPriceInfo().getAmount());
    if (pGroup instanceof HardgoodShippingGroup)
      destination.setShippingAddress(((HardgoodShippingGroup) pGroup).getShippingAddress());
    List relationships = pGroup.getCommerceItemRelationships();
    TaxableItem[] items = new TaxableItem[relationships.size()];
    double taxable = 0;
    for (int i = 0; i < items.length; i++) {
      ShippingGroupCommerceItemRelationship relationship = (ShippingGroupCommerceItemRelationship) relationships.get(i);
      CommerceItem item = relationship.getCommerceItem();
      TaxableItemImpl taxableItem = new TaxableItemImpl();
      taxableItem.setCatalogRefId(item.getCatalogRefId());
      taxableItem.setProductId(item.getAuxiliaryData().getProductId());
      taxableItem.setQuantity(relationship.getQuantity());
      taxableItem.setAmount(getPricingTools().round(item.getPriceInfo().getAmount() * relationship.getQuantity() / item.getQuantity()));
      taxable += taxableItem.getAmount();
      items[i] = taxableItem;
    }
    destination.setTaxableItems(items);
    destination.setTaxableItemAmount(getPricingTools().round(taxable));
    return destination;
  }
}
