// Stand-in for the platform's XML tools: a parser from XML text to a DOM document, over the JDK's parser.
package atg.xml.tools;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;

/**
 * Parses XML into a DOM document.
 */
public class XMLToDOMParser {
  /**
   * Parses the stream. Without validation the document type's external DTD is not read; the
   * resolver, when not null, resolves the external entities.
   */
  public Document parse(InputStream pInput, boolean pValidate, EntityResolver pResolver) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setValidating(pValidate);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", pValidate);
    DocumentBuilder builder = factory.newDocumentBuilder();
    if (pResolver != null)
      builder.setEntityResolver(pResolver);
    return builder.parse(pInput);
  }
}
