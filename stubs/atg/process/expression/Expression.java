// Stand-in for the server platform's scenario engine: a parameter value of an action.
package atg.process.expression;

import atg.process.ProcessExecutionContext;

import java.util.function.Function;

/**
 * The value of an action parameter: a constant, or a value computed from the context of a run.
 */
public class Expression {
  private Object mConstant;
  private Function<ProcessExecutionContext, Object> mFunction;

  /** A constant expression. */
  public Expression(Object pConstant) {
    mConstant = pConstant;
  }

  /** An expression computed from the context of a run. */
  public Expression(Function<ProcessExecutionContext, Object> pFunction) {
    mFunction = pFunction;
  }

  /** Returns true when the value can be had in the context (a constant needs none). */
  public boolean canGetValue(ProcessExecutionContext pContext) {
    return mFunction == null || pContext != null;
  }

  /** Returns the value in the context. */
  public Object getValue(ProcessExecutionContext pContext) {
    return mFunction == null ? mConstant : mFunction.apply(pContext);
  }
}
