package atg.commerce.states;

import java.util.Arrays;
import java.util.List;

/**
 * The states that an object of the order model can be in: each state has a name, and its value
 * is the state's place in the list of names.
 */
public class ObjectStates {
  private List<String> mStateNames;

  /**
   * Makes the states of the given names, in the order of their values.
   */
  protected ObjectStates(String... pStateNames) {
    mStateNames = Arrays.asList(pStateNames);
  }

  /**
   * Returns the value of the named state, or -1 when there is no state of that name.
   */
  public int getStateValue(String pStateName) {
    return mStateNames.indexOf(pStateName);
  }

  /**
   * Returns the name of the state of the value, or null when there is no such state.
   */
  public String getStateString(int pStateValue) {
    return (pStateValue >= 0 && pStateValue < mStateNames.size()) ? mStateNames.get(pStateValue) : null;
  }
}
