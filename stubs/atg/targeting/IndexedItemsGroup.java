// Stand-in for the server platform's targeting: the group of a repository's items that an index holds.
package atg.targeting;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemGroup;

/**
 * The items of one type of a repository that meet a rule, "property = value" or
 * "property != value" (values compared as strings; "null" stands for no value); no rule takes
 * every item of the type.
 */
public class IndexedItemsGroup extends RepositoryItemGroup {
  private Repository mRepository;
  private String mItemDescriptorName;
  private String mRule;

  public Repository getRepository() { return mRepository; }

  /** Sets the repository, whose name the group takes. */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
    setRepositoryName(pRepository.getRepositoryName());
  }

  public String getItemDescriptorName() { return mItemDescriptorName; }
  public void setItemDescriptorName(String pItemDescriptorName) { mItemDescriptorName = pItemDescriptorName; }

  public String getRule() { return mRule; }
  public void setRule(String pRule) { mRule = pRule; }

  /** True for an item of the type in the repository that meets the rule. */
  public boolean isGroupMember(RepositoryItem pItem) {
    try {
      if (!super.isGroupMember(pItem) || !getRepository().getItemDescriptor(getItemDescriptorName()).isInstance(pItem))
        return false;
    } catch (RepositoryException e) {
      return false;
    }
    if (getRule() == null)
      return true;
    boolean negated = getRule().contains("!=");
    String[] sides = getRule().split(negated ? "!=" : "=");
    String value = String.valueOf(pItem.getPropertyValue(sides[0].trim()));
    return value.equals(sides[1].trim()) != negated;
  }
}
