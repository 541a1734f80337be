package atg.payment.creditcard;

import atg.nucleus.GenericService;

import java.util.Locale;
import java.util.Properties;

/**
 * A Nucleus service whose static methods all forward to one shared ExtendableCreditCardTools.
 * Until setCreditCardTools has been called on some instance, every static call throws
 * NullPointerException.
 */
public class CreditCardTools extends GenericService {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/payment/creditcard/CreditCardTools.java#1 $$Change: 683854 $";


  /** Resource file from which to get credit card messages **/
  static final String RESOURCE_NAME = "atg.payment.creditcard.CreditCardResources";

  // Validation Codes
  //------------------------------
  public static final int SUCCESS = 0;

  /**
   * The verify methods return these codes, and getStatusCodeMessage takes them as keys. Keep the
   * numbers stable; SUCCESS is 0 and each failure has its own value.
   */
  public static final int CARD_EXPIRED = 1; // Credit card has expired
  public static final int CARD_NUMBER_HAS_INVALID_CHARS = 2; // Credit card number contains non-numeric chars
  public static final int CARD_NUMBER_DOESNT_MATCH_TYPE = 3; // Card number doesn't match Card Type test.
  public static final int CARD_LENGTH_NOT_VALID = 4; // Card length is not correct.
  public static final int CARD_NUMBER_NOT_VALID = 5; // Card number doesn't pass the check algorithm
  public static final int CARD_INFO_NOT_VALID = 6; // Credit card simple info not valid
  public static final int CARD_EXP_DATE_NOT_VALID = 7; // Credit card expiration date not valid
  public static final int CARD_TYPE_NOT_VALID = 8; // Credit card type not valid

  //------------------------------
  /**
   * Holder for ExtendableCreditCardTools, shared by all instances and
   * used by the static methods below
   */
  private static ExtendableCreditCardTools sCreditCardTools;

  public ExtendableCreditCardTools getCreditCardTools() {
    return sCreditCardTools;
  }

  /**
   * This writes a static field. The most recently configured instance replaces the delegate for
   * every instance and for all static calls.
   */
  public void setCreditCardTools(ExtendableCreditCardTools pCreditCardTools) {
    sCreditCardTools = pCreditCardTools;
  }

  //------------------------------
  /**
   * Map of credit card types to credit card codes
   */
  private Properties mCardTypesMap;

  /**
   * These four maps belong to each instance. None of the static methods here reads them; they use
   * only the shared delegate.
   */
  public Properties getCardTypesMap() {
    return mCardTypesMap;
  }

  public void setCardTypesMap(Properties pCardTypesMap) {
    mCardTypesMap = pCardTypesMap;
  }

  //------------------------------
  /**
   * Map of credit card codes to credit card names
   */
  private Properties mCardCodesMap;

  public Properties getCardCodesMap() {
    return mCardCodesMap;
  }

  public void setCardCodesMap(Properties pCardCodesMap) {
    mCardCodesMap = pCardCodesMap;
  }

  //------------------------------
  /**
   * Map of credit card company names to valid prefixes
   */
  private Properties mCardPrefixesMap;

  public Properties getCardPrefixesMap() {
    return mCardPrefixesMap;
  }

  public void setCardPrefixesMap(Properties pCardPrefixesMap) {
    mCardPrefixesMap = pCardPrefixesMap;
  }

  //------------------------------
  /**
   * Map of credit card company names to allowed lengths
   */
  private Properties mCardLengthsMap;

  public Properties getCardLengthsMap() {
    return mCardLengthsMap;
  }

  public void setCardLengthsMap(Properties pCardLengthsMap) {
    mCardLengthsMap = pCardLengthsMap;
  }

  //------------------------------
  /**
   * This static method allows other methods to retrieve the complete status message using "keys".
   */
  public static String getStatusCodeMessage(int pCode) {
    // Throws NullPointerException if no delegate has been set.
    return sCreditCardTools.getStatusCodeMessage(pCode);
  }
  public static String getStatusCodeMessage(int pCode, Locale pLocale) {
    return sCreditCardTools.getStatusCodeMessage(pCode, pLocale);
  }

  //------------------------------
  /**
   * This method allows the validation of a credit card as a whole. Use this method
   * if you have all the credit card fields filled out.
   *
   * @param pCreditCard The credit card instance that needs to be verified.
   * @return atg.payment.creditcard.CreditCardTools.SUCCESS if the verification succeeded else one of the error codes..
   */
  public static int verifyCreditCard(CreditCardInfo pCreditCard) {
    return sCreditCardTools.verifyCreditCard(pCreditCard);
  }

  //------------------------------
  /**
   * This method checks if the credit card date is a valid calendar date and/or if the credit card expired.
   *
   * @param pCreditCard The credit card instance that needs to be verified.
   * @return atg.payment.creditcard.CreditCardTools.SUCCESS if the verification succeeded else one of the error codes..
   */
  protected static int verifyCreditCardDate(CreditCardInfo pCreditCard, String expMonth, String expDay, String expYear) {
    // The date parts are passed separately from the card, so the caller decides which values are
    // checked.
    return sCreditCardTools.verifyCreditCardDate(pCreditCard, expMonth, expDay, expYear);
  }

  //---------------------------------
  /**
   * This method checks if the credit card is valid and/or if the credit card expired.
   *
   * @param pCreditCard The credit card instance information that needs to be verified.
   * @param number The credit card number that needs to be verified.
   * @param type The credit card type that needs to be verified.
   * @return atg.payment.creditcard.CreditCardTools.SUCCESS if the verification succeeded else one of the error codes..
   */
  protected static int verifyCreditCard(CreditCardInfo pCreditCard, String number, String type) {
    return sCreditCardTools.verifyCreditCard(pCreditCard, number, type);
  }

  //---------------------------------
  /**
   * Check the Mod 10 (Luhn) check-digit at the end of the credit card number.
   *
   * @param iNumber credit card number to validate
   * @return true if valid, false otherwise
   */
  protected static boolean validateCheckDigit(String iNumber) {
    // For the Luhn rule, every second digit from the right is doubled, and 9 is subtracted from
    // any result above 9. Example: "79927398713" sums to 70, which is divisible by 10, so the
    // number passes.
    return sCreditCardTools.validateCheckDigit(iNumber);
  }

  //---------------------------------
  protected static boolean isNumber(String pNumber) {
    return sCreditCardTools.isNumber(pNumber);
  }
  //---------------------------------
  /**
   * Map a CreditCard name to a code
   */
  protected static String Code(String iName) {
    // Code maps a card name to its code, and Name maps a code back to a name.
    return sCreditCardTools.Code(iName);
  }

  //---------------------------------
  /**
   * Map a CreditCard code to a name
   */
  protected static String Name(String iCode) {
    return sCreditCardTools.Name(iCode);
  }
  //---------------------------------

  protected static boolean isValidCardType(String iTypeName, String iNumber) {
    // Tests the number against the named type, using the per-type prefixes.
    return sCreditCardTools.isValidCardType(iTypeName, iNumber);
  }
  //---------------------------------
  protected static boolean isValidCardNumberLength(String iTypeName, String iNumber) {
    // Tests the number's length against the lengths allowed for the named type.
    return sCreditCardTools.isValidCardNumberLength(iTypeName, iNumber);
  }
  //---------------------------------
  //---------------------------------------------------------------------------
} // end of CreditCardTools
