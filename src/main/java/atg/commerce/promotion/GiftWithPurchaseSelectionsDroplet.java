package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;

/**
 * <p>
 * This servlet bean filters a Collection of {@link GiftWithPurchaseSelection} for a given {@link Order}.
 * 
 * <p>
 * The {@link Order} can be specified using one of the following combination:
 * 
 * <ul>
 * <li>order: just an instance of an existing {@link Order},
 * </ul>
 * 
 * <p>
 * The component accepts the following input parameters:
 * <ul>
 * <li>order: a reference to {@link Order} instance, if null then the oparam "error" is serviced
 * <li>item: a reference to a {@link CommerceItem} inside the order, if null then all selections will be returned
 * <li>onlyOutputAvailableSelections: if null or not specified then the value is assumed false. If true then only selections with 
 *     availability greater then zero are returned. If false then all available selections are returned. 
 * </ul> 
 * 
 * <p>
 * The component provides the following open parameters:
 * <ul>
 * <li>selections: the possible {@link GiftWithPurchaseSelection}s for all the qualified gifts
 * <li>errorMsg: an error message raised by the component
 * </ul>
 * 
 * <p>
 * The component provides the following output parameters:
 * <ul>
 * <li>output: runs the oparam "output" if there are gifts from selections, otherwise...
 * <li>empty: runs the oparam "empty" if the collection of selections for an order is empty or
 * <li>error: runs the oparam "error" if a server error occurred.
 * </ul>
 * 
 * <p>
 * The component uses the following parameters: 
 * <ul>
 * <li>GwpManager (required): a reference to {@link GWPManager}.
 * </ul>
 */
public class GiftWithPurchaseSelectionsDroplet extends DynamoServlet {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/GiftWithPurchaseSelectionsDroplet.java#1 $$Change: 683854 $";

  // Input parameter names
  /**
   * Input parameter - {@link Order} 
   */
  public static final ParameterName ORDER = ParameterName.getParameterName("order");

  /**
   * Input parameter - {@link CommerceItem} 
   */
  public static final ParameterName ITEM = ParameterName.getParameterName("item");

  /**
   * Input parameter - onlyOutputAvailableSelections 
   */
  public static final ParameterName ONLY_AVAILABLE = ParameterName.getParameterName("onlyOutputAvailableSelections");

  // Open parameter names 
  /**
   * Open parameter which holds a Collection of {@link GiftWithPurchaseSelection}s
   */
  public static final String SELECTIONS = "selections";

  /**
   * Open parameter which holds the error message if a server error occurred
   */
  public static final String ERROR_MESSAGE = "errorMsg";

  // Output parameter names
  /**
   * Output parameter - output
   */
  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  /**
   * Output parameter - error
   */
  public static final ParameterName ERROR = ParameterName.getParameterName("error");

  /**
   * Output parameter - empty
   */
  public static final ParameterName EMPTY = ParameterName.getParameterName("empty");

  // --------------------------------------
  // Member variables
  // --------------------------------------

  // properties

  /**
   * GWP Manager
   */
  protected GWPManager mGwpManager;

  //-------------------------------------
  // properties
  //-------------------------------------

  /**
   * @param pGwpManager GWP Manager
   */
  public void setGwpManager(GWPManager pGwpManager) {
    mGwpManager = pGwpManager;
  }

  /**
   * @return GWP Manager
   */
  public GWPManager getGwpManager() {
    return mGwpManager;
  }

  //-------------------------------------
  // API
  //-------------------------------------

  /**
   * This method sets the open parameter SELECTIONS, runs the oparam "output" if there are selections from the
   * order, otherwise runs the oparam "empty" if the Collection of {@link GiftWithPurchaseSelection}s is empty
   * or the oparam "error" if a server error occurred.
   * 
   * @param pRequest a {@link DynamoHttpServletRequest} object.
   * @param pResponse a {@link DynamoHttpServletResponse} object.
   *
   * @exception ServletException if a servlet problem occurs.
   * @exception IOException if an I/O problem occurs.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    // retrieve the order parameter
    Order order = getOrder(pRequest);

    // if order is null, then service the error oparam
    if (order == null) {
      // Without an order nothing else is read. Only the error oparam renders, and the method
      // returns before the item or the flag is looked at.
      String msg = PromotionConstants.getStringResource("gwpMissingOrder");
      serviceError(msg, pRequest, pResponse);
      // break out of the method
      return;
    } // end if

    // retrieve the commerce item parameter
    CommerceItem item = getItem(pRequest);

    // get the onlyOutputAvailableSelections parameter
    boolean onlyOutputAvailableSelections = isOnlyOutputAvailableSelections(pRequest);

    // Logs the order with string concatenation, which is done only when debug logging is on.
    if (isLoggingDebug()) {
      logDebug("item = " + item + "; order = " + order + "; onlyOutputAvailableSelections = " + onlyOutputAvailableSelections);
    } // end if

    Collection<GiftWithPurchaseSelection> selections = null;
    try {
      // if the item is specified then get the selections for the item, otherwise the item is not
      // specified and just get all selections from order
      if (item == null) {
        // The onlyOutputAvailableSelections flag applies only on this path, where no item is
        // given.
        selections = getSelections(order, onlyOutputAvailableSelections);
      }
      else {
        // When an item is given, the availability flag is ignored and the manager's result is used
        // as it is.
        selections = getSelections(order, item);
      } // end if
    } // end try
    // catch any exception
    catch (Exception e) {
      // Any exception, not only CommerceException, ends in the error oparam followed by a return.
      if (isLoggingError()) {
        logError(e);
      } // end if

      String msg = PromotionConstants.getStringResource("gwpErrorGettingSelections");
      serviceError(msg, pRequest, pResponse);
      // break out of the method
      return;
    } // end try-catch

    // If the selection list is empty or null, then service the empty oparam. 
    // Else, add the possible selections to SELECTIONS and service the output oparam.  
    if ((selections == null) || (selections.size() <= 0)) {
      // Null and empty results both render empty, so output never sees a null or empty selections
      // parameter.
      pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
    } else {
      // Set before output is serviced so the oparam can read the collection.
      pRequest.setParameter(SELECTIONS, selections);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    } // end if
  }  // end method service

  /**
   * Services the error parameter and first sets the open parameter ERROR_MESSAGE to the passed in error message
   * 
   * @param pErrorMsg the error message
   * @param pRequest Dynamo HTTP Servlet Request
   * @param pResponse Dynamo HTTP Servlet Response
   * 
   * @exception ServletException if a servlet problem occurs.
   * @exception IOException if an I/O problem occurs.
   */
  protected void serviceError(String pErrorMsg, DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    if (isLoggingError()) {
      logError(pErrorMsg);
    } // end if

    // set the error message parameter and service the error parameter
    pRequest.setParameter(ERROR_MESSAGE, pErrorMsg);
    pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
  }

  /**
   * This method gets the Collection of {@link GiftWithPurchaseSelection}s for the given order and specified
   * onlyOutputAvailableSelections param. If onlyOutputAvailableSelections is true then only selections that are
   * available for selection by the qualifying order are returned. If onlyOutputAvailableSelections is false, 
   * which is the default value, then all available selections for the order are returned, regardless of whether
   * the qualified gift is available or not.
   * 
   * @param pOrder the order
   * @param pOnlyOutputAvailableSelections - only include selections that are still available for selection by the
   *        given order
   * @return collection of {@link GiftWithPurchaseSelection}s else null
   * 
   * @exception CommerceException if an error occurred
   */
  protected Collection<GiftWithPurchaseSelection> getSelections(Order pOrder, boolean pOnlyOutputAvailableSelections) throws CommerceException {
    // get the GWP selections from the GWP manager
    Collection<GiftWithPurchaseSelection> selections = getGwpManager().getSelections(pOrder);

    // if onlyOutputAvailableSelections is true, then get rid any selections that have no availability for selection
    if (pOnlyOutputAvailableSelections) {
      // Filtering removes entries through the iterator, so the collection returned by the manager
      // must support removal.
      Iterator<GiftWithPurchaseSelection> it = selections.iterator();
      GiftWithPurchaseSelection selection = null;
      
      // iterate over the selections to see which is still available for selection
      while (it.hasNext()) {
        selection = it.next();
        // A selection is kept only when its available quantity is above zero; zero and negative
        // counts are both dropped.
        if (selection.getQuantityAvailableForSelection() <= 0) {
          // remove selection from list
          it.remove();
        } // end if
      } // end while
    } // end if

    // return selections
    return selections;
  }  // end method getSelections

  /**
   * This method gets the Collection of {@link GiftWithPurchaseSelection}s for the given order and
   * commerce item.
   * 
   * @param pOrder the order
   * @param pItem the commerce item
   * @return collection of {@link GiftWithPurchaseSelection}s else null
   * 
   * @exception CommerceException if an error occurred
   */
  protected Collection<GiftWithPurchaseSelection> getSelections(Order pOrder, CommerceItem pItem) throws CommerceException {
    // get the GWP selections from the GWP manager for the given order and commerce item
    return getGwpManager().getSelections(pOrder, pItem);
  }

  /**
   * @param pRequest Dynamo HTTP Servlet Request
   * @return the order from the request
   */
  protected Order getOrder(DynamoHttpServletRequest pRequest) {
    // A non-Order object in the parameter throws ClassCastException here.
    return (Order) pRequest.getObjectParameter(ORDER);
  }

  /**
   * @param pRequest Dynamo HTTP Servlet Request
   * @return the commerce item from the request
   */
  protected CommerceItem getItem(DynamoHttpServletRequest pRequest) {
    // A null item is allowed and means all selections for the order are returned.
    return (CommerceItem) pRequest.getObjectParameter(ITEM);
  }

  /**
   * @param pRequest Dynamo HTTP Servlet Request
   * @return gets the onlyOutputAvailableSelections param from the request, else defaults to false
   */
  protected boolean isOnlyOutputAvailableSelections(DynamoHttpServletRequest pRequest) {
    boolean onlyOutputAvailableSelections = false;
    
    // Unlike alwaysReturnSkus in the choices droplet, this flag is read as text.
    String onlyAvailableParameter = pRequest.getParameter(ONLY_AVAILABLE);
    if(onlyAvailableParameter != null) {
      // Only the text "true", in any letter case, gives true. Values such as "yes" or "1" give
      // false.
      onlyOutputAvailableSelections = new Boolean(onlyAvailableParameter).booleanValue();
    }

    return onlyOutputAvailableSelections;
  }
}  // end class declaration GiftWithPurchaseSelectionsDroplet
