// Stand-in for the search platform's indexing context: the state of one indexing run.
package atg.repository.search.indexing;

/**
 * The context of one indexing run, handed to the property accessors.
 */
public class Context {
}
