// Stand-in for the server platform's repository API: an item whose properties can be set.
package atg.repository;

/**
 * A repository item whose property values can be set.
 */
public interface MutableRepositoryItem extends RepositoryItem {
  public void setPropertyValue(String pPropertyName, Object pPropertyValue);
}
