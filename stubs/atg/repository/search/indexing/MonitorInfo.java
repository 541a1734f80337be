// Stand-in for the search platform's indexing monitor info: what a config's change monitor watches.
package atg.repository.search.indexing;

/**
 * What a change monitor of an indexing output config watches.
 */
public class MonitorInfo {
}
