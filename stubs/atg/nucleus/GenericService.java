// Stand-in for the server platform's base component: a named service with logging switches.
package atg.nucleus;

import java.text.MessageFormat;

/**
 * A component that the server starts and stops, and that logs to the console when its logging
 * switches allow.
 */
public class GenericService {
  private String mAbsoluteName;
  private boolean mLoggingDebug = false;
  private boolean mLoggingInfo = true;
  private boolean mLoggingWarning = true;
  private boolean mLoggingError = true;

  public String getAbsoluteName() { return mAbsoluteName != null ? mAbsoluteName : getClass().getName(); }
  public void setAbsoluteName(String pAbsoluteName) { mAbsoluteName = pAbsoluteName; }

  public boolean isLoggingDebug() { return mLoggingDebug; }
  public void setLoggingDebug(boolean pLoggingDebug) { mLoggingDebug = pLoggingDebug; }
  public boolean isLoggingInfo() { return mLoggingInfo; }
  public void setLoggingInfo(boolean pLoggingInfo) { mLoggingInfo = pLoggingInfo; }
  public boolean isLoggingWarning() { return mLoggingWarning; }
  public void setLoggingWarning(boolean pLoggingWarning) { mLoggingWarning = pLoggingWarning; }
  public boolean isLoggingError() { return mLoggingError; }
  public void setLoggingError(boolean pLoggingError) { mLoggingError = pLoggingError; }

  public void logDebug(Object pMessage) { log("debug", pMessage, null); }
  public void logDebug(Object pMessage, Throwable pThrowable) { log("debug", pMessage, pThrowable); }
  public void logDebug(Throwable pThrowable) { log("debug", null, pThrowable); }
  public void logInfo(Object pMessage) { log("info", pMessage, null); }
  public void logInfo(Object pMessage, Throwable pThrowable) { log("info", pMessage, pThrowable); }
  public void logWarning(Object pMessage) { log("warning", pMessage, null); }
  public void logWarning(Object pMessage, Throwable pThrowable) { log("warning", pMessage, pThrowable); }
  public void logWarning(Throwable pThrowable) { log("warning", null, pThrowable); }
  public void logError(Object pMessage) { log("error", pMessage, null); }
  public void logError(Object pMessage, Throwable pThrowable) { log("error", pMessage, pThrowable); }
  public void logError(Throwable pThrowable) { log("error", null, pThrowable); }

  /**
   * Logs a debug message when debug logging is on; {n} stands for the n-th argument and
   * {n.name} for its property of that name.
   */
  public void vlogDebug(String pPattern, Object... pArgs) {
    if (!isLoggingDebug())
      return;
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{(\\d+)\\.(\\w+)\\}").matcher(pPattern);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      Object value = pArgs[Integer.parseInt(m.group(1))];
      try {
        String getter = "get" + Character.toUpperCase(m.group(2).charAt(0)) + m.group(2).substring(1);
        value = value.getClass().getMethod(getter).invoke(value);
      } catch (Exception e) {
        value = null;
      }
      m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(String.valueOf(value)));
    }
    m.appendTail(sb);
    logDebug(MessageFormat.format(sb.toString().replace("'", "''"), pArgs));
  }

  private void log(String pLevel, Object pMessage, Throwable pThrowable) {
    System.out.println("**** " + pLevel + "\t" + getAbsoluteName() + "\t"
                       + (pMessage != null ? pMessage : "") + (pThrowable != null ? " " + pThrowable : ""));
  }

  /** Called when the server starts the component. */
  public void doStartService() throws ServiceException {
  }

  /** Called when the server stops the component. */
  public void doStopService() throws ServiceException {
  }
}
