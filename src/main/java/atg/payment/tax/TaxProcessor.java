package atg.payment.tax;

/**
 * Tax calculator. Callers choose between one status for the whole request and one status per
 * shipping destination.
 */
public interface TaxProcessor {

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/tax/TaxProcessor.java#1 $$Change: 683854 $";


    /**
     * This interface allows the external calculation of tax
     */
    public TaxStatus calculateTax(TaxRequestInfo pTaxRequestInfo);
  

    /**
     *
     * Calculates tax for an order by shipping destination.
     */
    public TaxStatus[] calculateTaxByShipping(TaxRequestInfo pTaxRequestInfo);
  

}
