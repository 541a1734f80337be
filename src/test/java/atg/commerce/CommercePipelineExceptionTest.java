/*
 * Checks that a pipeline exception starts with no errors and its constructor message, then stores
 * errors by key and takes its message from the first error handled.
 */
package atg.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommercePipelineExceptionTest {

  @Test
  public void collectsErrorsByKeyAndReportsTheFirst() {
    CommercePipelineException exception = new CommercePipelineException("pipeline failed");
    assertFalse(exception.hasErrors());
    assertEquals("pipeline failed", exception.getMessage());
    exception.handlePipelineError(new IllegalStateException("no stock"), "stock");
    // A plain string is accepted as an error too, and is stored as given under its key.
    exception.handlePipelineError("bad address", "address");
    assertTrue(exception.hasErrors());
    assertEquals("no stock", exception.getMessage());
    assertEquals(2, exception.getErrors().size());
    assertEquals("bad address", exception.getErrors().get("address"));
  }
}
