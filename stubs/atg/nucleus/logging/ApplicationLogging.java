// Stand-in for the server platform's logging interface, which its components implement.
package atg.nucleus.logging;

/**
 * Something that logs, with a switch per level.
 */
public interface ApplicationLogging {
  public boolean isLoggingDebug();

  public void logDebug(Object pMessage);

  public boolean isLoggingWarning();

  public void logWarning(Throwable pThrowable);
}
