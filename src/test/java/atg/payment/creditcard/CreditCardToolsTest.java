/*
 * Tests for static credit card validation: number characters, prefix and length per type, check
 * digit, expiry date, and code and message lookups. The class-level setup configures an
 * ExtendableCreditCardTools instance through the CreditCardTools setter, and every test relies on
 * those maps defining visa and masterCard.
 */
package atg.payment.creditcard;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class CreditCardToolsTest {

  /**
   * Builds Properties from "key=value" strings by splitting each on "="; a value holding commas,
   * such as "51,55", is kept whole.
   */
  static Properties props(String... pPairs) {
    Properties props = new Properties();
    for (String pair : pPairs)
      props.setProperty(pair.split("=")[0], pair.split("=")[1]);
    return props;
  }

  @BeforeClass
  public static void configure() {
    ExtendableCreditCardTools tools = new ExtendableCreditCardTools();
    // Type names map to codes and back, while prefixes and lengths are comma-separated lists. So
    // visa numbers start with 4 and have 13 or 16 digits, and masterCard numbers start with 51 or
    // 55 and have 16.
    tools.setCardTypesMap(props("visa=VI", "masterCard=MC"));
    tools.setCardCodesMap(props("VI=visa", "MC=masterCard"));
    tools.setCardPrefixesMap(props("visa=4", "masterCard=51,55"));
    tools.setCardLengthsMap(props("visa=13,16", "masterCard=16"));
    // The CreditCardTools instance is discarded; the static calls below are expected to see the
    // tools configured through it.
    new CreditCardTools().setCreditCardTools(tools);
  }

  static GenericCreditCardInfo card(String pType, String pNumber, String pMonth, String pDay, String pYear) {
    GenericCreditCardInfo card = new GenericCreditCardInfo();
    card.setCreditCardType(pType);
    card.setCreditCardNumber(pNumber);
    card.setExpirationMonth(pMonth);
    card.setExpirationDayOfMonth(pDay);
    card.setExpirationYear(pYear);
    return card;
  }

  /**
   * Validates a number with an expiry of December 2099, so expiry never affects these checks.
   */
  static int verify(String pType, String pNumber) {
    return CreditCardTools.verifyCreditCard(card(pType, pNumber, "12", null, "2099"));
  }

  @Test
  public void goodCardsOfEachTypePass() {
    assertEquals(CreditCardTools.SUCCESS, verify("visa", "4111111111111111"));
    // A 13-digit visa number passes as well as the 16-digit one, matching the configured visa
    // lengths.
    assertEquals(CreditCardTools.SUCCESS, verify("visa", "4222222222222"));
    assertEquals(CreditCardTools.SUCCESS, verify("masterCard", "5555555555554444"));
  }

  @Test
  public void eachFaultGivesItsCode() {
    // Each fault gives its own code. Dashes are invalid characters, and a visa number under
    // masterCard fails the prefix. Fifteen digits is not an allowed visa length, a changed last
    // digit fails the check digit, and an unknown type is rejected. A null number or a null card
    // is invalid info.
    assertEquals(CreditCardTools.CARD_NUMBER_HAS_INVALID_CHARS, verify("visa", "4111-1111-1111-1111"));
    assertEquals(CreditCardTools.CARD_NUMBER_DOESNT_MATCH_TYPE, verify("masterCard", "4111111111111111"));
    assertEquals(CreditCardTools.CARD_LENGTH_NOT_VALID, verify("visa", "411111111111111"));
    assertEquals(CreditCardTools.CARD_NUMBER_NOT_VALID, verify("visa", "4111111111111112"));
    assertEquals(CreditCardTools.CARD_TYPE_NOT_VALID, verify("optima", "4111111111111111"));
    assertEquals(CreditCardTools.CARD_INFO_NOT_VALID, verify("visa", null));
    assertEquals(CreditCardTools.CARD_INFO_NOT_VALID, CreditCardTools.verifyCreditCard(null));
  }

  @Test
  public void expiryDateRules() {
    // The current month and year are expected to pass, so a card stays valid through its expiry
    // month. A two-digit year "99" is accepted too.
    Calendar now = Calendar.getInstance();
    String month = String.valueOf(now.get(Calendar.MONTH) + 1);
    String year = String.valueOf(now.get(Calendar.YEAR));
    String number = "4111111111111111";
    assertEquals(CreditCardTools.SUCCESS, CreditCardTools.verifyCreditCard(card("visa", number, month, null, year)));
    assertEquals(CreditCardTools.SUCCESS, CreditCardTools.verifyCreditCard(card("visa", number, "12", null, "99")));
    assertEquals(CreditCardTools.CARD_EXPIRED, CreditCardTools.verifyCreditCard(card("visa", number, "01", null, "2001")));
    // Month 13, February 30 and a non-numeric month all give the invalid-date code, distinct from
    // the expired code.
    assertEquals(CreditCardTools.CARD_EXP_DATE_NOT_VALID, CreditCardTools.verifyCreditCard(card("visa", number, "13", null, "2099")));
    assertEquals(CreditCardTools.CARD_EXP_DATE_NOT_VALID, CreditCardTools.verifyCreditCard(card("visa", number, "02", "30", "2099")));
    assertEquals(CreditCardTools.CARD_EXP_DATE_NOT_VALID, CreditCardTools.verifyCreditCard(card("visa", number, "ab", null, "2099")));
  }

  @Test
  public void checkDigitAndCodeLookups() {
    // This is the Luhn check. For 79927398713, doubling every second digit from the right (folding
    // 16 to 7 and 18 to 9) and summing gives 70, a multiple of 10, so it passes. A last digit of 0
    // gives 67, so it fails.
    assertEquals(true, CreditCardTools.validateCheckDigit("79927398713"));
    assertEquals(false, CreditCardTools.validateCheckDigit("79927398710"));
    // Code and Name look up the configured type-to-code and code-to-type maps.
    assertEquals("VI", CreditCardTools.Code("visa"));
    assertEquals("masterCard", CreditCardTools.Name("MC"));
  }

  @Test
  public void statusCodeMessages() {
    // Status codes map to fixed English messages, and an overload takes an explicit locale.
    assertEquals("The credit card has expired.", CreditCardTools.getStatusCodeMessage(CreditCardTools.CARD_EXPIRED));
    assertEquals("The credit card type is not valid.",
                 CreditCardTools.getStatusCodeMessage(CreditCardTools.CARD_TYPE_NOT_VALID, java.util.Locale.ENGLISH));
  }
}
