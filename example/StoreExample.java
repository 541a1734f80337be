import atg.payment.creditcard.CreditCardTools;
import atg.payment.creditcard.ExtendableCreditCardTools;
import atg.payment.creditcard.GenericCreditCardInfo;

import java.util.Properties;

/**
 * The start: plays the server's part. It creates the store's components, sets their properties as
 * configuration would, calls them and prints what comes back.
 */
public class StoreExample {

  public static void main(String[] pArgs) throws Exception {
    checkCards();
  }

  /** Properties from "key=value" pairs, as a configuration file gives them. */
  static Properties props(String... pPairs) {
    Properties props = new Properties();
    for (String pair : pPairs)
      props.setProperty(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
    return props;
  }

  /** Card check: configures CreditCardTools and verifies a few cards. */
  static void checkCards() {
    ExtendableCreditCardTools extendable = new ExtendableCreditCardTools();
    extendable.setCardTypesMap(props("visa=VI", "masterCard=MC", "americanExpress=AX"));
    extendable.setCardCodesMap(props("VI=visa", "MC=masterCard", "AX=americanExpress"));
    extendable.setCardPrefixesMap(props("visa=4", "masterCard=51,52,53,54,55", "americanExpress=34,37"));
    extendable.setCardLengthsMap(props("visa=13,16", "masterCard=16", "americanExpress=15"));
    new CreditCardTools().setCreditCardTools(extendable);

    String[][] cards = {
      { "good visa", "visa", "4111111111111111", "12", "2099" },
      { "expired", "visa", "4111111111111111", "01", "2001" },
      { "bad check digit", "masterCard", "5500000000000005", "12", "2099" },
      { "wrong length", "americanExpress", "3782822463100", "12", "2099" },
    };
    for (String[] card : cards) {
      GenericCreditCardInfo info = new GenericCreditCardInfo();
      info.setCreditCardType(card[1]);
      info.setCreditCardNumber(card[2]);
      info.setExpirationMonth(card[3]);
      info.setExpirationYear(card[4]);
      int code = CreditCardTools.verifyCreditCard(info);
      System.out.println("card " + card[0] + ": " + code + " " + CreditCardTools.getStatusCodeMessage(code));
    }
  }
}
