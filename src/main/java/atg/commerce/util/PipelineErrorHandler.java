package atg.commerce.util;

/**
 * Receives the errors that a pipeline run reports, each under its key.
 */
public interface PipelineErrorHandler {
  /**
   * Handles one pipeline error.
   *
   * @param pError the error: a message, an exception or another object
   * @param pErrorKey the key the error was reported under
   */
  public void handlePipelineError(Object pError, String pErrorKey);
}
