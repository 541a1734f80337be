// Stand-in for a tax service (a server): taxes each shipping destination at one configured rate.
package atg.service.tax;

import atg.payment.PaymentStatusImpl;
import atg.payment.tax.ShippingDestination;
import atg.payment.tax.TaxProcessor;
import atg.payment.tax.TaxRequestInfo;
import atg.payment.tax.TaxStatus;

import java.util.Date;

/**
 * Taxes the taxable item amount of each shipping destination at its rate (0.08 taxes 8%),
 * rounded to the cent, as state tax.
 */
public class FlatRateTaxProcessor implements TaxProcessor {
  private double mTaxRate;
  private int mTransactions;

  public double getTaxRate() { return mTaxRate; }
  public void setTaxRate(double pTaxRate) { mTaxRate = pTaxRate; }

  /** Taxes all destinations of the request together. */
  public TaxStatus calculateTax(TaxRequestInfo pTaxRequestInfo) {
    double tax = 0;
    for (TaxStatus status : calculateTaxByShipping(pTaxRequestInfo))
      tax += status.getAmount();
    return new FlatRateTaxStatus(pTaxRequestInfo.getOrderId(), tax);
  }

  /** Taxes each destination of the request on its own. */
  public TaxStatus[] calculateTaxByShipping(TaxRequestInfo pTaxRequestInfo) {
    ShippingDestination[] destinations = pTaxRequestInfo.getShippingDestinations();
    TaxStatus[] statuses = new TaxStatus[destinations == null ? 0 : destinations.length];
    for (int i = 0; i < statuses.length; i++)
      statuses[i] = new FlatRateTaxStatus(pTaxRequestInfo.getOrderId(),
                                          Math.round(destinations[i].getTaxableItemAmount() * mTaxRate * 100) / 100.0);
    return statuses;
  }

  /** The tax of a request: all of it state tax. */
  class FlatRateTaxStatus extends PaymentStatusImpl implements TaxStatus {
    FlatRateTaxStatus(String pOrderId, double pTax) {
      super(pOrderId + "-tax" + (++mTransactions), pTax, true, null, new Date());
    }

    public double getCityTax() { return 0; }
    public double getStateTax() { return getAmount(); }
    public double getCountyTax() { return 0; }
    public double getDistrictTax() { return 0; }
    public double getCountryTax() { return 0; }
  }
}
