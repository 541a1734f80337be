// Stand-in for the platform's XML tools: a factory of parsers, documents and formatters.
package atg.xml.tools;

import org.w3c.dom.Document;

/**
 * Creates the XML tools.
 */
public interface XMLToolsFactory {
  public XMLToDOMParser createXMLToDOMParser();

  /** Returns a new, empty document. */
  public Document createDocument();

  public DocumentFormatter createDocumentFormatter();
}
