package atg.commerce.pricing;

import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This object describes one "unit price" for a detailed item price.
 * It contains a unit price, as well as a list of pricing models that contribute to 
 * the unit price.  The pricing model list is a list of repository items.  The 
 * way in which these items are stored is currently unspecified, however.
 * Therefore, the application should be careful about using these items.
 * If any of the models have changed, then the pricing models are not
 * explicitly aware of it, and may not represent the true state of those
 * models. 
 * </p>
 *
 * @see java.util.List
 * @see atg.repository.RepositoryItem
 *
 */
public class UnitPriceBean {


  //-------------------------------------
  // class version string

  /**
   * Version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/UnitPriceBean.java#1 $$Change: 683854 $";

  //-------------------------------------
  // member variables
  //-------------------------------------

  private double mUnitPrice;

  /**
   * Number of units this price applies to, copied from the detailed price info.
   */
  private long mQuantity;
  
  /**
   * The setter stores the list reference and the getter returns it, so changes made by a caller
   * are seen here.
   */
  private List mPricingModels;
  
  //---------------------------------------------
  // CONSTRUCTORS

  /**
   * <p>
   * This constructor is empty.
   * </p>
   *
   * @beaninfo description: The UnitPriceBean object encapsulates information
   * about the status of a single item price component of an DetailedItemPriceInfo object.
   *
   */
  public UnitPriceBean() { }
  
  /**
   * Constructor. Constructs a UnitPriceBean from the detailed price component
   * of a given item price info.
   */
  public UnitPriceBean(DetailedItemPriceInfo pInfo) {
    // pInfo must be non-null.
    setUnitPrice(pInfo.getDetailedUnitPrice());
    setQuantity(pInfo.getQuantity());
    int i, size = 0;
    List models = new ArrayList();
    List adjustments = pInfo.getAdjustments();
    // Null adjustments give an empty model list, never null.
    if(adjustments != null){
      PricingAdjustment adj = null;
      size = adjustments.size();
      for(i = 0; i < size; i++){
        // Every entry must be a non-null PricingAdjustment, or a ClassCastException or
        // NullPointerException is thrown.
        adj = (PricingAdjustment)adjustments.get(i);
        // Adjustments without a pricing model are left out. A model used by two adjustments is
        // listed twice.
        if(adj.getPricingModel() != null){
          // This makes the assumption that there will only be one model
          // associated with each pricing adjustment.
          models.add(adj.getPricingModel());
        }
      }
    }
    setPricingModels(models);
  }
  
  //---------------------------------------------
  /**
   * Set the unit price.
   *
   * @param pUnitPrice the unit price.
   */
  public void setUnitPrice(double pUnitPrice) {
    mUnitPrice = pUnitPrice;
  }

  //---------------------------------------------
  /**
   * Get the unit price.
   *
   * @return the unit price.
   */
  public double getUnitPrice() {
    return mUnitPrice;
  }
  
  //---------------------------------------------
  /**
   * Set the quantity.
   *
   * @param pQuantity Quantity.
   */
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }

  //---------------------------------------------
  /**
   * Get the quantity.
   *
   * @return the quantity.
   */
  public long getQuantity() {
    return mQuantity;
  }
  
  //---------------------------------------------
  /**
   * Set the list of pricing models.
   *
   * @param pPricingModels the pricing models list.
   */
  public void setPricingModels(List pPricingModels) {
    mPricingModels = pPricingModels;
  }

  //---------------------------------------------
  /**
   * Get the Pricing Model Collection
   *
   * @return the Pricing Model Collection.
   */
  public List getPricingModels() {
    return mPricingModels;
  }
  
  
  //-------------------------------------
  /**
   * Returns a string representation for this price.
   *
   * @return a string representation
   */
  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("\n  Unit Price = ").append(getUnitPrice());
    buf.append("\n  Quantity = ").append(getQuantity());
    buf.append("\n Pricing Models = ");
    List models = getPricingModels();
    if(models != null){
      int i;
      RepositoryItem item = null;
      // Each model is printed as [repositoryId]. Entries must be non-null RepositoryItems.
      for(i = 0; i < models.size(); i++){
        buf.append("[");
        item = (RepositoryItem)models.get(i);
        buf.append(item.getRepositoryId());
        buf.append("]");
      }
    }
    buf.append("\n");
    return buf.toString();
  }

}
