// Stand-in for the search engine's request classes: the comparisons of string constraints.
package atg.search.routing.command.search;

/**
 * A comparison of a string property with a value.
 */
public enum StringOp {
  EQUAL;

  /** The XML name of the comparison. */
  public String toString() {
    return name().toLowerCase();
  }
}
