// Stand-in for the server platform's number formatting helpers.
package atg.core.util;

/**
 * Number formatting helpers.
 */
public class NumberFormat {
  /** Masks a card number: every character but the last four becomes '*'. */
  public static String formatCreditCardNumber(String pNumber) {
    if (pNumber == null || pNumber.length() <= 4)
      return pNumber;
    StringBuilder masked = new StringBuilder();
    for (int i = 0; i < pNumber.length() - 4; i++)
      masked.append('*');
    return masked.append(pNumber.substring(pNumber.length() - 4)).toString();
  }
}
