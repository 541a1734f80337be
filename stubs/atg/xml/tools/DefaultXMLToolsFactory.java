// Stand-in for the platform's XML tools: the factory over the JDK's XML parser and transformer.
package atg.xml.tools;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * The XML tools factory over the JDK's XML support.
 */
public class DefaultXMLToolsFactory implements XMLToolsFactory {
  private static final DefaultXMLToolsFactory sInstance = new DefaultXMLToolsFactory();

  public static DefaultXMLToolsFactory getInstance() {
    return sInstance;
  }

  public XMLToDOMParser createXMLToDOMParser() {
    return new XMLToDOMParser();
  }

  public Document createDocument() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  public DocumentFormatter createDocumentFormatter() {
    return new DocumentFormatter();
  }
}
