// Stand-in for the search platform's facet exception: a facet or facet value that cannot be used.
package atg.repository.search.refinement;

/**
 * Thrown when a facet, a facet value or a facet trail cannot be made or read.
 */
public class FacetException extends Exception {
  public FacetException(String pMessage) {
    super(pMessage);
  }
}
