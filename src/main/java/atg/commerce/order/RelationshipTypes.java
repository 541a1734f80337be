package atg.commerce.order;

/**
 * The types of the relationships between the parts of an order, and their names.
 */
public class RelationshipTypes {
  /** A shipping group ships a quantity of a commerce item. */
  public static final int SHIPPINGQUANTITY = 100;
  /** A cost center bears an amount of a shipping group's cost. */
  public static final int CCSHIPPINGAMOUNT = 601;
  /** A cost center bears what remains of a shipping group's cost. */
  public static final int CCSHIPPINGAMOUNTREMAINING = 602;

  private static final int[] TYPES = { SHIPPINGQUANTITY, CCSHIPPINGAMOUNT, CCSHIPPINGAMOUNTREMAINING };
  private static final String[] NAMES = { "SHIPPINGQUANTITY", "CCSHIPPINGAMOUNT", "CCSHIPPINGAMOUNTREMAINING" };

  /**
   * Returns the name of a type, or null for an unknown type.
   */
  public static String typeToString(int pType) {
    for (int i = 0; i < TYPES.length; i++)
      if (TYPES[i] == pType)
        return NAMES[i];
    return null;
  }

  /**
   * Returns the type of a name.
   *
   * @throws IllegalArgumentException for an unknown name
   */
  public static int stringToType(String pName) {
    for (int i = 0; i < NAMES.length; i++)
      if (NAMES[i].equals(pName))
        return TYPES[i];
    throw new IllegalArgumentException(pName);
  }
}
