package atg.commerce.order;

import atg.repository.MutableRepositoryItem;

import java.util.Observer;
import java.util.Set;

/**
 * An object of the order model whose property values are kept on a repository item, and which
 * tracks the names of the properties changed since it was last saved.
 */
public interface ChangedProperties extends Observer {
  /** Returns true when the object changed since it was last saved. */
  public boolean isChanged();

  /** Marks the object changed or saved. */
  public void setChanged(boolean pChanged);

  /** Returns the names of the changed properties. */
  public Set getChangedProperties();

  /** Adds the name of a changed property. */
  public void addChangedProperty(String pPropertyName);

  /** Forgets the changed properties. */
  public void clearChangedProperties();

  /** Returns true when saving must write every property, not only the changed ones. */
  public boolean getSaveAllProperties();

  /** Sets whether saving must write every property. */
  public void setSaveAllProperties(boolean pSaveAllProperties);

  /** Returns the repository item that holds the property values. */
  public MutableRepositoryItem getRepositoryItem();

  /** Sets the repository item that holds the property values. */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem);

  /** Returns a property value from the repository item. */
  public Object getPropertyValue(String pPropertyName);

  /** Sets a property value on the repository item. */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue);
}
