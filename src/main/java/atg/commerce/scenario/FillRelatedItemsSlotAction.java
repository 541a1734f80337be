package atg.commerce.scenario;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.core.util.ResourceUtils;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.repository.RepositoryItem;
import atg.scenario.action.SlotAction;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * The initalize method of this class must be supplied with the following parameters:
 *
 *  relatedItemPropertyName
 *      - holds the name of the property name, which corresponds to related items in product item.
 **/
public class FillRelatedItemsSlotAction
extends SlotAction
{
  /**
   * Revision date/number.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/commerce/scenario/FillRelatedItemsSlotAction.java#1 $$Change: 683854 $";

  //---------------------------------------------------------------------------
  // CONSTANTS
  //---------------------------------------------------------------------------

  /**
   * The parameter for this scenario which reflects the name of property for related items.
   */
  public static String PROPERTY_NAME = "relatedItemPropertyName";

  /**
   * Strings for errors.
   */
  public static String NO_PRODUCTITEM_IN_COMMERCEITEM = "noProductitemInCommerceitem";
  /**
   * Resource key for the error raised when configure finds no shopping cart path.
   */
  public static String SHOPPINGCART_PATH_NOT_FOUND= "shoppingCartNotFound";

  /** The name of this resource bundle. */
  final static String MY_RESOURCE_NAME="atg.commerce.scenario.ScenarioResources";

  /** Resource Bundle. */
  static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /** shoppingCartPath. */
  String mShoppingCartPath;

  //---------------------------------------------------------------------------
  // METHODS
  //---------------------------------------------------------------------------
  public void
  configure( Object pConfiguration )
    throws ProcessException
  {
    // The configuration must be a FillRelatedItemsSlotActionConfiguration; any other type fails
    // here with a ClassCastException.
    FillRelatedItemsSlotActionConfiguration configuration = (FillRelatedItemsSlotActionConfiguration) pConfiguration;
    mShoppingCartPath = configuration.getShoppingCartPath();

    // Rejecting a null path here means executeAction never has to resolve a null name.
    if(mShoppingCartPath == null)
      throw new ProcessException(ResourceUtils.getMsgResource(SHOPPINGCART_PATH_NOT_FOUND, MY_RESOURCE_NAME, sResourceBundle));
  }


    // Override SlotAction.executeAction() to add related items from the current cart to the target slot.
    protected void
    executeAction( ProcessExecutionContext pContext )
        throws ProcessException
    {
    // The cart is looked up again in each execution context, so each run reads that context's
    // current order.
    OrderHolder shoppingCart = (OrderHolder)pContext.resolveName(mShoppingCartPath);

    // With no cart or no current order the slot is left untouched, and this is not an error.
    if (shoppingCart == null)
      return;

    Order order = shoppingCart.getCurrent();

    if(order == null) {
      return;
    }

    // This holds either related items or, for an order with no items, the slot's default values;
    // an empty result adds nothing.
    Collection items = updateRelatedItems(order, pContext);
    if (items != null && items.size() != 0)
      getSlot (pContext).addAll (items);
  }


    // get items in the shoppingCart
    protected List getProductsInOrder(Order pOrder) throws ProcessException
    {
    // Returns null rather than an empty list when the order has no commerce items; the caller
    // treats both the same.
    ArrayList orderProducts = new ArrayList();

    List commerceItems = pOrder.getCommerceItems();

    // no commerceitems in order, then no need to continue.
    if (commerceItems == null || commerceItems.size() == 0)
      return null;

    // iterate thro all commerceItems
    Iterator ite = commerceItems.iterator();

    while(ite.hasNext()) {
      CommerceItem ciItem = (CommerceItem)ite.next();

      // A single item without a product reference aborts the whole action; it is not skipped.
      if (ciItem.getAuxiliaryData() == null ||
          ciItem.getAuxiliaryData().getProductRef() == null) {
        // commerce item doesnot contain a productitem.
        throw new ProcessException(ResourceUtils.getMsgResource(NO_PRODUCTITEM_IN_COMMERCEITEM, MY_RESOURCE_NAME, sResourceBundle));
      }

      try {
        orderProducts.add (ciItem.getAuxiliaryData().getProductRef());
      }
      catch(ClassCastException cce) {
        throw new ProcessException(cce);
      }
    } // end of... while

    return orderProducts;
  }


    /**
   * Update the list of "related items", which could be used in the processAction.
   * @param pOrder a particular order
   * @param pContext the process execution context
   * @return related items as a Collection
   */
  public Collection updateRelatedItems(Order pOrder, ProcessExecutionContext pContext)
    throws ProcessException
  {
    // All order products are collected before the loop, so a related item is excluded even if its
    // product comes later in the order.
    List orderProducts = getProductsInOrder(pOrder);

    if (orderProducts == null || orderProducts.size() == 0)
      // If there aren't any current order items, use the default slot value.
      return getValues (getSlot(pContext), pContext);

    // Declared as a required String parameter in initialize.
    String propertyName = (String)getParameterValue(PROPERTY_NAME, pContext);

    List commerceItems = pOrder.getCommerceItems();

    RepositoryItem productItem = null;
    // A set, so a related item shared by several products is added once; the order of the result
    // is not kept.
    Set relatedItemSet = new HashSet();

    // iterate thro all commerceItems
    Iterator ite = commerceItems.iterator();

    while(ite.hasNext()) {
      CommerceItem ciItem = (CommerceItem)ite.next();

      if (ciItem.getAuxiliaryData() == null ||
          ciItem.getAuxiliaryData().getProductRef() == null) {
        // commerce item doesnot contain a productitem.
        throw new ProcessException(ResourceUtils.getMsgResource(NO_PRODUCTITEM_IN_COMMERCEITEM, MY_RESOURCE_NAME, sResourceBundle));
      }

      try {
        // A product reference that is not a RepositoryItem is reported as a ProcessException.
        productItem = (RepositoryItem)ciItem.getAuxiliaryData().getProductRef();
      }
      catch(ClassCastException cce) {
        throw new ProcessException(cce);
      }

      // The related-items property must hold a List; null or empty lists are skipped.
      List relatedItems = (List)productItem.getPropertyValue(propertyName);

      if (relatedItems == null || relatedItems.size() == 0)
        continue;

      checkRelatedItems(orderProducts, relatedItems, relatedItemSet);

    }


    // This can be empty when every related item is already in the order.
    return relatedItemSet;
  }

  /**
   * checks the item in related items, with the existing order items
   * @param pOrderProducts products in the current order
   * @param pRelatedItems related items of a particular product
   * @param pRelatedItemSet a set to hold related items
   */
  protected void checkRelatedItems(List pOrderProducts,
                                    List pRelatedItems,
                                    Set pRelatedItemSet)
  {
    // Exclusion uses List.contains, that is equals on the items, and each lookup is linear in the
    // number of order products.
    Iterator ite = pRelatedItems.iterator();

    while(ite.hasNext()) {
      RepositoryItem relatedItem = (RepositoryItem)ite.next();

      if (pOrderProducts.contains(relatedItem))
        continue;

      // add the related item, if it doesnot exist as a order item
      pRelatedItemSet.add(relatedItem);
    }
  }

  /**
   * Checks the "relatedItemPropertyName" for a configured value in the scenario.
   */
    public void
    initialize( Map pParameters )
        throws ProcessException
    {
      // The superclass stores its own parameters first, then relatedItemPropertyName is declared
      // as a required String parameter.
      super.initialize (pParameters);

      storeRequiredParameter (pParameters, PROPERTY_NAME, String.class);
    }


}
