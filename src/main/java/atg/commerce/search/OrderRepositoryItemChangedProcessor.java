package atg.commerce.search;

import atg.commerce.order.OrderTools;
import atg.commerce.order.PropertyNameConstants;
import atg.repository.PropertiesChangedEvent;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemGroup;
import atg.repository.RepositoryUtils;
import atg.repository.search.indexing.ConfigRepositoryItemChanged;
import atg.repository.search.indexing.ConfigRepositoryItemChangedProcessor;
import atg.repository.search.indexing.IndexingOutputConfig;
import atg.repository.search.indexing.MonitorInfo;
import atg.repository.search.indexing.RepositoryItemChangedProcessor;

/**
 *  Filters order repository change events before they are queued for indexing.
 */
public class OrderRepositoryItemChangedProcessor extends RepositoryItemChangedProcessor implements
    ConfigRepositoryItemChangedProcessor {

  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/OrderRepositoryItemChangedProcessor.java#1 $$Change: 683854 $";

  /** the status (state) property name of order */
  public static final String ORDERS_ORDER_STATE_PROPERTY_NAME = PropertyNameConstants.STATE;

  /** the creation date property name of order */
  public static final String ORDERS_ORDER_CREATION_DATE_PROPERTY_NAME =
      PropertyNameConstants.CREATIONDATE;

  /**
   * this value of "name" property of a order status item means the incomplete order
   */
  public static final String ORDERS_ORDER_STATE_INCOMPLETE = "incomplete";

  /** the 'order' property name of those item descriptors whose values belong to Order repository */ 
  public static final String ORDERS_RELATED_ORDER_PROPERTY_NAME = "order";

  //---------------------------------------------------------------------------
  // PROPERTIES
  //---------------------------------------------------------------------------

  /** orderTools */  
  private OrderTools mOrderTools;      
  
  //-------------------------------------
  /**
   * get order tools
   * @return mOrderTools
   */
  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  /**
   * set order tools
   * @param pOrderTools the order tools
   */
  public void setOrderTools(OrderTools pOrderTools) { 
    mOrderTools = pOrderTools;          
  }  

  /**
   * Overrides the one in atg.repository.search.indexing.RepositoryItemChangedProcessor
   * to filter events: only changes to order items that are members of the
   * configured repository item group are queued.
   */
  public ConfigRepositoryItemChanged 
  modifyPropertiesChangedItem(IndexingOutputConfig pIndexingOutputConfig, 
                              ConfigRepositoryItemChanged pConfigRepositoryItemChanged, 
                              PropertiesChangedEvent pEvent, 
                              RepositoryItemDescriptor pItemDescriptor, 
                              RepositoryItem pItem, 
                              MonitorInfo pMonitorInfo) {
    // A null result means the superclass rejected the event, and that rejection stands.
    ConfigRepositoryItemChanged rtn = super.modifyPropertiesChangedItem(
        pIndexingOutputConfig, pConfigRepositoryItemChanged, pEvent, pItemDescriptor,
        pItem, pMonitorInfo);

    // the event was rejected by the superclass
    if (rtn == null) {
      return null;
    }
    // The thread id prefix keeps log lines from concurrent event handling apart.
    String threadId = "[THREAD_"+Thread.currentThread().getId()+"] ";
    Repository repository = pIndexingOutputConfig.getRepository();
    String eventDescriptorName = pEvent.getItemDescriptorName();
    String eventItemId = pEvent.getRepositoryId();

    if (isLoggingDebug()) {
      logDebug (threadId + "invoking modifyPropertiesChangedItem() for"
          + " item descriptor name = " + eventDescriptorName
          + " repository id " + eventItemId
          );
    }

    //----------------------------------------------------------------
    // get the descriptor of the item which has been changed
    //----------------------------------------------------------------
    RepositoryItemDescriptor eventDescriptor = null;  
    RepositoryItemDescriptor eventDescriptorBaseType = null;
    String eventDescriptorBaseTypeName = null;
    // If this lookup fails, the base type name stays null, so the order check below fails and the
    // event is dropped.
    try {
      eventDescriptor = repository.getItemDescriptor(eventDescriptorName);
      eventDescriptorBaseType = 
        RepositoryUtils.getBaseItemDescriptor(eventDescriptor);
      eventDescriptorBaseTypeName = 
        eventDescriptorBaseType.getItemDescriptorName(); 
    } 
    catch (RepositoryException ex) {
      if (isLoggingError()) 
        logError(threadId+"couldn't get item descriptor object " + eventDescriptorName, ex);
    }
    //-------------------------------------------------------------------------------
    // get the order object which has been changed
    //-------------------------------------------------------------------------------
    RepositoryItem orderItem = null;
    try {
      // The base type is compared without regard to case, so order subtypes pass. Events for items
      // of any other base type are dropped.
      if (! getOrderTools().getOrderItemDescriptorName().equalsIgnoreCase(eventDescriptorBaseTypeName)) {
        if (isLoggingDebug()) {
          logDebug(threadId+"skip queuing child order item - the parent order is already queued.  child item:"
              + eventItemId + " of type " + eventDescriptorBaseTypeName);
        }
        return null;
      }
      // The item is fetched with the event's own descriptor name, which may be a subtype of order.
      orderItem = repository.getItem(eventItemId, eventDescriptorName);
      if (isLoggingDebug()) {
        logDebug(threadId+"got order object from the repository: " + orderItem.getRepositoryId());
      }
    } 
    catch (RepositoryException ex) {
      // If fetching fails, orderItem stays null, the group check below is skipped, and the event
      // is still saved.
      if (isLoggingError()) 
        logError(threadId+"couldn't get item from the repository "
            + eventDescriptorBaseTypeName + " with id " + eventItemId
            + " original item descriptor name =" + eventDescriptorName , ex);
    }
    //-------------------------------------------------------------------------
    // skip the order if it is not a member of the configured item group
    //-------------------------------------------------------------------------
    if (orderItem != null) {
      // Orders outside the configured repository item group are dropped.
      RepositoryItemGroup filter = pIndexingOutputConfig.getRepositoryItemGroup();
      boolean isGroupMember = filter.isGroupMember(orderItem);
      if (!isGroupMember) {
        if (isLoggingDebug())
          logDebug (threadId+"skipping event for "
              +eventDescriptorBaseTypeName+ " with id " +eventItemId
              +", original item descriptor name ="+eventDescriptorName);
        return null;
      }
    }
    if (isLoggingDebug())
      logDebug (threadId+ " [SAVED] the event is to be saved "
          + eventDescriptorName + " with ID " + eventItemId
          );
    // The caller's object is returned. The superclass result served only to detect rejection.
    return pConfigRepositoryItemChanged;
  }
    
}
