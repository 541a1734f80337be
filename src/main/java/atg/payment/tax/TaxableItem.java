package atg.payment.tax;

import java.io.Serializable;

/**
 * One taxable line. Extends Serializable, so every field of an implementation must be serializable
 * for the item and its request to serialize.
 */
public interface TaxableItem  extends Serializable {

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/TaxableItem.java#1 $$Change: 683854 $";


    /**
     *
     * @return Returns the amount.
     */
    public double getAmount();



    /**
     *
     * @return Returns the catalogRefId.
     */
    public String getCatalogRefId();



    /**
     *
     * @return Returns the productId.
     */
    public String getProductId();



    /**
     *
     * @return Returns the quantity.
     */
    public long getQuantity();



    /**
     *
     * @return Returns the taxStatus.
     */
    public String getTaxStatus();


}
