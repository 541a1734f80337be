// Stand-in for the search platform's refine config XML generator: writes a refine config for the engine.
package atg.repository.search.indexing.refinement;

import atg.repository.RepositoryItem;

import java.io.OutputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Writes a named refine config as XML: the nodes of the source document, keeping of its
 * refineElement nodes those of the listed elements, in the list's order.
 */
public class RefineConfigXMLGenerator {
  /** Writes the refine config to the stream, in UTF-8. */
  public void generateRefineConfigXML(String pName, List pRefineElements, RefineConfigXMLInfo pInfo, OutputStream pOut) {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("refineConfig");
      root.setAttribute("name", pName);
      doc.appendChild(root);
      NodeList nodes = pInfo.mSourceDocument.getDocumentElement().getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
        if (!"refineElement".equals(nodes.item(i).getNodeName()))
          root.appendChild(doc.importNode(nodes.item(i), true));
      for (Object element : pRefineElements)
        for (int i = 0; i < nodes.getLength(); i++)
          if (nodes.item(i) instanceof Element && ((Element) nodes.item(i)).getAttribute("id").equals(((RepositoryItem) element).getRepositoryId()))
            root.appendChild(doc.importNode(nodes.item(i), true));
      javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.transform(new DOMSource(doc), new StreamResult(pOut));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
