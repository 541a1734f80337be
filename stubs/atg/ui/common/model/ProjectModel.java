// Stand-in for the desktop client's project model: the tools of the open project, by name.
package atg.ui.common.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The open project of the desktop client, holding the tools (clients of the server's services)
 * by name.
 */
public class ProjectModel {
  private Map<String, Object> mTools = new HashMap<String, Object>();

  /** Registers a tool under a name. */
  public void putTool(String pName, Object pTool) {
    mTools.put(pName, pTool);
  }

  /** Returns the tool of the name, or null. */
  public Object getTool(String pName) {
    return mTools.get(pName);
  }
}
