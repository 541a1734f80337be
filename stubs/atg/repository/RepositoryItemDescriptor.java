// Stand-in for the server platform's repository API: the type of a repository item.
package atg.repository;

/**
 * Describes a type of repository item: its name, properties and super type.
 */
public interface RepositoryItemDescriptor extends RepositoryItemDescriptorContainer {
  public String getItemDescriptorName();

  public boolean hasProperty(String pPropertyName);

  public String[] getPropertyNames();

  public RepositoryPropertyDescriptor getPropertyDescriptor(String pPropertyName);

  public Repository getRepository();


  /** Returns true when the item is of this descriptor or of one that extends it. */
  public boolean isInstance(Object pItem);
}
