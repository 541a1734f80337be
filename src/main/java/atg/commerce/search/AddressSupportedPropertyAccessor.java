/*
 * Search-indexing property accessor that reads a sub-item property through the standard accessor
 * only when its name matches the one configured property name. For any other name it returns null.
 */
package atg.commerce.search;

import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;

public class AddressSupportedPropertyAccessor
  extends PropertyAccessorImpl
{
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/AddressSupportedPropertyAccessor.java#1 $$Change: 683854 $";

  protected String mPropertyName;

  public void setPropertyName(String pPropertyName) {
    mPropertyName = pPropertyName;
  }

  public String getPropertyName() {
    return mPropertyName;
  }

  // Only the configured property is read from the sub item; all others yield null.
  public Object
    getSubItemPropertyValue(Context pContext,
                            RepositoryItem pItem,
                            String pPropertyName)
  {
    // The match is exact and case-sensitive. The property name must be set before indexing, since
    // equals is called on it.
    if(getPropertyName().equals(pPropertyName)) {
      return super.getSubItemPropertyValue(pContext,pItem,pPropertyName);
    }
    return null;
  }

}
