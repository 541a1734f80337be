package atg.commerce.approval;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.core.util.ResourceUtils;
import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ResourceBundle;
import javax.servlet.ServletException;

/**
 * The form that an approver submits to approve an order. The approve handler runs
 * preApproveOrder; when that leaves no form error, the approver is recorded on the order, with
 * the approver's message, and the order is saved.
 */
public class ApprovalFormHandler extends GenericFormHandler {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.UserMessages";

  private static ResourceBundle sResourceBundle =
    ResourceUtils.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // property: order
  private Order mOrder;

  /** Returns the order to approve. */
  public Order getOrder() {
    return mOrder;
  }

  /** Sets the order to approve. */
  public void setOrder(Order pOrder) {
    mOrder = pOrder;
  }

  //-------------------------------------
  // property: orderManager
  private OrderManager mOrderManager;

  /** Returns the order manager. */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  /** Sets the order manager. */
  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  //-------------------------------------
  // property: approverId
  private String mApproverId;

  /** Returns the profile id of the approver. */
  public String getApproverId() {
    return mApproverId;
  }

  /** Sets the profile id of the approver. */
  public void setApproverId(String pApproverId) {
    mApproverId = pApproverId;
  }

  //-------------------------------------
  // property: approverMessage
  private String mApproverMessage;

  /** Returns the approver's message. */
  public String getApproverMessage() {
    return mApproverMessage;
  }

  /** Sets the approver's message. */
  public void setApproverMessage(String pApproverMessage) {
    mApproverMessage = pApproverMessage;
  }

  //-------------------------------------
  // property: approveOrderSuccessURL, approveOrderErrorURL
  private String mApproveOrderSuccessURL;
  private String mApproveOrderErrorURL;

  /** Returns the page that follows an approval. */
  public String getApproveOrderSuccessURL() {
    return mApproveOrderSuccessURL;
  }

  /** Sets the page that follows an approval. */
  public void setApproveOrderSuccessURL(String pApproveOrderSuccessURL) {
    mApproveOrderSuccessURL = pApproveOrderSuccessURL;
  }

  /** Returns the page that follows a failed approval. */
  public String getApproveOrderErrorURL() {
    return mApproveOrderErrorURL;
  }

  /** Sets the page that follows a failed approval. */
  public void setApproveOrderErrorURL(String pApproveOrderErrorURL) {
    mApproveOrderErrorURL = pApproveOrderErrorURL;
  }

  //-------------------------------------
  /**
   * Approves the order: runs preApproveOrder, then, when it left no form error, approveOrder.
   *
   * @return false when the user is sent to another page
   */
  public boolean handleApproveOrder(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws IOException, ServletException {
    preApproveOrder(pRequest, pResponse);
    if (!getFormError())
      approveOrder(pRequest, pResponse);
    return checkFormRedirect(getApproveOrderSuccessURL(), getApproveOrderErrorURL(), pRequest, pResponse);
  }

  /**
   * Runs before the approval; a subclass checks the order here and adds form errors.
   */
  public void preApproveOrder(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws IOException, ServletException {
  }

  /**
   * Records the approver and the approver's message on the order and saves it.
   */
  public void approveOrder(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws IOException, ServletException {
    try {
      getOrder().getApproverIds().add(getApproverId());
      if (getApproverMessage() != null)
        getOrder().getApproverMessages().add(getApproverMessage());
      getOrderManager().updateOrder(getOrder());
    } catch (CommerceException e) {
      processException(e, "unableToApproveOrder", pRequest, pResponse);
    }
  }

  /**
   * Turns each error of a pipeline result into a form error, its key as the error code.
   */
  protected void processPipelineErrors(PipelineResult pResult) {
    Object[] keys = pResult.getErrorKeys();
    for (int i = 0; i < keys.length; i++) {
      Object error = pResult.getError(keys[i]);
      String message = (error instanceof Throwable) ? ((Throwable) error).getMessage() : String.valueOf(error);
      addFormException(new DropletException(message, String.valueOf(keys[i])));
    }
  }

  /**
   * Reports an exception as a form error, with the bundle's message of the key.
   */
  protected void processException(Throwable pException, String pMsgKey, DynamoHttpServletRequest pRequest,
                                  DynamoHttpServletResponse pResponse) {
    if (isLoggingError())
      logError(pException);
    addFormException(new DropletException(ResourceUtils.getMsgResource(pMsgKey, MY_RESOURCE_NAME, sResourceBundle),
                                          pException, pMsgKey));
  }
}
