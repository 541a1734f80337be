package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.nucleus.GenericService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of pricing: currencies of locales, rounding of amounts, the unit prices of an item,
 * and the factory of pricing contexts.
 */
public class PricingTools extends GenericService {

  //-------------------------------------
  // property: pricingContextFactory
  private PricingContextFactory mPricingContextFactory = new PricingContextFactory();

  /** Returns the factory of pricing contexts. */
  public PricingContextFactory getPricingContextFactory() {
    return mPricingContextFactory;
  }

  /** Sets the factory of pricing contexts. */
  public void setPricingContextFactory(PricingContextFactory pPricingContextFactory) {
    mPricingContextFactory = pPricingContextFactory;
  }

  //-------------------------------------
  // property: defaultLocale
  private Locale mDefaultLocale = Locale.getDefault();

  /** Returns the locale used when a shopper's locale is not known. */
  public Locale getDefaultLocale() {
    return mDefaultLocale;
  }

  /** Sets the locale used when a shopper's locale is not known. */
  public void setDefaultLocale(Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  //-------------------------------------
  // property: roundingDecimalPlaces
  private int mRoundingDecimalPlaces = 2;

  /** Returns the number of decimal places that amounts are rounded to. */
  public int getRoundingDecimalPlaces() {
    return mRoundingDecimalPlaces;
  }

  /** Sets the number of decimal places that amounts are rounded to. */
  public void setRoundingDecimalPlaces(int pRoundingDecimalPlaces) {
    mRoundingDecimalPlaces = pRoundingDecimalPlaces;
  }

  /** Rounds an amount to the decimal places, halves up. */
  public double round(double pAmount) {
    return BigDecimal.valueOf(pAmount).setScale(getRoundingDecimalPlaces(), RoundingMode.HALF_UP).doubleValue();
  }

  /** Returns the ISO 4217 code of the currency of the locale, as USD for en_US. */
  public String getInternationalCurrencySymbol(Locale pLocale) {
    return Currency.getInstance(pLocale).getCurrencyCode();
  }

  /** Returns the ISO 4217 code of the currency of the locale written as "en_US". */
  public String getInternationalCurrencySymbol(String pLocale) {
    return getInternationalCurrencySymbol(toLocale(pLocale));
  }

  /** Returns the symbol of the currency of the locale, as $ for en_US. */
  public String getCurrencySymbol(Locale pLocale) {
    return Currency.getInstance(pLocale).getSymbol(pLocale);
  }

  /** Returns the symbol of the currency of the locale written as "en_US". */
  public String getCurrencySymbol(String pLocale) {
    return getCurrencySymbol(toLocale(pLocale));
  }

  /** Returns the locale written as language, country and variant joined by "_" or "-". */
  static Locale toLocale(String pLocale) {
    String[] parts = pLocale.split("[_-]");
    return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
  }

  /**
   * Returns the unit prices of an item: one bean per detail of its price, in the order of the
   * units they price.
   */
  public List<UnitPriceBean> generatePriceBeans(CommerceItem pItem) {
    List<UnitPriceBean> beans = new ArrayList<UnitPriceBean>();
    if (pItem.getPriceInfo() != null && pItem.getPriceInfo().getCurrentPriceDetailsSorted() != null)
      for (Object detail : pItem.getPriceInfo().getCurrentPriceDetailsSorted())
        beans.add(new UnitPriceBean((DetailedItemPriceInfo) detail));
    return beans;
  }
}
