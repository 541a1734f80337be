package atg.commerce.order;

import atg.repository.MutableRepositoryItem;

/**
 * A contact's address kept on a repository item.
 */
public class RepositoryContactInfo extends RepositoryAddress {
  public RepositoryContactInfo(MutableRepositoryItem pRepositoryItem) {
    super(pRepositoryItem);
  }
}
