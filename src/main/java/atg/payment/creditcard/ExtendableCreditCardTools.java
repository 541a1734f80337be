package atg.payment.creditcard;

import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;

import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

/**
 * Checks credit cards against configured card types: each type name has a code, a list of
 * number prefixes and a list of allowed number lengths. {@link CreditCardTools} forwards its
 * static calls to one instance of this class.
 */
public class ExtendableCreditCardTools extends GenericService {

  /** The message keys of the status codes, indexed by code */
  static final String[] STATUS_CODE_KEYS = {
    "success", "cardExpired", "cardNumberHasInvalidChars", "cardNumberDoesntMatchType",
    "cardLengthNotValid", "cardNumberNotValid", "cardInfoNotValid", "cardExpDateNotValid",
    "cardTypeNotValid"
  };

  //---------------------------------------------------------------------------
  // property: cardTypesMap
  private Properties mCardTypesMap = new Properties();

  /**
   * Returns the map of credit card type names to credit card codes
   */
  public Properties getCardTypesMap() {
    return mCardTypesMap;
  }

  /**
   * Sets the map of credit card type names to credit card codes
   */
  public void setCardTypesMap(Properties pCardTypesMap) {
    mCardTypesMap = pCardTypesMap;
  }

  //---------------------------------------------------------------------------
  // property: cardCodesMap
  private Properties mCardCodesMap = new Properties();

  /**
   * Returns the map of credit card codes to credit card type names
   */
  public Properties getCardCodesMap() {
    return mCardCodesMap;
  }

  /**
   * Sets the map of credit card codes to credit card type names
   */
  public void setCardCodesMap(Properties pCardCodesMap) {
    mCardCodesMap = pCardCodesMap;
  }

  //---------------------------------------------------------------------------
  // property: cardPrefixesMap
  private Properties mCardPrefixesMap = new Properties();

  /**
   * Returns the map of credit card type names to their number prefixes, comma separated
   */
  public Properties getCardPrefixesMap() {
    return mCardPrefixesMap;
  }

  /**
   * Sets the map of credit card type names to their number prefixes, comma separated
   */
  public void setCardPrefixesMap(Properties pCardPrefixesMap) {
    mCardPrefixesMap = pCardPrefixesMap;
  }

  //---------------------------------------------------------------------------
  // property: cardLengthsMap
  private Properties mCardLengthsMap = new Properties();

  /**
   * Returns the map of credit card type names to their allowed number lengths, comma separated
   */
  public Properties getCardLengthsMap() {
    return mCardLengthsMap;
  }

  /**
   * Sets the map of credit card type names to their allowed number lengths, comma separated
   */
  public void setCardLengthsMap(Properties pCardLengthsMap) {
    mCardLengthsMap = pCardLengthsMap;
  }

  //---------------------------------------------------------------------------
  /**
   * Returns the message of a status code in the licensed default locale.
   */
  public String getStatusCodeMessage(int pCode) {
    return getStatusCodeMessage(pCode, LangLicense.getLicensedDefault());
  }

  /**
   * Returns the message of a status code in the given locale, or null for an unknown code.
   */
  public String getStatusCodeMessage(int pCode, Locale pLocale) {
    if (pCode < 0 || pCode >= STATUS_CODE_KEYS.length)
      return null;
    return ResourceUtils.getBundle(CreditCardTools.RESOURCE_NAME, pLocale).getString(STATUS_CODE_KEYS[pCode]);
  }

  //---------------------------------------------------------------------------
  /**
   * Verifies a credit card as a whole: its expiry date, then its number against its type.
   *
   * @return CreditCardTools.SUCCESS, or the code of the first check that fails
   */
  public int verifyCreditCard(CreditCardInfo pCreditCard) {
    if (pCreditCard == null)
      return CreditCardTools.CARD_INFO_NOT_VALID;
    int result = verifyCreditCardDate(pCreditCard, pCreditCard.getExpirationMonth(),
                                      pCreditCard.getExpirationDayOfMonth(), pCreditCard.getExpirationYear());
    if (result != CreditCardTools.SUCCESS)
      return result;
    return verifyCreditCard(pCreditCard, pCreditCard.getCreditCardNumber(), pCreditCard.getCreditCardType());
  }

  /**
   * Checks that the expiry date is a calendar date and has not passed. A card without a day of
   * month expires at the end of its month.
   */
  public int verifyCreditCardDate(CreditCardInfo pCreditCard, String pExpMonth, String pExpDay, String pExpYear) {
    if (!isNumber(pExpMonth) || !isNumber(pExpYear) || (pExpDay != null && !isNumber(pExpDay)))
      return CreditCardTools.CARD_EXP_DATE_NOT_VALID;
    int month = Integer.parseInt(pExpMonth);
    int year = Integer.parseInt(pExpYear);
    if (pExpYear.length() <= 2)
      year += 2000;
    if (month < 1 || month > 12)
      return CreditCardTools.CARD_EXP_DATE_NOT_VALID;
    Calendar expiry = Calendar.getInstance();
    expiry.clear();
    expiry.set(year, month - 1, 1);
    int lastDay = expiry.getActualMaximum(Calendar.DAY_OF_MONTH);
    int day = (pExpDay == null) ? lastDay : Integer.parseInt(pExpDay);
    if (day < 1 || day > lastDay)
      return CreditCardTools.CARD_EXP_DATE_NOT_VALID;
    expiry.set(Calendar.DAY_OF_MONTH, day);
    expiry.add(Calendar.DAY_OF_MONTH, 1);
    if (!expiry.getTime().after(new java.util.Date()))
      return CreditCardTools.CARD_EXPIRED;
    return CreditCardTools.SUCCESS;
  }

  /**
   * Checks a card number against a card type: type known, digits only, a prefix of the type,
   * a length of the type, and the check digit.
   */
  public int verifyCreditCard(CreditCardInfo pCreditCard, String pNumber, String pType) {
    if (pNumber == null || pNumber.length() == 0 || pType == null)
      return CreditCardTools.CARD_INFO_NOT_VALID;
    if (Code(pType) == null)
      return CreditCardTools.CARD_TYPE_NOT_VALID;
    if (!isNumber(pNumber))
      return CreditCardTools.CARD_NUMBER_HAS_INVALID_CHARS;
    if (!isValidCardType(pType, pNumber))
      return CreditCardTools.CARD_NUMBER_DOESNT_MATCH_TYPE;
    if (!isValidCardNumberLength(pType, pNumber))
      return CreditCardTools.CARD_LENGTH_NOT_VALID;
    if (!validateCheckDigit(pNumber))
      return CreditCardTools.CARD_NUMBER_NOT_VALID;
    return CreditCardTools.SUCCESS;
  }

  /**
   * Checks the Mod 10 (Luhn) check digit at the end of the number.
   */
  public boolean validateCheckDigit(String pNumber) {
    int sum = 0;
    boolean doubled = false;
    for (int i = pNumber.length() - 1; i >= 0; i--) {
      int digit = pNumber.charAt(i) - '0';
      if (doubled) {
        digit *= 2;
        if (digit > 9)
          digit -= 9;
      }
      sum += digit;
      doubled = !doubled;
    }
    return sum % 10 == 0;
  }

  /**
   * Returns true when the string is made of digits only.
   */
  public boolean isNumber(String pNumber) {
    if (pNumber == null || pNumber.length() == 0)
      return false;
    for (int i = 0; i < pNumber.length(); i++) {
      if (!Character.isDigit(pNumber.charAt(i)))
        return false;
    }
    return true;
  }

  /**
   * Maps a card type name to its code.
   */
  public String Code(String pName) {
    return pName == null ? null : mCardTypesMap.getProperty(pName);
  }

  /**
   * Maps a card code to its type name.
   */
  public String Name(String pCode) {
    return pCode == null ? null : mCardCodesMap.getProperty(pCode);
  }

  /**
   * Returns true when the number starts with one of the prefixes of the type.
   */
  public boolean isValidCardType(String pTypeName, String pNumber) {
    String prefixes = mCardPrefixesMap.getProperty(pTypeName);
    if (prefixes == null)
      return false;
    for (String prefix : prefixes.split(",")) {
      if (pNumber.startsWith(prefix.trim()))
        return true;
    }
    return false;
  }

  /**
   * Returns true when the number has one of the lengths of the type.
   */
  public boolean isValidCardNumberLength(String pTypeName, String pNumber) {
    String lengths = mCardLengthsMap.getProperty(pTypeName);
    if (lengths == null)
      return false;
    for (String length : lengths.split(",")) {
      if (Integer.parseInt(length.trim()) == pNumber.length())
        return true;
    }
    return false;
  }
}
