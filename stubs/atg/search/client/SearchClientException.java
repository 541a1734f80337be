// Stand-in for the search engine client's exception: a search request that could not be made.
package atg.search.client;

/**
 * Thrown when a search request cannot be readied or sent.
 */
public class SearchClientException extends Exception {
  public SearchClientException(String pMessage) {
    super(pMessage);
  }

  public SearchClientException(Throwable pCause) {
    super(pCause);
  }
}
