/*
 * Names the properties of order repository items as string constants, so code that reads or writes
 * those items shares one spelling. OrderManager.updateOrder uses STATE and CREATIONDATE for an
 * order's state and creation date, and uses AMOUNT when it saves payment groups.
 */
package atg.commerce.order;

/**
 * The names of the properties of the order repository's items.
 */
public class PropertyNameConstants {
  /**
   * Takes the payment group's double amount when the group's repository item is saved.
   */
  public static final String AMOUNT = "amount";
  public static final String COSTCENTER = "costCenter";
  /**
   * Takes the order's creation Date, which is null when the creation time is 0.
   */
  public static final String CREATIONDATE = "creationDate";
  public static final String CREDITCARDNUMBER = "creditCardNumber";
  public static final String CREDITCARDTYPE = "creditCardType";
  public static final String DISCOUNT_DAYS = "paymentDiscountDays";
  public static final String DISCOUNT_PERCENT = "paymentDiscountPercent";
  public static final String EMAILADDRESS = "emailAddress";
  public static final String EXPIRATIONDAYOFMONTH = "expirationDayOfMonth";
  public static final String EXPIRATIONMONTH = "expirationMonth";
  public static final String EXPIRATIONYEAR = "expirationYear";
  public static final String NET_DAYS = "paymentNetDays";
  public static final String PAYMENT_DUE_DATE = "paymentDueDate";
  public static final String PO_NUMBER = "PONumber";
  public static final String PREFERRED_DELIVERY_MODE = "preferredDeliveryMode";
  public static final String PREFERRED_FORMAT = "preferredFormat";
  public static final String RELATIONSHIPCLASSTYPE = "relationshipClassType";
  public static final String RELATIONSHIPTYPE = "relationshipType";
  public static final String SHIPPINGGROUP = "shippingGroup";
  /**
   * Takes the order's int state, boxed as an Integer when the order is saved.
   */
  public static final String STATE = "state";
}
