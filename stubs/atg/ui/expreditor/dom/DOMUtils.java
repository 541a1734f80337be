// Stand-in for the expression editor toolkit's DOM helpers.
package atg.ui.expreditor.dom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers over the child elements of DOM nodes.
 */
public class DOMUtils {
  /** Returns the first child element of the node with the name, or null. */
  public static Element getChildElement(Node pNode, String pName) {
    for (Element child : getChildElements(pNode))
      if (child.getNodeName().equals(pName))
        return child;
    return null;
  }

  /** Returns the first child element of the node, or null. */
  public static Element getFirstChildElement(Node pNode) {
    List<Element> children = getChildElements(pNode);
    return children.isEmpty() ? null : children.get(0);
  }

  /** Returns the child elements of the node. */
  public static List<Element> getChildElements(Node pNode) {
    List<Element> children = new ArrayList<Element>();
    for (Node child = pNode.getFirstChild(); child != null; child = child.getNextSibling())
      if (child instanceof Element)
        children.add((Element) child);
    return children;
  }
}
