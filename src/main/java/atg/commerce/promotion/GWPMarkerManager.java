package atg.commerce.promotion;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the gift markers of orders: an order marker records the quantity of a gift of a
 * promotion that an order got, and an item marker the quantity of an item that is such a gift,
 * split into the quantity added automatically and the quantity the shopper selected.
 */
public class GWPMarkerManager extends GenericService {

  static final String OWNER = "ownerId";
  static final String PROMOTION = "promotionId";
  static final String GIFT_HASH_CODE = "giftHashCode";
  static final String AUTOMATIC = "automaticQuantity";
  static final String SELECTED = "selectedQuantity";

  private InMemoryRepository mMarkerRepository = new InMemoryRepository("GWPMarkers");
  private Map<String, List<RepositoryItem>> mMarkers = new HashMap<String, List<RepositoryItem>>();

  /** Makes a manager with no markers. */
  public GWPMarkerManager() {
    mMarkerRepository.defineItemDescriptor("gwpMarker", null, OWNER, PROMOTION, "giftHashCode:java.lang.Integer",
                                           "automaticQuantity:java.lang.Long", "selectedQuantity:java.lang.Long");
  }

  /** Adds a marker of a gift of a promotion to the order. */
  public RepositoryItem addOrderMarker(Order pOrder, String pPromotionId, int pGiftHashCode,
                                       long pAutomaticQuantity, long pSelectedQuantity) throws RepositoryException {
    return addMarker(pOrder.getId(), pPromotionId, pGiftHashCode, pAutomaticQuantity, pSelectedQuantity);
  }

  /** Adds a marker to an item that is a gift of a promotion. */
  public RepositoryItem addItemMarker(CommerceItem pItem, String pPromotionId, int pGiftHashCode,
                                      long pAutomaticQuantity, long pSelectedQuantity) throws RepositoryException {
    return addMarker(pItem.getId(), pPromotionId, pGiftHashCode, pAutomaticQuantity, pSelectedQuantity);
  }

  private synchronized RepositoryItem addMarker(String pOwnerId, String pPromotionId, int pGiftHashCode,
                                                long pAutomaticQuantity, long pSelectedQuantity) throws RepositoryException {
    MutableRepositoryItem marker = mMarkerRepository.createItem("gwpMarker");
    marker.setPropertyValue(OWNER, pOwnerId);
    marker.setPropertyValue(PROMOTION, pPromotionId);
    marker.setPropertyValue(GIFT_HASH_CODE, pGiftHashCode);
    marker.setPropertyValue(AUTOMATIC, pAutomaticQuantity);
    marker.setPropertyValue(SELECTED, pSelectedQuantity);
    mMarkers.computeIfAbsent(pOwnerId, id -> new ArrayList<RepositoryItem>()).add(marker);
    return marker;
  }

  /**
   * Returns the order's markers of the promotion and gift, or null when it has none; a null
   * promotion id or a gift hash code of -1 matches any.
   */
  public RepositoryItem[] getOrderMarkers(Order pOrder, String pPromotionId, int pGiftHashCode) {
    return getMarkers(pOrder.getId(), pPromotionId, pGiftHashCode);
  }

  /**
   * Returns the item's markers of the promotion and gift, or null when it has none.
   * @exception MarkerException if there is no item
   */
  public RepositoryItem[] getItemMarkers(CommerceItem pItem, String pPromotionId, int pGiftHashCode)
    throws MarkerException
  {
    if (pItem == null)
      throw new MarkerException("no item");
    return getMarkers(pItem.getId(), pPromotionId, pGiftHashCode);
  }

  private synchronized RepositoryItem[] getMarkers(String pOwnerId, String pPromotionId, int pGiftHashCode) {
    List<RepositoryItem> found = new ArrayList<RepositoryItem>();
    for (RepositoryItem marker : mMarkers.getOrDefault(pOwnerId, new ArrayList<RepositoryItem>()))
      if ((pPromotionId == null || pPromotionId.equals(getPromotionId(marker)))
          && (pGiftHashCode == -1 || pGiftHashCode == (Integer) marker.getPropertyValue(GIFT_HASH_CODE)))
        found.add(marker);
    return found.isEmpty() ? null : found.toArray(new RepositoryItem[0]);
  }

  /** Returns the id of the marker's promotion. */
  public String getPromotionId(RepositoryItem pMarker) {
    return (String) pMarker.getPropertyValue(PROMOTION);
  }

  /** Returns the quantity of the gift added automatically. */
  public long getAutomaticQuantity(RepositoryItem pMarker) {
    return (Long) pMarker.getPropertyValue(AUTOMATIC);
  }

  /** Returns the quantity of the gift that the shopper selected. */
  public long getSelectedQuantity(RepositoryItem pMarker) {
    return (Long) pMarker.getPropertyValue(SELECTED);
  }

  /**
   * Lowers an item marker's quantity: the automatic quantity first, then the selected one. A
   * marker left with no quantity is removed when asked.
   */
  public synchronized void decreaseItemMarkerQuantity(Order pOrder, CommerceItem pItem, RepositoryItem pMarker,
                                                      long pQuantity, boolean pRemoveIfEmpty)
    throws RepositoryException
  {
    MutableRepositoryItem marker = (MutableRepositoryItem) pMarker;
    long automatic = getAutomaticQuantity(marker);
    long fromAutomatic = Math.min(automatic, pQuantity);
    marker.setPropertyValue(AUTOMATIC, automatic - fromAutomatic);
    marker.setPropertyValue(SELECTED, Math.max(0, getSelectedQuantity(marker) - (pQuantity - fromAutomatic)));
    if (pRemoveIfEmpty && getAutomaticQuantity(marker) + getSelectedQuantity(marker) == 0) {
      mMarkers.get(pItem.getId()).remove(marker);
    }
  }
}
