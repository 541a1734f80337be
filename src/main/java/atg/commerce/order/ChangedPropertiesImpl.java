package atg.commerce.order;

import atg.repository.MutableRepositoryItem;

import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

/**
 * The base of the order's groups whose property values are kept on a repository item: it
 * tracks the properties changed since the object was last saved.
 */
public abstract class ChangedPropertiesImpl extends CommerceIdentifierImpl implements ChangedProperties {

  //-------------------------------------
  // property: repositoryItem
  private MutableRepositoryItem mRepositoryItem;

  /**
   * Returns the repository item that holds the property values.
   */
  public MutableRepositoryItem getRepositoryItem() {
    return mRepositoryItem;
  }

  /**
   * Sets the repository item that holds the property values.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * Returns a property value from the repository item.
   *
   * @throws IllegalStateException when the object has no repository item
   */
  public Object getPropertyValue(String pPropertyName) {
    return requireItem().getPropertyValue(pPropertyName);
  }

  /**
   * Sets a property value on the repository item and records the change.
   *
   * @throws IllegalStateException when the object has no repository item
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue) {
    requireItem().setPropertyValue(pPropertyName, pPropertyValue);
    addChangedProperty(pPropertyName);
  }

  private MutableRepositoryItem requireItem() {
    if (mRepositoryItem == null)
      throw new IllegalStateException(getClass().getName() + " " + getId() + " has no repository item");
    return mRepositoryItem;
  }

  //-------------------------------------
  // property: saveAllProperties
  private boolean mSaveAllProperties = false;

  /**
   * Returns true when saving must write every property.
   */
  public boolean getSaveAllProperties() {
    return mSaveAllProperties;
  }

  /**
   * Sets whether saving must write every property.
   */
  public void setSaveAllProperties(boolean pSaveAllProperties) {
    mSaveAllProperties = pSaveAllProperties;
  }

  //-------------------------------------
  // property: changed, changedProperties
  private boolean mChanged = false;
  private Set mChangedProperties = new HashSet();

  /**
   * Returns true when the object or one of its properties changed since it was last saved.
   */
  public boolean isChanged() {
    return mChanged || !mChangedProperties.isEmpty();
  }

  /**
   * Marks the object changed or saved.
   */
  public void setChanged(boolean pChanged) {
    mChanged = pChanged;
  }

  /**
   * Returns the names of the changed properties.
   */
  public Set getChangedProperties() {
    return mChangedProperties;
  }

  /**
   * Adds the name of a changed property.
   */
  public void addChangedProperty(String pPropertyName) {
    mChangedProperties.add(pPropertyName);
  }

  /**
   * Forgets the changed properties.
   */
  public void clearChangedProperties() {
    mChangedProperties.clear();
  }

  /**
   * Records a change of an observed object (such as an address): the argument names the
   * property that changed.
   */
  public void update(Observable pObservable, Object pArg) {
    addChangedProperty(String.valueOf(pArg));
  }
}
