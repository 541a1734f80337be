/*
 * Checks order approval through the approval form handler, and credit card authorization read from
 * a user profile. The approve helper adds a check link to the "validatePreApproval" chain of the
 * fixture's order manager. It then approves a new order "o1" as approver "u2". The check helper
 * builds that link so a test can make the chain pass, report an error or throw. Each approval test
 * reads the handler's form errors, the order's approver ids or the fixture repository to see how
 * that outcome shows up.
 */
package atg.projects.b2bstore;

import static org.junit.Assert.*;

import atg.commerce.order.OrderFixture;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.PaymentTypeAuthorizationException;
import atg.droplet.DropletException;
import atg.projects.b2bstore.approval.ApprovalFormHandler;
import atg.projects.b2bstore.order.UserCreditCardAuthorizer;
import atg.repository.InMemoryRepository;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.userprofiling.Profile;

import java.util.Map;

import org.junit.Test;

public class ApprovalAndAuthorizationTest {

  /**
   * The link must be added before handleApproveOrder runs, because the chain is run from inside
   * that call. Error logging is switched off so the expected failures write no log output.
   */
  static ApprovalFormHandler approve(OrderFixture pFixture, PipelineProcessor pCheck) throws Exception {
    pFixture.orderManager.getOrderTools().getPipelineManager().addLink("validatePreApproval", "check", pCheck);
    OrderImpl order = new OrderImpl();
    order.setId("o1");
    ApprovalFormHandler handler = new ApprovalFormHandler();
    handler.setOrder(order);
    handler.setOrderManager(pFixture.orderManager);
    handler.setApproverId("u2");
    handler.setLoggingError(false);
    handler.handleApproveOrder(new DynamoHttpServletRequest(), new DynamoHttpServletResponse());
    return handler;
  }

  /**
   * Returns a chain link: pFails makes it throw; a non-null pError adds that message under the key
   * "noBudget". Otherwise it returns 0, the only code getRetCodes declares.
   */
  static PipelineProcessor check(final boolean pFails, final String pError) {
    return new PipelineProcessor() {
      public int runProcess(Object pParam, PipelineResult pResult) {
        // The handler must pass a Map that holds the order and its manager under these keys; a
        // missing entry raises an assertion error inside the chain.
        assertNotNull(((Map) pParam).get("Order"));
        assertNotNull(((Map) pParam).get("OrderManager"));
        // Throwing, rather than adding an error, tests the handler's path for a chain that fails
        // outright.
        if (pFails)
          throw new IllegalStateException("down");
        if (pError != null)
          pResult.addError("noBudget", pError);
        return 0;
      }
      public int[] getRetCodes() { return new int[] { 0 }; }
    };
  }

  @Test
  public void aPassingChainApprovesTheOrder() throws Exception {
    OrderFixture fixture = new OrderFixture();
    ApprovalFormHandler handler = approve(fixture, check(false, null));
    // A passing chain leaves no form error, records "u2" as the first approver, and stores order
    // "o1" in the fixture repository.
    assertFalse(handler.getFormError());
    assertEquals("u2", handler.getOrder().getApproverIds().get(0));
    assertNotNull(fixture.repository.getItem("o1", "order"));
  }

  @Test
  public void pipelineErrorsBecomeFormErrors() throws Exception {
    ApprovalFormHandler handler = approve(new OrderFixture(), check(false, "Over budget"));
    // The pipeline error's key and message come back unchanged as the code and message of the
    // first form exception, and no approver is recorded.
    DropletException error = (DropletException) handler.getFormExceptions().get(0);
    assertEquals("noBudget", error.getErrorCode());
    assertEquals("Over budget", error.getMessage());
    assertTrue(handler.getOrder().getApproverIds().isEmpty());
  }

  @Test
  public void aFailingChainIsReportedAsUnableToApprove() throws Exception {
    ApprovalFormHandler handler = approve(new OrderFixture(), check(true, null));
    // An exception thrown in the chain is reported under the generic code "unableToApproveOrder",
    // not with its own message "down".
    DropletException error = (DropletException) handler.getFormExceptions().get(0);
    assertEquals("unableToApproveOrder", error.getErrorCode());
    assertEquals("The order could not be approved.", error.getMessage());
  }

  @Test
  public void creditCardAuthorizationComesFromTheProfile() throws Exception {
    InMemoryRepository profiles = new InMemoryRepository("profiles");
    profiles.defineItemDescriptor("user", null, "mayUseCard");
    Profile profile = new Profile(profiles.createItem("u1", "user"));
    UserCreditCardAuthorizer authorizer = new UserCreditCardAuthorizer();
    authorizer.setLoggingError(false);
    authorizer.setCreditCardAuthorizedProperty("mayUseCard");
    // Boolean.FALSE gives a plain false answer. A null value throws with no cause. A property the
    // item descriptor lacks throws with the lookup failure as its cause.
    profile.setPropertyValue("mayUseCard", Boolean.FALSE);
    assertFalse(authorizer.authorizePaymentType(profile));
    profile.setPropertyValue("mayUseCard", null);
    try {
      authorizer.authorizePaymentType(profile);
      fail();
    } catch (PaymentTypeAuthorizationException e) {
      assertNull(e.getCause());
    }
    authorizer.setCreditCardAuthorizedProperty("noSuchProperty");
    try {
      authorizer.authorizePaymentType(profile);
      fail();
    } catch (PaymentTypeAuthorizationException e) {
      assertNotNull(e.getCause());
    }
  }
}
