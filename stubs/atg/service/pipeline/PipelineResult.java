// Stand-in for the server platform's pipeline API: the errors a chain run reports.
package atg.service.pipeline;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the errors that the processors of a chain report, each under its key.
 */
public class PipelineResult {
  private Map mErrors = new LinkedHashMap();

  /** Adds an error under a key; an error under the same key is replaced. */
  public void addError(Object pKey, Object pError) {
    mErrors.put(pKey, pError);
  }

  /** Returns true when an error was reported. */
  public boolean hasErrors() {
    return !mErrors.isEmpty();
  }

  /** Returns the errors in the order they were reported. */
  public Object[] getErrors() {
    return mErrors.values().toArray();
  }

  /** Returns the keys of the errors in the order they were reported. */
  public Object[] getErrorKeys() {
    return mErrors.keySet().toArray();
  }

  /** Returns the error of a key, or null. */
  public Object getError(Object pKey) {
    return mErrors.get(pKey);
  }

  /** Returns the map of keys to errors. */
  public Map getErrorMap() {
    return mErrors;
  }
}
