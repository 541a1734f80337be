// Stand-in for the search engine's request classes: the boolean operations of constraint groups.
package atg.search.routing.command.search;

/**
 * How the constraints of a group are joined.
 */
public enum BooleanExpressionType {
  AND, OR;

  /** The XML tag name. */
  public String toString() {
    return name().toLowerCase();
  }
}
