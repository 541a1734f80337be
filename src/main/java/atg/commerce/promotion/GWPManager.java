package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.GWPDiscountCalculator;
import atg.commerce.pricing.Qualifier;
import atg.commerce.pricing.definition.DiscountDetail;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.pricing.definition.PricingModelElem;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tells what gifts with purchase an order holds, from the gift markers of the order and its
 * items and the rules of their promotions, and what a shopper may choose for a gift, from the
 * catalog.
 */
public class GWPManager extends GenericService {

  //-------------------------------------
  // property: gwpMarkerManager
  private GWPMarkerManager mGwpMarkerManager;

  /** Returns the manager of the gift markers. */
  public GWPMarkerManager getGwpMarkerManager() { return mGwpMarkerManager; }

  /** Sets the manager of the gift markers. */
  public void setGwpMarkerManager(GWPMarkerManager pGwpMarkerManager) { mGwpMarkerManager = pGwpMarkerManager; }

  //-------------------------------------
  // property: promotionTools
  private PromotionTools mPromotionTools;

  /** Returns the promotion tools, which find promotions by id. */
  public PromotionTools getPromotionTools() { return mPromotionTools; }

  /** Sets the promotion tools. */
  public void setPromotionTools(PromotionTools pPromotionTools) { mPromotionTools = pPromotionTools; }

  //-------------------------------------
  // property: qualifier
  private Qualifier mQualifier;

  /** Returns the qualifier service, which gives the parsed rule of a promotion. */
  public Qualifier getQualifier() { return mQualifier; }

  /** Sets the qualifier service. */
  public void setQualifier(Qualifier pQualifier) { mQualifier = pQualifier; }

  //-------------------------------------
  // property: catalog, and the names of its item types and properties
  private Repository mCatalog;
  private String mSkuItemType = "sku";
  private String mProductItemType = "product";
  private String mCategoryItemType = "category";
  private String mChildSkusPropertyName = "childSKUs";
  private String mChildProductsPropertyName = "childProducts";
  private String mParentProductPropertyName = "parentProduct";

  /** Returns the catalog the gifts come from. */
  public Repository getCatalog() { return mCatalog; }
  public void setCatalog(Repository pCatalog) { mCatalog = pCatalog; }
  public String getSkuItemType() { return mSkuItemType; }
  public void setSkuItemType(String pSkuItemType) { mSkuItemType = pSkuItemType; }
  public String getProductItemType() { return mProductItemType; }
  public void setProductItemType(String pProductItemType) { mProductItemType = pProductItemType; }
  public String getCategoryItemType() { return mCategoryItemType; }
  public void setCategoryItemType(String pCategoryItemType) { mCategoryItemType = pCategoryItemType; }

  /** Returns the name of the product property that lists its SKUs. */
  public String getChildSkusPropertyName() { return mChildSkusPropertyName; }
  public void setChildSkusPropertyName(String pName) { mChildSkusPropertyName = pName; }

  /** Returns the name of the category property that lists its products. */
  public String getChildProductsPropertyName() { return mChildProductsPropertyName; }
  public void setChildProductsPropertyName(String pName) { mChildProductsPropertyName = pName; }

  /** Returns the name of the SKU property that holds its product. */
  public String getParentProductPropertyName() { return mParentProductPropertyName; }
  public void setParentProductPropertyName(String pName) { mParentProductPropertyName = pName; }

  //-------------------------------------
  /**
   * Returns the gift selections of an order: one for each gift marker of the order.
   */
  public Collection<GiftWithPurchaseSelection> getSelections(Order pOrder) throws CommerceException {
    return getSelections(getGwpMarkerManager().getOrderMarkers(pOrder, null, -1));
  }

  /**
   * Returns the gift selections of an item of an order: one for each gift marker of the item.
   */
  public Collection<GiftWithPurchaseSelection> getSelections(Order pOrder, CommerceItem pItem) throws CommerceException {
    try {
      return getSelections(getGwpMarkerManager().getItemMarkers(pItem, null, -1));
    } catch (MarkerException exc) {
      throw new CommerceException(exc);
    }
  }

  /** Makes a selection of each marker. */
  List<GiftWithPurchaseSelection> getSelections(RepositoryItem[] pMarkers) throws CommerceException {
    List<GiftWithPurchaseSelection> selections = new ArrayList<GiftWithPurchaseSelection>();
    if (pMarkers == null)
      return selections;
    try {
      for (RepositoryItem marker : pMarkers) {
        GiftWithPurchaseSelection selection = new GiftWithPurchaseSelection();
        selection.setPromotionId(getGwpMarkerManager().getPromotionId(marker));
        selection.setGiftHashCode((Integer) marker.getPropertyValue(GWPMarkerManager.GIFT_HASH_CODE));
        selection.setAutomaticQuantity(getGwpMarkerManager().getAutomaticQuantity(marker));
        selection.setSelectedQuantity(getGwpMarkerManager().getSelectedQuantity(marker));
        DiscountDetail detail = findGift(getPromotionTools().lookupPromotion(selection.getPromotionId()),
                                         selection.getGiftHashCode());
        selection.setGiftType((String) detail.getAttribute(GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE));
        selection.setGiftDetail((String) detail.getAttribute(GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE));
        selection.setQuantity(Long.parseLong((String) detail.getAttribute(GWPDiscountCalculator.QUANTITY_ATTRIBUTE)));
        selections.add(selection);
      }
    } catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
    return selections;
  }

  /**
   * Returns the discount detail of the promotion's rule that has the gift's hash code.
   *
   * @throws CommerceException when the promotion or its gift is not found
   */
  DiscountDetail findGift(RepositoryItem pPromotion, int pGiftHashCode) throws CommerceException {
    PricingModelElem rule = (pPromotion == null) ? null : getQualifier().getRule(pPromotion);
    if (rule != null)
      for (DiscountStructure structure : rule.getDiscountStructures())
        for (DiscountDetail detail : structure.getDiscountDetails())
          if (detail.hashCode() == pGiftHashCode)
            return detail;
    throw new CommerceException(PromotionConstants.getStringResource("gwpGiftNotFound"));
  }

  //-------------------------------------
  /**
   * Returns the products a shopper may choose for a gift of a type and detail: the SKU's product
   * with that SKU, the product with its SKUs, or each product of the category with its SKUs.
   * The SKUs of products are listed only when asked.
   *
   * @param pGiftType sku, product or category
   * @param pGiftDetail the id of the SKU, product or category
   * @param pReturnSkus true to list the SKUs of each product
   * @param pCatalog the catalog to look in, or null for the configured one
   * @throws CommerceException for another gift type, or a gift the catalog does not hold
   */
  public GiftWithPurchaseSelectionChoice[] getGiftSelectionChoices(String pGiftType, String pGiftDetail,
                                                                   boolean pReturnSkus, Repository pCatalog)
    throws CommerceException {
    Repository catalog = (pCatalog != null) ? pCatalog : getCatalog();
    List<GiftWithPurchaseSelectionChoice> choices = new ArrayList<GiftWithPurchaseSelectionChoice>();
    try {
      if (GWPDiscountCalculator.GWP_GIFT_TYPE_SKU.equals(pGiftType)) {
        RepositoryItem sku = required(catalog.getItem(pGiftDetail, getSkuItemType()), pGiftDetail);
        GiftWithPurchaseSelectionChoice choice = new GiftWithPurchaseSelectionChoice();
        choice.setProduct((RepositoryItem) sku.getPropertyValue(getParentProductPropertyName()));
        choice.getSkus().add(sku);
        choices.add(choice);
      }
      else if (GWPDiscountCalculator.GWP_GIFT_TYPE_PRODUCT.equals(pGiftType))
        choices.add(choice(required(catalog.getItem(pGiftDetail, getProductItemType()), pGiftDetail), pReturnSkus));
      else if (GWPDiscountCalculator.GWP_GIFT_TYPE_CATEGORY.equals(pGiftType)) {
        RepositoryItem category = required(catalog.getItem(pGiftDetail, getCategoryItemType()), pGiftDetail);
        Collection products = (Collection) category.getPropertyValue(getChildProductsPropertyName());
        if (products != null)
          for (Object product : products)
            choices.add(choice((RepositoryItem) product, pReturnSkus));
      }
      else
        throw new CommerceException(PromotionConstants.getStringResource("gwpUnsupportedGiftType") + " " + pGiftType);
    } catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
    return choices.toArray(new GiftWithPurchaseSelectionChoice[0]);
  }

  /** Returns a choice of a product, with its SKUs when asked. */
  GiftWithPurchaseSelectionChoice choice(RepositoryItem pProduct, boolean pReturnSkus) {
    GiftWithPurchaseSelectionChoice choice = new GiftWithPurchaseSelectionChoice();
    choice.setProduct(pProduct);
    Collection skus = (Collection) pProduct.getPropertyValue(getChildSkusPropertyName());
    if (pReturnSkus && skus != null)
      choice.getSkus().addAll(skus);
    return choice;
  }

  /** Returns the item, or throws when the catalog does not hold it. */
  RepositoryItem required(RepositoryItem pItem, String pId) throws CommerceException {
    if (pItem == null)
      throw new CommerceException(PromotionConstants.getStringResource("gwpGiftNotFound") + " " + pId);
    return pItem;
  }
}
