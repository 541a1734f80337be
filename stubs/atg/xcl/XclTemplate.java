// Stand-in for the expression editor's construct language: a loaded grammar template.
package atg.xcl;

import org.w3c.dom.Document;

/**
 * A grammar template: the document of its construct definitions.
 */
public class XclTemplate {
  private Document mDocument;

  XclTemplate(Document pDocument) {
    mDocument = pDocument;
  }

  /** Creates a context in which the template's constructs are built. */
  public XclContext createContext() {
    return new XclContext(mDocument);
  }
}
