// Stand-in for the server platform's scenario engine: an action that fills a slot.
package atg.scenario.action;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;

import java.util.Collection;
import java.util.Map;

/**
 * An action that puts items into the slot given as its "slot" parameter.
 */
public abstract class SlotAction extends ActionImpl {
  public static final String SLOT_PARAM = "slot";

  /** Stores the required slot parameter. */
  public void initialize(Map pParameters) throws ProcessException {
    storeRequiredParameter(pParameters, SLOT_PARAM, Slot.class);
  }

  /** Returns the slot of the context. */
  protected Slot getSlot(ProcessExecutionContext pContext) throws ProcessException {
    return (Slot) getParameterValue(SLOT_PARAM, pContext);
  }

  /** Returns the default values of the slot. */
  protected Collection getValues(Slot pSlot, ProcessExecutionContext pContext) throws ProcessException {
    return pSlot.getDefaultValues();
  }
}
