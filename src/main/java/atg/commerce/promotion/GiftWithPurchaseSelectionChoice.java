package atg.commerce.promotion;

import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A product a shopper may choose as a gift, with the SKUs of it to choose from.
 */
public class GiftWithPurchaseSelectionChoice {

  private RepositoryItem mProduct;
  private Collection<RepositoryItem> mSkus = new ArrayList<RepositoryItem>();

  /** Returns the product. */
  public RepositoryItem getProduct() { return mProduct; }

  /** Sets the product. */
  public void setProduct(RepositoryItem pProduct) { mProduct = pProduct; }

  /** Returns the SKUs to choose from. */
  public Collection<RepositoryItem> getSkus() { return mSkus; }

  /** Sets the SKUs to choose from. */
  public void setSkus(Collection<RepositoryItem> pSkus) { mSkus = pSkus; }

  public String toString() {
    return "GiftWithPurchaseSelectionChoice[" + getProduct() + " " + getSkus() + "]";
  }
}
