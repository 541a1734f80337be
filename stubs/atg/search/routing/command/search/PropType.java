// Stand-in for the search engine's request classes: the types of property constraints.
package atg.search.routing.command.search;

/**
 * The type of a property constraint, with its XML tag.
 */
public enum PropType {
  STRING("strprop");

  private final String mTag;

  PropType(String pTag) {
    mTag = pTag;
  }

  public String getTag() { return mTag; }
}
