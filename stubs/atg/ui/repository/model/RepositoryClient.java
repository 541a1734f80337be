// Stand-in for the desktop client's connection to the server's repositories: bean infos of item types.
package atg.ui.repository.model;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;

import java.beans.IntrospectionException;

/**
 * Gives the desktop client the bean infos of the item types of the server's repositories.
 */
public class RepositoryClient {
  private static final String PROFILE_ITEM_TYPE = "user";
  private Repository mProfileRepository;

  public void setProfileRepository(Repository pProfileRepository) { mProfileRepository = pProfileRepository; }

  /** Returns the bean info of the user item type of the profile repository. */
  public DynamicBeanInfo getProfileItemDescriptor() throws IntrospectionException {
    try {
      return getBeanInfo(mProfileRepository.getItemDescriptor(PROFILE_ITEM_TYPE));
    } catch (RepositoryException e) {
      throw new IntrospectionException(e.getMessage());
    }
  }

  /** Returns one bean info holding the properties of all the given item types. */
  public static DynamicBeanInfo getBeanInfo(RepositoryItemDescriptor... pDescriptors) {
    return DynamicBeans.getBeanInfo(pDescriptors);
  }
}
