package atg.ui.commerce.pricing;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.ui.common.beans.BeanUtilities;
import atg.ui.common.model.PropertyFilter;
import atg.ui.common.model.StandardPropertyFilter;
import atg.ui.common.propeditor.PropertyDescriptorUtilities;
import atg.ui.expreditor.PropertyChoiceExpression;

import java.util.Collection;

/**
 * Choice expression that offers only UI-queryable properties and treats untyped collections as
 * collections of strings.
 */
public class PricingChoiceExpression extends PropertyChoiceExpression
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PricingChoiceExpression.java#1 $$Change: 683854 $";

  //-------------------------------------
  /** One property filter shared by all instances, since it's static. **/
  private static PropertyFilter PRICING_PROPERTY_FILTER = null;
  private DynamicBeanInfo mInfo;
  private Object mDefaults;
  private boolean mInitialized = false;
  private boolean mRecalculateOnRefresh = false;

  //-------------------------------------
  /**
   * Construct a property choice expression object having no subproperties.
   **/
  public PricingChoiceExpression ()
  {
  }

  //-------------------------------------
  /**
   * Construct a property choice expression object that is associated with the
   * specified beanInfo object and will use it to get information about all of the
   * expressable properties on the specified bean.  The bean info represents
   * properties of a single object.
   * @param pInfo the beanInfo object representing pricing specific properties
   * of the overall bean.
   */
  public PricingChoiceExpression (DynamicBeanInfo pInfo)
  {
    super (pInfo);
  }

  /**
   * Get the property filter to use when considering which properties and
   * methods on an object are expressable as part of an expression.  A single
   * instance of this filter is shared by all instances of this class.
   **/
  public PropertyFilter getPropertyFilter ()
  {
    // Created on the first call and then reused by every instance. Being an inner class, the
    // filter also keeps a reference to the instance that created it.
    if (PRICING_PROPERTY_FILTER == null) {
      PRICING_PROPERTY_FILTER = new PricingPropertyFilter ();
    }
    return PRICING_PROPERTY_FILTER;
  }

  // Class: PricingPropertyFilter
  // This class is a filter used to decide whether we should include a specific
  // property in the expression builder menu: only UI queryable properties
  // accepted by the standard filter are included.
  public class PricingPropertyFilter extends StandardPropertyFilter
  {
    //-------------------------------------
    public PricingPropertyFilter ()
    {
      super (true);
    }
    //-------------------------------------
    @Override
    public boolean acceptProperty (DynamicPropertyDescriptor dpd)
    {
      // A property must pass both the standard filter and the UI-queryable check.
      return
        super.acceptProperty (dpd) && PropertyDescriptorUtilities.isPropertyUIQueryable (dpd);
    }
  }
  //-------------------------------------
  protected boolean isValidType (DynamicPropertyDescriptor pDescriptor)
  {
    // Collections with no component type are treated as collections of strings
    if (Collection.class.isAssignableFrom (pDescriptor.getPropertyType ())) {
      if (null == pDescriptor.getComponentPropertyType ()) {
        pDescriptor.setComponentPropertyType (String.class);
      }
    }
    return BeanUtilities.isValueType (pDescriptor);
  }
}
