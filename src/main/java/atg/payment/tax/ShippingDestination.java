package atg.payment.tax;

import atg.core.util.Address;

/**
 * Read-only view of one shipment's tax inputs: currency, shipping charge, address, taxable amount
 * and the items shipped there.
 */
public interface ShippingDestination {

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/ShippingDestination.java#1 $$Change: 683854 $";

    /**
     *
     * @return Returns the currencyCode.
     */
    public String getCurrencyCode();



    /**
     *
     * @return Returns the shippingAmount.
     */
    public double getShippingAmount();



    /**
     *
     * @return Returns the shippingAddress.
     */
    public Address getShippingAddress();



    /**
     *
     * @return Returns the taxableItemAmount.
     */
    public double getTaxableItemAmount();



    /**
     *
     * @return Returns the taxableItems.
     */
    public TaxableItem []  getTaxableItems();


    /**
     * Gives one entry of getTaxableItems by its position.
     */
    public TaxableItem getTaxableItem(int index);
  

}
