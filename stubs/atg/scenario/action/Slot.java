// Stand-in for the server platform's scenario engine: a slot that collects items for a page.
package atg.scenario.action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A slot: the items that scenarios put in it, and the default values it shows when empty.
 */
public class Slot extends ArrayList<Object> {
  private List<Object> mDefaultValues = new ArrayList<Object>();

  public List<Object> getDefaultValues() { return mDefaultValues; }
  public void setDefaultValues(Collection<?> pDefaultValues) { mDefaultValues = new ArrayList<Object>(pDefaultValues); }
}
