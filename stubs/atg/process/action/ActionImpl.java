// Stand-in for the server platform's scenario engine: the base of a scenario action.
package atg.process.action;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.expression.Expression;

import java.util.HashMap;
import java.util.Map;

/**
 * A scenario action: configured once, initialized with its parameters, then run for contexts.
 */
public abstract class ActionImpl {
  private Map<String, Object> mParameters = new HashMap<String, Object>();

  /** Takes the action's configuration; the base takes none. */
  public void configure(Object pConfiguration) throws ProcessException {
  }

  /** Takes the action's parameters; the base stores none. */
  public void initialize(Map pParameters) throws ProcessException {
  }

  /**
   * Stores a parameter that must be given: an expression, or a value of the type.
   *
   * @throws ProcessException when it is missing or of another type
   */
  protected void storeRequiredParameter(Map pParameters, String pName, Class pType) throws ProcessException {
    Object value = pParameters.get(pName);
    if (value == null)
      throw new ProcessException("required parameter " + pName + " is missing");
    if (!(value instanceof Expression) && !pType.isInstance(value))
      throw new ProcessException("parameter " + pName + " is not a " + pType.getName());
    mParameters.put(pName, value);
  }

  /** Returns a parameter's value in the context. */
  protected Object getParameterValue(String pName, ProcessExecutionContext pContext) throws ProcessException {
    Object value = mParameters.get(pName);
    return (value instanceof Expression) ? ((Expression) value).getValue(pContext) : value;
  }

  /** Runs the action for a context. */
  public void execute(ProcessExecutionContext pContext) throws ProcessException {
    executeAction(pContext);
  }

  /** Does the action's work for a context. */
  protected abstract void executeAction(ProcessExecutionContext pContext) throws ProcessException;

  /** Returns the action's name. */
  public String getActionName() {
    return getClass().getName();
  }
}
