// Stand-in for the search engine's request classes: the base of the requests sent to the engine.
package atg.search.routing.command.search;

/**
 * A request sent to the search engine.
 */
public class SearchRequest {
}
