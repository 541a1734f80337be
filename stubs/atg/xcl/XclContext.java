// Stand-in for the expression editor's construct language: builds the constructs of a template.
package atg.xcl;

import atg.ui.expreditor.Construct;
import atg.ui.expreditor.dom.DOMUtils;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the constructs that a template defines. Each element of the template is a construct of
 * the kind its tag names (sequence, choice, token, literal, property), with its attributes and
 * its child elements as parts; an element with a name attribute defines that construct, and a
 * "ref" element stands for the construct it names. Constructs are built once per context, so
 * rules may refer to each other and to themselves.
 */
public class XclContext {
  private Map<String, Element> mDefinitions = new HashMap<String, Element>();
  private Map<String, Construct> mConstructs = new HashMap<String, Construct>();

  XclContext(Document pDocument) {
    NodeList elements = pDocument.getElementsByTagName("*");
    for (int i = 0; i < elements.getLength(); i++) {
      Element element = (Element) elements.item(i);
      if (element.hasAttribute("name") && !element.getTagName().equals("ref"))
        mDefinitions.put(element.getAttribute("name"), element);
    }
  }

  /** Returns the construct of the name, or null when the template has none. */
  public Object getElement(String pName) {
    return mDefinitions.containsKey(pName) ? build(mDefinitions.get(pName)) : null;
  }

  private Construct build(Element pElement) {
    String name = pElement.getAttribute("name");
    if (pElement.getTagName().equals("ref")) {
      if (!mDefinitions.containsKey(name))
        throw new IllegalArgumentException("no construct " + name);
      return build(mDefinitions.get(name));
    }
    if (mConstructs.containsKey(name))
      return mConstructs.get(name);
    Construct construct = new Construct(pElement.getTagName());
    for (int i = 0; i < pElement.getAttributes().getLength(); i++) {
      Node attribute = pElement.getAttributes().item(i);
      construct.setAttribute(attribute.getNodeName(), attribute.getNodeValue());
    }
    if (name.length() > 0)
      mConstructs.put(name, construct);
    for (Element child : DOMUtils.getChildElements(pElement))
      construct.getParts().add(build(child));
    return construct;
  }
}
