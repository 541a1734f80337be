package atg.commerce.search;

import atg.core.util.StringUtils;
import atg.nucleus.logging.LoggingSupport;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class uses to map properties to price list items.
 * Each price item has a string : "basePriceAttribute,priceProperty@price_id",
 * (for example: "price,childSKUs.price@mainPriceList").
 * Depending on properties of the Profile, several mappings could be provided.
 * If no properties provided, then the default price list is used.
 *
 */
public class PriceListPropertyMapping extends LoggingSupport {

  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/PriceListPropertyMapping.java#1 $$Change: 683854 $";


  /**
   * Delimiter.
   */
  public static final String DELIMITER = ",";

  /**
   * Name of the "basic"  price attribute.
   */
  private String mPrice = "price";

  /**
   * Get the name of the "basic"  price attribute.
   * @return String
   */
  public String getPrice() { return mPrice; }

  /**
   * Set the name of the "basic"  price attribute.
   * @param pPrice the Price property name
   */
  public void setPrice(String pPrice) { mPrice = pPrice; }

  /**
   * Price property prefix. This prefix added before a priceList Id.
   */
  private String mPricePropertyPrefix = "childSKUs.price@";

  /**
   * Get price property prefix.
   * @return String
   */
  public String getPricePropertyPrefix() { return mPricePropertyPrefix; }

  /**
   * Set price property prefix.
   * @param pPricePropertyPrefix the price property prefix
   */
  public void setPricePropertyPrefix(String pPricePropertyPrefix) { mPricePropertyPrefix = pPricePropertyPrefix; }

  /**
   * Names of Profile properties that hold price lists.
   */
  private List mPriceLists;

  /**
   * Get list of properties to retrieve priceLists from Profile.
   * @return List
   */
  public List getPriceLists() {
    return mPriceLists;
  }

  /**
   * Set list of properties to retrieve priceLists from Profile
   * @param pPriceLists list of price list keys
   */
  public void setPriceLists(List pPriceLists) {
    mPriceLists = pPriceLists;
  }

  /**
   * Default price list Id.
   */
  private String mDefaultPriceListId;

  /**
   * Get default priceList Id.
   * @return String
   */
  public String getDefaultPriceListId() { return mDefaultPriceListId; }

  /**
   * Set default priceList Id.
   * @param pDefaultPriceListId the price list Id
   */
  public void setDefaultPriceListId(String pDefaultPriceListId) { mDefaultPriceListId = pDefaultPriceListId; }

  /**
   * Generates price list maping
   * @return array of strings
   */
  public String[] getPriceMapping() {

    // The result is always a one-element array. For example:
    // "price,childSKUs.price@listA,childSKUs.price@listB" for two profile price lists.
    StringBuffer buf = new StringBuffer();
    List priceMapping = new ArrayList();

    buf.append(getPrice());

    // fall back to the default price list if the profile yields no mapping
    RepositoryItem currentProfile = ServletUtil.getCurrentUserProfile();

    StringBuffer propertyMapping = getPropertyMapping(currentProfile);
    // With no profile mapping, the default list is used. For example: "price,childSKUs.price@"
    // followed by defaultPriceListId.
    if (StringUtils.isEmpty(propertyMapping.toString())) {
      propertyMapping.append(DELIMITER).append(getPricePropertyPrefix())
        .append(getDefaultPriceListId());
    }
    buf.append(propertyMapping);
    if (isLoggingDebug()) {
      logDebug("Price property mapping is: " + buf.toString());
    }

    priceMapping.add(buf.toString());
    return (String[]) priceMapping.toArray((new String[priceMapping.size()]));
  }

  /**
   * Builds the price property mapping from the price lists of the profile.
   * @param pCurrentProfile the current user profile, may be null
   * @return the mapping, empty if no price list was found
   */
  private StringBuffer getPropertyMapping(RepositoryItem pCurrentProfile) {

    StringBuffer buf = new StringBuffer();
    List priceLists = getPriceLists();

    // With no priceLists configured, the mapping is empty and the default list applies.
    if (priceLists != null) {
      Iterator iter = priceLists.iterator();
      while (iter.hasNext()) {
        String propName = (String) iter.next();
        try {
          // Names the profile descriptor does not define are skipped without logging.
          if (pCurrentProfile != null && pCurrentProfile.getItemDescriptor().hasProperty(propName)) {
            // The profile property must hold a RepositoryItem. Each one found adds
            // ",prefix+repositoryId".
            RepositoryItem priceList = (RepositoryItem) pCurrentProfile.getPropertyValue(propName);
            if (priceList != null) {
              String priceId = priceList.getRepositoryId();
              buf.append(DELIMITER);
              buf.append(getPricePropertyPrefix()).append(priceId);
            }
            else {
              if (isLoggingDebug()) {
                logDebug("Cannot retrieve price list for profile: " + pCurrentProfile.getRepositoryId());
              }
              buf.append("");
            }
          }

        } catch (RepositoryException e) {
          // A failing lookup is logged, and the loop continues with the next property name.
          if (isLoggingError()) {
            logError("Cannot retrieve property", e);
          }
        }
      }
    }

    return buf;
  }

}
