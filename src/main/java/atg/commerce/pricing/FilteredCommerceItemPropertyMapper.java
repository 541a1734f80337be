package atg.commerce.pricing;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyMapper;
import atg.beans.MergedDynamicBeanInfo;
import atg.beans.PropertyNotFoundException;

import java.beans.IntrospectionException;

/**
 * A property mapper which can be used to deal with <CODE>FilteredCommerce
 * Items</CODE> that may contain a variety of <CODE>CommerceItems</CODE>.
 * <p>
 * Property access is delegated to the <CODE>FilteredCommerceItem</CODE>,
 * and the bean info merges the properties of the
 * <CODE>FilteredCommerceItem</CODE> with those of the
 * <CODE>CommerceItem</CODE> that it wraps.
 **/
public class FilteredCommerceItemPropertyMapper 
  implements DynamicPropertyMapper
{
  //-------------------------------------
  // member variables
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/FilteredCommerceItemPropertyMapper.java#1 $$Change: 683854 $";

  //---------------------------------------------------------------------
  /** 
   * Gets the value of the specified property from the 
   * given filteredCommerceItem.
   * @param pFilteredCommerceItem the <CODE>FilteredCommerceItem</CODE> to
   * get the value from.
   * @param pPropertyName the name of the property to get from the 
   * <CODE>FilteredCommerceItem</CODE>.
   * @exception PropertyNotFoundException if the property cannot be found.
   **/
  public Object getPropertyValue(Object pFilteredCommerceItem, String pPropertyName)
    throws PropertyNotFoundException
  {
    // A null item gives null rather than an exception. Any other object that is not a
    // FilteredCommerceItem fails the cast with a ClassCastException.
    if(pFilteredCommerceItem == null)
      return null;
      
    FilteredCommerceItem filteredItem = (FilteredCommerceItem) pFilteredCommerceItem;
    return filteredItem.getPropertyValue(pPropertyName);
  }

  //---------------------------------------------------------------------
  /** 
   * Sets the value of the specified property for the 
   * given filteredCommerceItem.
   * @param pFilteredCommerceItem the <CODE>FilteredCommerceItem</CODE> to
   * set the value on.
   * @param pPropertyName the name of the property to set on the
   * <CODE>FilteredCommerceItem</CODE>.
   * @exception PropertyNotFoundException if the property cannot be found.
   **/
  public void setPropertyValue(Object pFilteredCommerceItem, String pPropertyName,
                               Object pValue)
    throws PropertyNotFoundException
  {
    // A null item makes the set a silent no-op. As in the getter, any object that is not a
    // FilteredCommerceItem fails the cast.
    if(pFilteredCommerceItem == null)
      return;
      
    FilteredCommerceItem filteredItem = (FilteredCommerceItem) pFilteredCommerceItem;
    filteredItem.setPropertyValue(pPropertyName, pValue);
  }

  //---------------------------------------------------------------------
  /** 
   * Gets the <CODE>DynamicBeanInfo</CODE> for the given 
   * <CODE>FilteredCommerceItem</CODE>.  In order to do this, we actually return
   * a <CODE>MergedDynamicBeanInfo</CODE> which includes the information from
   * both the <CODE>FilteredCommerceItem</CODE> and that for the 
   * <CODE>CommerceItem</CODE> wrapped by this object.
   * @param pFilteredCommerceItem the <CODE>FilteredCommerceItem</CODE> to
   * get the <CODE>DynamicBeanInfo</CODE> for.
   * @exception IntrospectionException if we encounter an error getting
   * this <CODE>DynamicBeanInfo</CODE>.
   **/
  public DynamicBeanInfo getBeanInfo(Object pFilteredCommerceItem)
    throws IntrospectionException
  {
    if(pFilteredCommerceItem == null)
      return null;

    //first, we get the DynamicBeanInfo from the FilteredCommerceItem instance
    // itself which includes the properties that are found on the instance itself.
    FilteredCommerceItem filteredItem = (FilteredCommerceItem) pFilteredCommerceItem;
    // The filtered item's info is looked up by its runtime class. The wrapped item's info below is
    // looked up from the instance itself.
    DynamicBeanInfo filteredItemBI = DynamicBeans.getBeanInfoFromType(pFilteredCommerceItem.getClass());

    //then we get the DBI for the wrapped CommerceItem
    DynamicBeanInfo commerceItemBI = DynamicBeans.getBeanInfo(filteredItem.getWrappedItem());

    //lastly, we merge in the DBIs for the commerce item w/ the filtered item so that
    // both sets of properties can be checked.
    DynamicBeanInfo[] dbis = new DynamicBeanInfo[2];
    // Both property sets are exposed through one bean info, so a name can be found in either.
    // Reads and writes still always go through the FilteredCommerceItem, never straight to the
    // wrapped item.
    dbis[0] = filteredItemBI;
    dbis[1] = commerceItemBI;

    return new MergedDynamicBeanInfo(dbis);
  }

}   // end of class
