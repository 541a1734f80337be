// Stand-in for the platform's XML tools: writes a DOM document as XML text, over the JDK's transformer.
package atg.xml.tools;

import java.io.PrintWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Writes DOM nodes as XML text.
 */
public class DocumentFormatter {
  /**
   * Writes the node to the writer and flushes it.
   * @param pEncoding the encoding named in the XML declaration (UTF-8 when null)
   * @param pNewLines true to put each element on its own line
   * @param pOmitDeclaration true to write no XML declaration
   * @param pIndent the spaces by which each level of elements is indented
   */
  public void formatToXML(Node pNode, PrintWriter pWriter, String pEncoding, boolean pNewLines,
                          boolean pOmitDeclaration, int pIndent) throws Exception {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.ENCODING, pEncoding == null ? "UTF-8" : pEncoding);
    transformer.setOutputProperty(OutputKeys.INDENT, pNewLines ? "yes" : "no");
    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(pIndent));
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, pOmitDeclaration ? "yes" : "no");
    transformer.transform(new DOMSource(pNode), new StreamResult(pWriter));
    pWriter.flush();
  }
}
