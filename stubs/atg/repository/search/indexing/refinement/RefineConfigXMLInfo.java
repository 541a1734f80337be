// Stand-in for the search platform's refine config XML info: what the generator writes from.
package atg.repository.search.indexing.refinement;

import org.w3c.dom.Document;

/**
 * The inputs of refine config XML generation.
 */
public class RefineConfigXMLInfo {
  /** The source document: the refine elements and the item they come from. */
  public Document mSourceDocument;
}
