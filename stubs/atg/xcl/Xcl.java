// Stand-in for the expression editor's construct language: loads grammar templates from the class path.
package atg.xcl;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Loads XCL templates. A template named "a.b.name" is the resource "a/b/name.xcl".
 */
public class Xcl {
  /** Loads the named template. */
  public static XclTemplate getTemplate(String pName) throws Exception {
    String resource = pName.replace('.', '/') + ".xcl";
    InputStream in = Xcl.class.getClassLoader().getResourceAsStream(resource);
    if (in == null)
      throw new IllegalArgumentException("no template " + resource);
    try {
      return new XclTemplate(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
    } finally {
      in.close();
    }
  }
}
