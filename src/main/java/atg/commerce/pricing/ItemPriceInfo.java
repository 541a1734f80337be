package atg.commerce.pricing;

import atg.core.util.Range;
import atg.core.util.RangeHolderComparator;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Used to hold the price quotes for items. 
 *
 * <p> 
 * This class contains additional information for determining which line items
 * are the most appropriate to price, as well as additional accounting
 * information needed to track the adjustments applied to the items being priced.
 *
**/

public class ItemPriceInfo extends AmountInfo {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/ItemPriceInfo.java#1 $$Change: 683854 $";
  // used as a sort key value  
  public static final String RANGE_PROPERTY = "range"; 
  
  public void setRawTotalPrice(double pRawTotalPrice) {
    mRawTotalPrice = pRawTotalPrice;
  }

  public double getRawTotalPrice() {
    return mRawTotalPrice;
  }

  public void setListPrice(double pListPrice) {
    mListPrice = pListPrice;
  }

  public double getListPrice() {
    return mListPrice;
  }

  public void setSalePrice(double pSalePrice) {
    mSalePrice = pSalePrice;
  }

  public double getSalePrice() {
    return mSalePrice;
  }

  public void setOnSale(boolean pOnSale) {
    if (pOnSale) {
      mOnSale = Boolean.TRUE;
    }
    else {
      mOnSale = Boolean.FALSE;
    }
  }

  /**
   * An explicit setOnSale value always wins. Without one, an item is on sale exactly when its sale
   * price is non-zero, and once set the derived rule no longer applies.
   */
  public boolean isOnSale() {
    if (mOnSale != null) {
      return mOnSale.booleanValue();
    }
    
    return mSalePrice != 0.0;
  }

  public void setOrderDiscountShare(double pOrderDiscountShare) {
    mOrderDiscountShare = pOrderDiscountShare;
  }

  public double getOrderDiscountShare() {
    return mOrderDiscountShare;
  }

  public void setQuantityDiscounted(long pQuantityDiscounted) {
    mQuantityDiscounted = pQuantityDiscounted;
  }

  public long getQuantityDiscounted() {
    return mQuantityDiscounted;
  }

  public void setQuantityAsQualifier(long pQuantityAsQualifier) {
    mQuantityAsQualifier = pQuantityAsQualifier;
  }

  public long getQuantityAsQualifier() {
    return mQuantityAsQualifier;
  }
  
  public void setPriceList(RepositoryItem pPriceList) {
    mPriceList = pPriceList;
  }

  public RepositoryItem getPriceList() {
    return mPriceList;
  }
  
  public void setCurrentPriceDetails(List pCurrentPriceDetails) {
    mCurrentPriceDetails = pCurrentPriceDetails;
  }

  public List getCurrentPriceDetails() {
    return mCurrentPriceDetails;
  }
  
  /**
   * Sorts the stored list in place and returns it, so the order seen through
   * getCurrentPriceDetails changes as well.
   */
  public List getCurrentPriceDetailsSorted() {
    List details = mCurrentPriceDetails;
    if (details != null) {
      Collections.sort(details, 
		       new RangeHolderComparator(RANGE_PROPERTY));
    }
    return details;
  }

  // property: currentPriceDetailsSortedByAmount
  public List getCurrentPriceDetailsSortedByAmount(String pSortOrder)
    throws PricingException
  {
    List details = mCurrentPriceDetails;
    DIPIAmountComparator comparator;
    if (details != null) {
      // A null sort order means descending. Anything other than "ascending" or "descending"
      // throws. The stored list is sorted in place.
      if (pSortOrder == null ||
          pSortOrder.equals("descending")) 
      {
        comparator =
          new DIPIAmountComparator(DIPIAmountComparator.SORTBY_ORDER_DESCENDING);
      }
      else if (pSortOrder.equals("ascending")) {
        comparator = 
          new DIPIAmountComparator(DIPIAmountComparator.SORTBY_ORDER_ASCENDING);
      }
      else { 
        throw new PricingException(MessageFormat.format(Constants.INVALID_SORT_ORDER,
                                                        pSortOrder));
      }
      Collections.sort(details, comparator);
    }
    return details;
  }
  
  

  
  /**
   * Accepts a range from an adjustment and returns the known
   * price details whose ranges overlap this range.  Any range overlap
   * is good.
   */
  public List getCurrentPriceDetailsForRange(Range pRange) { 
    if (mCurrentPriceDetails == null) {
      // Returns null when no details are stored, but an empty list when details exist and none
      // overlap.
      return null;
    }
    long rangeLow = pRange.getLowBound();
    long rangeHigh = pRange.getHighBound();
    List details = new ArrayList(mCurrentPriceDetails.size());
    
    Iterator detailerator = mCurrentPriceDetails.iterator();
    while (detailerator.hasNext()) {
      DetailedItemPriceInfo detail = 
        (DetailedItemPriceInfo) detailerator.next();
      Range detailRange = detail.getRange();
      // Details without a range are never returned.
      if(detailRange != null) {
        long detailLow = detailRange.getLowBound();
        long detailHigh = detailRange.getHighBound();
        // The comparisons are inclusive, so sharing one unit counts as overlap. Detail 1..3
        // matches range 3..5, detail 1..10 matches 3..4, and detail 6..9 does not match 1..5.
        if (
            // the detail range contains the whole range
            (detailLow <= rangeLow &&
             detailHigh >= rangeHigh)
            ||
            // the detail range starts within the range
            (detailLow >= rangeLow && detailLow <= rangeHigh)
            ||
            // the detail range ends within the range
            (detailHigh <= rangeHigh && detailHigh >= rangeLow)
            ) 
          {
          details.add(detail);
        }
      }
    }
    return details;
  }

  public String toString() {
    StringBuffer ret = new StringBuffer();
    ret.append(System.getProperty("line.separator"));
    ret.append("Amount: ");
    ret.append(getAmount());
    ret.append(System.getProperty("line.separator"));
    ret.append("Adjustments: ");
    if(getAdjustments() == null) {
      ret.append("null");
    } else {
      for(int i = 0; i < getAdjustments().size(); i++) {
        ret.append(System.getProperty("line.separator"));
        ret.append(getAdjustments().get(i).toString());
      }
    }
    ret.append(System.getProperty("line.separator"));
    ret.append("List Price: ");
    ret.append(getListPrice());
    ret.append(System.getProperty("line.separator"));
    ret.append("quantity discounted: ");
    ret.append(getQuantityDiscounted());
    ret.append(System.getProperty("line.separator"));
    ret.append("quantity as qualifier: ");
    ret.append(getQuantityAsQualifier());
    ret.append(System.getProperty("line.separator"));
    ret.append("DetailedCurrentPrice: ");
    if(getCurrentPriceDetails() == null) {
      ret.append("null");
    } else {
      for(int i = 0; i < getCurrentPriceDetails().size(); i++) {
        ret.append(System.getProperty("line.separator"));
        ret.append(getCurrentPriceDetails().get(i).toString());
      }
    }
    ret.append(System.getProperty("line.separator"));
    return ret.toString();
  }

  double mRawTotalPrice;
  double mListPrice;
  double mSalePrice;
  /**
   * Null means on-sale status was never set explicitly, so isOnSale falls back to the sale price.
   */
  Boolean mOnSale = null;
  private double mOrderDiscountShare;

  /** 
   * CurrentPriceDetails is the list of DetailedItemPriceInfos that lists
   * the prices in effect for the current quantity of this item.
   */
  List mCurrentPriceDetails = new ArrayList(1);

  long mQuantityDiscounted;
  long mQuantityAsQualifier;  // quantity of this item used by qualifiers

  private RepositoryItem mPriceList;  // priceList for this item if there is one.

}
