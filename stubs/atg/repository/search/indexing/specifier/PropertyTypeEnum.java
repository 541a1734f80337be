// Stand-in for the search platform's index property types.
package atg.repository.search.indexing.specifier;

/**
 * The type a property has in the index.
 */
public enum PropertyTypeEnum {
  FLOAT;

  /** The index name of the type. */
  public String toString() {
    return name().toLowerCase();
  }
}
