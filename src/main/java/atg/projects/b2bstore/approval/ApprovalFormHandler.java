package atg.projects.b2bstore.approval;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderTools;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;

/**
 * This is extension on how to use ATG's Approval Form Handler. 
 * Introduce pre-approval validation via Pipeline Chain
 *
 */
public class ApprovalFormHandler extends atg.commerce.approval.ApprovalFormHandler {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/projects/b2bstore/approval/ApprovalFormHandler.java#1 $$Change: 683854 $";
  
  
  // Id of the pipeline chain run for pre-approval validation.
  // Can be configured to use a custom chain id.
  private String mValidatePreApprovalChainId = "validatePreApproval";
  
  /**
   * Getter for validate pre-approval Chain Id.
   *
   * @return String
   */
  public String getValidatePreApprovalChainId() {
    return mValidatePreApprovalChainId;
  }
  
  /**
   * Setter for validate pre-approval Chain Id.
   *
   * @param pValidatePreApprovalChainId String
   */
  public void setValidatePreApprovalChainId(
      String pValidatePreApprovalChainId) {
    mValidatePreApprovalChainId = pValidatePreApprovalChainId;
  }
  
  /**
   * This method is overridden to introduce pre-approval order 
   * validation via pipeline processing.
   *
   * @param pRequest DynamoHttpServletRequest
   * @param pResponse DynamoHttpServletResponse
   * @throws IOException exception
   * @throws ServletException exception
   */
  @Override
  public void preApproveOrder(DynamoHttpServletRequest pRequest, 
      DynamoHttpServletResponse pResponse)
  throws IOException, ServletException 
  {
    try 
    {
      // Errors gathered in the pipeline result go to processPipelineErrors. A chain that cannot
      // run reaches the catch below as a CommerceException.
      PipelineResult result = validateOrder(getOrder());
      processPipelineErrors(result);
    } 
    catch (CommerceException e) 
    {
      // Every CommerceException from validation is reported under this one message key.
      processException(e, "unableToApproveOrder", pRequest, pResponse);
    }
  }
  
  /**
   * This method runs the pre-approval pipeline chain to perform validations.
   *
   * @param pOrder order
   * @return PipelineResult pipeline result
   * @throws CommerceException exception
   */
  public PipelineResult validateOrder(Order pOrder) throws CommerceException
  {
    // runProcess hands this map to each processor in the chain, so these key names must match what
    // those processors read.
    HashMap params = new HashMap(13);
    params.put("Order", pOrder);
    params.put("OrderManager", getOrderManager());

    try {
      // The chain id is read on every call, so a configured id replaces the default
      // validatePreApproval chain.
      return getPipelineManager().runProcess(
          getValidatePreApprovalChainId(), params);
    }
    catch (RunProcessException e) {
      // Wrapping gives callers a single exception type. preApproveOrder reports it under
      // unableToApproveOrder.
      throw new CommerceException(e);
    }
  }
  
  /**
   * Getter for pipeline manager.
   *
   * @return PipelineManager
   */
  protected PipelineManager getPipelineManager() 
  {
    // Reached through the order manager, so a null order manager or null order tools throws
    // NullPointerException here.
    return getOrderTools().getPipelineManager();
  }
  
  /**
   * Getter for Order Tool.
   *
   * @return OrderTools
   */
  protected OrderTools getOrderTools() 
  {
    return getOrderManager().getOrderTools();
  }
}
