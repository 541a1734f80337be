package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * <p>
 * This servlet bean gets a Collection of {@link GiftWithPurchaseSelectionChoice}s from a GWP selection.
 * 
 * <p>
 * The GWP selection is specified using one of the following combinations:
 * 
 * <ul>
 * <li>selection: a reference to an {@link GiftWithPurchaseSelection} instance.
 * <li>giftType, giftDetail: gift type and detail values
 * 
 * </ul>
 * 
 * <p>
 * The component accepts the following input parameters:
 * 
 * <ul>
 * <li>selection: an instance an existing {@link GiftWithPurchaseSelection}
 * <li>alwaysReturnSkus: flag passed on to
 * {@link GWPManager#getGiftSelectionChoices(String, String, boolean, atg.repository.Repository)} to always return SKUs in the
 * result.
 * <li>giftType: a gift type value, used when no selection is given
 * <li>giftDetail: a gift detail value, used when no selection is given
 * 
 * </ul>
 * 
 * <p>
 * The component does not require any parameters.
 * </p>
 * <p>
 * The component uses the following parameters:
 * <ul>
 * <li>GwpManager (required): a reference to {@link GWPManager}.
 * </ul>
 */
public class GiftWithPurchaseSelectionChoicesDroplet extends DynamoServlet {
  // --------------------------------------
  // Constants
  // --------------------------------------

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/GiftWithPurchaseSelectionChoicesDroplet.java#1 $$Change: 683854 $";

  // Input parameter names
  /**
   * Input parameter - {@link GiftWithPurchaseSelection}
   */
  protected static final ParameterName SELECTION = ParameterName.getParameterName("selection");

  // Optional input parameter names
  /**
   * Input parameter - gift type String
   */
  protected static final ParameterName GIFT_TYPE = ParameterName.getParameterName("giftType");

  /**
   * Input parameter - gift detail
   */
  protected static final ParameterName GIFT_DETAIL = ParameterName.getParameterName("giftDetail");

  /**
   * Input parameter - alwaysReturnSkus
   */
  protected static final ParameterName ALWAYS_RETURN_SKUS = ParameterName.getParameterName("alwaysReturnSkus");

  // Required open parameter names
  /**
   * Open Parameter name - choices
   */
  protected static final String CHOICES = "choices";

  /**
   * Open Parameter name - errorMsg
   */
  protected static final String ERROR_MESSAGE = "errorMsg";

  // Required output parameter names
  /**
   * Output parameter - output
   */
  protected static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  /**
   * Output parameter - error
   */
  protected static final ParameterName ERROR = ParameterName.getParameterName("error");

  /**
   * Output parameter - empty
   */
  protected static final ParameterName EMPTY = ParameterName.getParameterName("empty");

  // --------------------------------------
  // Member variables
  // --------------------------------------

  // properties

  /**
   * GWP manager
   */
  protected GWPManager mGwpManager;

  //-------------------------------------
  // properties
  //-------------------------------------

  /**
   * @param pGwpManager
   *          the GWP manager
   */
  public void setGwpManager(GWPManager pGwpManager) {
    mGwpManager = pGwpManager;
  }

  /**
   * @return the GWP manager
   */
  public GWPManager getGwpManager() {
    return mGwpManager;
  }

  //-------------------------------------
  // API
  //-------------------------------------

  /**
   * <p>
   * This method sets the open parameter CHOICES, runs the oparam "output" if there are selection choices found from
   * selections, otherwise runs the oparam "empty" if the Collection of {@link GiftWithPurchaseSelectionChoice}s is empty or
   * the oparam "error" if a server error occurred.
   * </p>
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws javax.servlet.ServletException,
      IOException {

    // The selection is optional. When it is absent, the gift type and detail are read from the
    // request parameters instead.
    GiftWithPurchaseSelection selection = getSelection(pRequest);

    // A given selection always wins. The giftType and giftDetail request parameters are then
    // ignored, even when the selection's own values are null.
    String giftType = getGiftType(pRequest, selection);

    String giftDetail = getGiftDetail(pRequest, selection);

    // Defaults to false when the parameter is absent.
    boolean returnSkus = shouldAlwaysReturnSkus(pRequest);

    if (isLoggingDebug()) {
      logDebug("selection = " + selection + "; giftType = " + giftType + "; giftDetail = " + giftDetail + "; returnSkus = " + returnSkus);
    }

    Collection<GiftWithPurchaseSelectionChoice> choices = null;
    try {
      // Both values are needed to look up choices; a null in either one means the gift manager is
      // never called.
      if ((giftType == null) || (giftDetail == null)) {
        String msg = PromotionConstants.getStringResource("gwpMissingGiftTypeOrDetail");
        serviceError(msg, pRequest, pResponse);
        return;
      }
      else {
        choices = getSelectionChoices(giftType, giftDetail, returnSkus);
      }
    }
    // catch any exception
    catch (Exception e) {
      if (isLoggingError()) {
        logError(e);
      }

      String msg = PromotionConstants.getStringResource("gwpErrorGettingSelectionChoices");
      serviceError(msg, pRequest, pResponse);
      // Returning here keeps the empty and output oparams from also rendering after the error
      // oparam.
      return;
    }

    // A null result and an empty collection are handled the same way, so callers see only empty,
    // never a null choices parameter.
    if ((choices == null) || (choices.size() <= 0)) {
      pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
    }
    else {
      // The choices parameter must be set before output is serviced, or the oparam cannot read it.
      pRequest.setParameter(CHOICES, choices);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    }
  }

  /**
   * <p>
   * Services the error parameter and first sets the open parameter ERROR_MESSAGE to the passed in error message
   * </p>
   * 
   * @param pErrorMsg
   *          the error message
   * @param pRequest
   *          servlet's request
   * @param pResponse
   *          servlet's response
   * @exception ServletException
   *              if there was an error with servlet
   * @exception IOException
   *              if there was an error with servlet io
   */
  protected void serviceError(String pErrorMsg, DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
      throws ServletException, IOException {
    if (isLoggingError()) {
      logError(pErrorMsg);
    }

    // The message is set before the error oparam renders so that the oparam can show it.
    pRequest.setParameter(ERROR_MESSAGE, pErrorMsg);
    pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
  }

  /**
   * This method gets the Collection of {@link GiftWithPurchaseSelectionChoice}s
   * 
   * @param pGiftType
   *          the gift type
   * @param pGiftDetail
   *          the gift detail
   * @param pReturnSkus
   *          the returnSkus flag
   * @return collection of {@link GiftWithPurchaseSelectionChoice}s else null
   * 
   * @exception CommerceException
   *              if an error occurred
   */
  protected Collection<GiftWithPurchaseSelectionChoice> getSelectionChoices(String pGiftType, String pGiftDetail,
      boolean pReturnSkus) throws CommerceException {
    // Passes null as the fourth argument.
    GiftWithPurchaseSelectionChoice[] choices = getGwpManager().getGiftSelectionChoices(pGiftType, pGiftDetail, pReturnSkus, null);

    if (choices != null) {
      // Arrays.asList gives a fixed-size list over the array. A zero-length array gives an empty
      // list, which service renders as empty.
      return Arrays.asList(choices);
    }

    // A null from the manager is passed on; service treats it the same as no choices.
    return null;
  }

  /**
   * @param pRequest
   *          the request
   * @return the selection from the request
   */
  protected GiftWithPurchaseSelection getSelection(DynamoHttpServletRequest pRequest) {
    // Whatever is in the parameter is cast. An object that is not a GiftWithPurchaseSelection
    // throws ClassCastException.
    return (GiftWithPurchaseSelection) pRequest.getObjectParameter(SELECTION);
  }

  /**
   * @param pRequest
   *          the request
   * @param pSelection
   *          the selection
   * @return gift type from request or selection
   */
  protected String getGiftType(DynamoHttpServletRequest pRequest, GiftWithPurchaseSelection pSelection) {
    String giftType = null;

    if (pSelection != null) {
      giftType = pSelection.getGiftType();
    }
    else {
      giftType = (String) pRequest.getObjectParameter(GIFT_TYPE);
    }

    return giftType;
  }

  /**
   * @param pRequest
   *          the request
   * @param pSelection
   *          the selection
   * @return gift detail from request or selection
   */
  protected String getGiftDetail(DynamoHttpServletRequest pRequest, GiftWithPurchaseSelection pSelection) {
    String giftDetail = null;

    if (pSelection != null) {
      giftDetail = pSelection.getGiftDetail();
    }
    else {
      giftDetail = (String) pRequest.getObjectParameter(GIFT_DETAIL);
    }

    return giftDetail;
  }

  /**
   * @param pRequest
   *          the request
   * @return should returnSkus flag
   */
  protected boolean shouldAlwaysReturnSkus(DynamoHttpServletRequest pRequest) {
    boolean returnSkus = false;

    // The parameter must hold a Boolean object; a String value throws ClassCastException at this
    // cast.
    Boolean requestReturnSkus = (Boolean) pRequest.getObjectParameter(ALWAYS_RETURN_SKUS);
    if (requestReturnSkus != null) {
      returnSkus = requestReturnSkus.booleanValue();
    }

    return returnSkus;
  }
}
