package atg.commerce.search;

import atg.beans.DynamicPropertyDescriptor;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.search.DynamicMetaPropertyProvider;
import atg.repository.search.MetaProperty;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is an implementation of DynamicMetaPropertyProvider. This class defines meta-properties for price items.
 *
 */
public class PriceListPropertyProvider extends GenericService
  implements DynamicMetaPropertyProvider {

  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/PriceListPropertyProvider.java#1 $$Change: 683854 $";

  /** mPriceProperty */
  protected MetaProperty mPriceProperty;

  /**
   * Property name.
   */
  private String mPropertyName = "price";

  /**
   * Get property name.
   * @return String
   */
  public String getPropertyName() { return mPropertyName; }

  /**
   * Set property name.
   * @param pPropertyName the property name
   */
  public void setPropertyName(String pPropertyName) { mPropertyName = pPropertyName; }

  /**
   * Property displayed value.
   */
  private String mPropertyDisplayName = "price";

  /**
   * Get property displayed name.
   * @return String
   */
  public String getPropertyDisplayName() { return mPropertyDisplayName; }

  /**
   * Set property displayed name.
   * @param pPropertyDisplayName the property name
   */
  public void setPropertyDisplayName(String pPropertyDisplayName) { mPropertyDisplayName = pPropertyDisplayName; }

  /**
   * Resource Bundle.
   */
  private String mResourceBundle = null;

  /**
   * Get resource bundle.
   * @return String
   */
  public String getResourceBundle() { return mResourceBundle; }

  /**
   * Set resource bundle.
   * @param pResourceBundle the resource bundle
   */
  public void setResourceBundle(String pResourceBundle) { mResourceBundle = pResourceBundle; }

  /**
   * Metatdata property name prefix.
   */
  private String mPropertyPrefix = null;

  /**
   * Get property prefix.
   * @return String
   */
  public String getPropertyPrefix() { return mPropertyPrefix; }

  /**
   * Set property prefix
   * @param pPropertyPrefix the property prefix
   */
  public void setPropertyPrefix(String pPropertyPrefix) {
    mPropertyPrefix = pPropertyPrefix;
  }

  /**
   * Returns the price meta-property.
   * @param pSet set
   * @return set containing the price meta-property
   */
  public Set<MetaProperty> getProperties(Set<String> pSet) {
    // Always a new set holding only the price meta-property, whatever pSet contains. The
    // meta-property is null until doStartService has run.
    Set<MetaProperty> priceProperties = new HashSet<MetaProperty>();
    priceProperties.add(mPriceProperty);
    return priceProperties;
  }

  /**
   * Use to resolve property name.
   * @param pName the property name
   * @return metaproperty
   */
  public MetaProperty resolveProperty(String pName) {
    // propertyPrefix must be set before a non-null name arrives, or startsWith throws a
    // NullPointerException. For example, prefix "price@" matches "price@list1".
    if (pName !=null && pName.startsWith(getPropertyPrefix()))
      return mPriceProperty;
    return null;
  }


  //---------------------------------------
  /** This implementation defines the mPriceProperty MetaProperty
   *  to be used by this component.
   */
  public void doStartService() throws ServiceException {
    super.doStartService();

    // The meta-property is built once at startup. Later changes to the name or resource bundle
    // take effect only after a restart.
    DynamicPropertyDescriptor propDesc = new DynamicPropertyDescriptor();
    propDesc.setName(getPropertyName());
    // The Java type Double is paired with the FLOAT index type below.
    propDesc.setPropertyType(Double.class);
    propDesc.setValue("resourceBundle", getResourceBundle());
    // The display name is looked up in the resource bundle under the property display name as key.
    propDesc.setDisplayNameResource(getPropertyDisplayName());

    mPriceProperty = new MetaProperty(propDesc, PropertyTypeEnum.FLOAT.toString());
  }

}
