// Stand-in for the search engine's request classes: a constraint on the documents searched, as XML.
package atg.search.routing.command.search;

/**
 * A constraint on the documents that a query searches; its string form is the engine's XML.
 */
public class DocumentSetConstraint {
  private String mXml;

  public DocumentSetConstraint() {
  }

  /** A constraint given as the engine's XML. */
  public DocumentSetConstraint(String pXml) {
    mXml = pXml;
  }

  /** Escapes the XML special characters of a value. */
  public static String escape(String pValue) {
    return pValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public String toString() {
    return mXml;
  }
}
