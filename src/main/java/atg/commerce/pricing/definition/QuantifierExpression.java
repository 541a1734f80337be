package atg.commerce.pricing.definition;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * An expression that walks a collection of the bindings, binding each element under its element
 * name for its subexpression: the base of "all" and "at least".
 */
public abstract class QuantifierExpression extends CompoundPricingModelExpression {

  //-------------------------------------
  // property: collectionName
  private String mCollectionName;

  /** Returns the path of the collection walked, as in "order.commerceItems". */
  public String getCollectionName() {
    return mCollectionName;
  }

  /** Sets the path of the collection walked. */
  public void setCollectionName(String pCollectionName) {
    mCollectionName = pCollectionName;
  }

  //-------------------------------------
  // property: elementName
  private String mElementName;

  /** Returns the name under which each element is bound. */
  public String getElementName() {
    return mElementName;
  }

  /** Sets the name under which each element is bound. */
  public void setElementName(String pElementName) {
    mElementName = pElementName;
  }

  //-------------------------------------
  // property: number
  private Double mNumber;

  /** Returns the target that the aggregated value must reach. */
  public Double getNumber() {
    return mNumber;
  }

  /** Sets the target that the aggregated value must reach. */
  public void setNumber(Double pNumber) {
    mNumber = pNumber;
  }

  //-------------------------------------
  // property: aggregator
  private AggregatorElem mAggregator;

  /** Returns the aggregator that totals the matching elements. */
  public AggregatorElem getAggregator() {
    return mAggregator;
  }

  /** Sets the aggregator that totals the matching elements. */
  public void setAggregator(AggregatorElem pAggregator) {
    mAggregator = pAggregator;
  }

  /**
   * Returns the elements of the collection at the path, as a new list sorted by a property, or
   * null when the path gives no collection or array.
   * @param pElementType the kind of element asking, for the log
   * @param pCollectionName the path of the collection
   * @param pElementName the name its elements are bound under, for the log
   * @param pSortBy the property to sort by, or null to keep the collection's order
   * @param pSortOrder "descending", or anything else for ascending
   */
  protected List resolveCollectionList(NameResolver pNameResolver,
                                       ApplicationLogging pApplicationLogging,
                                       Map pObjectBindings,
                                       String pElementType,
                                       String pCollectionName,
                                       String pElementName,
                                       String pSortBy,
                                       String pSortOrder)
    throws PricingException
  {
    Object collection = resolvePropertyValue(pNameResolver, pApplicationLogging, pObjectBindings, pCollectionName);
    List list = null;
    if (collection instanceof Collection)
      list = new ArrayList((Collection) collection);
    else if (collection instanceof Object[])
      list = new ArrayList(Arrays.asList((Object[]) collection));
    if (pApplicationLogging.isLoggingDebug())
      pApplicationLogging.logDebug(pElementType + ": " + pElementName + " in " + pCollectionName + " = " + list);
    sortByProperty(list, pSortBy, pSortOrder);
    return list;
  }

  /**
   * Sorts a list by a property of its elements, ascending unless the order is "descending". A
   * null list or property leaves the list as it is.
   * @exception PricingException if an element lacks the property
   */
  public static void sortByProperty(List pList, String pSortBy, String pSortOrder) throws PricingException {
    if (pList == null || pSortBy == null)
      return;
    List<Object[]> keyed = new ArrayList<Object[]>();
    try {
      for (Object element : pList)
        keyed.add(new Object[] { DynamicBeans.getPropertyValue(element, pSortBy), element });
    }
    catch (PropertyNotFoundException exc) {
      throw new PricingException(exc);
    }
    int sign = "descending".equals(pSortOrder) ? -1 : 1;
    keyed.sort((a, b) -> sign * ((Comparable) a[0]).compareTo(b[0]));
    pList.clear();
    for (Object[] pair : keyed)
      pList.add(pair[1]);
  }
}
