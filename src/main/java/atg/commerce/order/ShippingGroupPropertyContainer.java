package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * A shipping group whose managed properties can be copied, tested for emptiness and compared.
 */
public interface ShippingGroupPropertyContainer {
  /**
   * Copies the managed properties of another container into this one.
   */
  public void copyProperties(ShippingGroupPropertyContainer pSource) throws CommerceException;

  /**
   * Returns true when none of the managed properties has a value.
   */
  public boolean arePropertiesEmpty() throws CommerceException;

  /**
   * Returns true when the managed properties of both containers match.
   */
  public boolean doPropertiesMatch(ShippingGroupPropertyContainer pOther) throws CommerceException;
}
