package atg.ui.commerce.pricing;

import atg.commerce.pricing.Constants;
import atg.servlet.ServletUtil;

import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * NumberUtils class is used to validate and parse the pricing model numerals property.
 **/
public class NumberUtils {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/NumberUtils.java#1 $$Change: 683854 $";

  /**
   * The grouping separator is inserted between part one and part two. The result accepts an
   * optional minus, then either plain digits or 1–3 digits followed by separator-plus-three-digit
   * groups. In en_US "1,234,567" and "1234567" match, but "12,34" does not.
   */
  public static final String NON_FLOATING_POINT_PART_ONE = "^(-?)(\\d+|(\\d{1,3}(";
  public static final String NON_FLOATING_POINT_PART_TWO = "\\d{3})*))$";
  /**
   * Here the integer part is optional, and the decimal separator goes between parts two and three.
   * An exponent, which is an E with unsigned digits, is allowed only after fractional digits, so
   * "1.5E3" matches but "1E3" does not. An empty string or a lone minus also matches, and the
   * later parse then rejects it.
   */
  public static final String FLOATING_POINT_PART_ONE = "^(-?)(\\d+|(\\d{1,3}(";
  public static final String FLOATING_POINT_PART_TWO = "\\d{3})*))?(";
  public static final String FLOATING_POINT_PART_THREE = "\\d+([E](\\d+))?)?$";

  //Parse the string value 
  public static Number parseValue(String pValue, Class<?> pType) throws NumberFormatException {
    Number nbr = null;  
    if ( (null != pValue) && (null != pType) ) {   
      DecimalFormatSymbols symbols = new DecimalFormatSymbols(ServletUtil.getUserLocale());
      String grpSeparator = symbols.getGroupingSeparator() + "";
      String decSeparator = symbols.getDecimalSeparator() + "";
      NumberFormat nf = NumberFormat.getNumberInstance ( ServletUtil.getUserLocale() );
      // Where the locale groups digits with the no-break space, a plain space typed instead is
      // read as that separator, as the format checks below accept either one.
      if ( symbols.getGroupingSeparator() == '\u00a0' ) pValue = pValue.replace ( ' ', '\u00a0' );

      if ( Integer.class.isAssignableFrom ( pType ) || (int.class.isAssignableFrom (pType)) || Integer[].class.isAssignableFrom ( pType ) ) {
       if ( !isValidNonFloatingPointFormat(pValue) ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }

       try {
          // The locale's NumberFormat accepts the grouping separators that the pattern check
          // allowed. Any parse failure is rethrown as NumberFormatException with INVALID_NUMBER.
          nbr = nf.parse ( pValue ) ;
       } catch ( Exception e ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }
       // Values outside the int range are reported with MAX_VALUE_EXCEEDED rather than being
       // narrowed by intValue.
       if ( nbr.doubleValue() > Integer.MAX_VALUE || nbr.doubleValue() < Integer.MIN_VALUE ) {
         throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.MAX_VALUE_EXCEEDED, pValue));
       }
       nbr = nbr.intValue();
      } else if ( Double.class.isAssignableFrom ( pType ) || (double.class.isAssignableFrom (pType)) || Double[].class.isAssignableFrom ( pType ) ) {
       if ( !isValidFloatingPointFormat(pValue) ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }  
       try {
          nbr = nf.parse ( pValue ) ;
       } catch ( Exception e ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }
        // An oversized value parses to an infinity, whose size is greater than Double.MAX_VALUE,
        // and is rejected here.
        if ( Math.abs ( nbr.doubleValue() ) > Double.MAX_VALUE ) {
         throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.MAX_VALUE_EXCEEDED, pValue));
       }
       // if the number does not a fractional part, we must still resolve the type to Double
       if ( pValue.contains(decSeparator) || ( Math.abs ( nbr.doubleValue() ) > Long.MAX_VALUE )) {
         nbr = nbr.doubleValue();
       } else {
         // parse as Long, but need to strip off any possible grouping separators from string 1st
         pValue = pValue.replace(grpSeparator, "");
         nbr = new Long(pValue);
       }
      } else if ( Float.class.isAssignableFrom ( pType ) || (float.class.isAssignableFrom (pType)) || Float[].class.isAssignableFrom ( pType ) ) {
       if ( !isValidFloatingPointFormat(pValue) ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }  
       try {
          nbr = nf.parse ( pValue ) ;
       } catch ( Exception e ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }
       if ( Math.abs ( nbr.doubleValue() ) > Float.MAX_VALUE ) {
         throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.MAX_VALUE_EXCEEDED, pValue));
       }
       // if the number does not a fractional part, we must still resolve the type to Float
       if ( pValue.contains(decSeparator) || ( Math.abs ( nbr.doubleValue() ) > Long.MAX_VALUE )) {
         nbr = nbr.floatValue();
       } else {
         // parse as Long, but need to strip off any possible grouping separators from string 1st
         pValue = pValue.replace(grpSeparator, "");
         nbr = new Long(pValue);
       }
      } else if ( Long.class.isAssignableFrom ( pType ) || (long.class.isAssignableFrom (pType)) || Long[].class.isAssignableFrom ( pType ) ) {
       if ( !isValidNonFloatingPointFormat(pValue) ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }
       try {
         nbr = nf.parse ( pValue ) ;
       } catch ( Exception e ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }
       if ( nbr.doubleValue() > Long.MAX_VALUE || nbr.doubleValue() < Long.MIN_VALUE ) {
         throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.MAX_VALUE_EXCEEDED, pValue));
       }
       nbr = nbr.longValue();
      } else if ( Short.class.isAssignableFrom ( pType ) || (short.class.isAssignableFrom (pType)) || Short[].class.isAssignableFrom ( pType ) ) {
        if ( !isValidNonFloatingPointFormat(pValue) ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }

       try {
          nbr = nf.parse ( pValue ) ;
       } catch ( Exception e ) {
          throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.INVALID_NUMBER, pValue));
       }
       if ( nbr.doubleValue() > Short.MAX_VALUE || nbr.doubleValue() < Short.MIN_VALUE ) {
         throw new NumberFormatException( MessageFormat.format(atg.commerce.pricing.Constants.MAX_VALUE_EXCEEDED, pValue));
       }
       nbr = nbr.shortValue();      
      }
    }
    return nbr;
  }

  /**
  *  This would check if the entered value is consistent with the user locale and 
  *  returns the boolean value accordingly.
  *
  *  @param pValue The value to be checked
  *  @return Boolean value whether the entered value for the given user locale is valid or not.
  *
  */
  public static Boolean isValidFloatingPointFormat(String pValue) {
    
    Boolean validFormat = true;
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(ServletUtil.getUserLocale());

    /** Using the symbol class 
     * the number is validated against a regex expression built from the locale's grouping and
     * decimal separators to check if the pattern matches the desired format for a floating
     * point number consistent with the user locale.
     * 
     * Examples :
     * En_US (123,456,789.012) Decimal Separator : '.'
     *                         Grouping Separator : ','
     * De_DE (123.456.789,012) Decimal Separator : ','
     *                         Grouping Separator : '.'
     * FR_FR                   Decimal Separator : ','
     * (123\s456\s789,012)     Grouping Separator : ' '
     */  

    String regexExp = FLOATING_POINT_PART_ONE;
    String grpSeparator = "";
    /** Need to escape the '.' character in case of grouping separator is '.', 
      * as it would be interpreted as a regex wildcard otherwise
      */
    if ( symbols.getGroupingSeparator() == '.' )  {
      // A '.' separator is escaped so it matches only a literal dot. A space or non-breaking space
      // becomes a class of both, so either one is accepted. Other separators are inserted as they are.
      grpSeparator = grpSeparator + "\\" + symbols.getGroupingSeparator();
    } else if ( ( symbols.getGroupingSeparator() == '\u00a0' ) ||  // non-breaking space: 0xA0
                ( symbols.getGroupingSeparator() == '\u0020' ) ) { // regular space: 0x20
      grpSeparator = grpSeparator + "[\\s\\u00a0]"; // whitespace
    } else {
      grpSeparator = grpSeparator + symbols.getGroupingSeparator();
    }  
    regexExp = regexExp + grpSeparator;
    regexExp = regexExp + FLOATING_POINT_PART_TWO;
    String decSeparator = "";

    /** Need to escape the '.' character in case of decimal separator is '.', 
      * as it would be interpreted as a regex wildcard otherwise
      */

    if ( symbols.getDecimalSeparator() == '.' ) {
      decSeparator = decSeparator + "\\" + symbols.getDecimalSeparator();
    } else {    
      decSeparator = decSeparator + symbols.getDecimalSeparator();
    }
    regexExp = regexExp + decSeparator;
    //Fractional digits with an optional exponent part (ex: E001)
    regexExp = regexExp + FLOATING_POINT_PART_THREE;
    if ( !(pValue.matches (regexExp)) ) {
      validFormat = false;
    }
    return validFormat;
  } 

  /**
  *  This would check if the entered value is consistent with the user locale and 
  *  returns the boolean value accordingly, for non floating point number formats
  *
  *  @param pValue The value to be checked
  *  @return Boolean value whether the entered value for the given user locale is valid or not.
  *
  */
  public static Boolean isValidNonFloatingPointFormat(String pValue) {
    
    Boolean validFormat = true;
    DecimalFormatSymbols symbols = new DecimalFormatSymbols (ServletUtil.getUserLocale ());

    /** Using the symbol class 
     * the number is validated against a regex expression built from the locale's grouping
     * separator to check if the pattern matches the desired format for a non floating number
     * consistent with the user locale.
     * 
     * Examples :
     * En_US (123,456,789)      Grouping Separator : ','
     * De_DE (123.456.789)      Grouping Separator : '.'
     * FR_FR (123\s456\s789)    Grouping Separator : ' '
     */  

    String regexExp = NON_FLOATING_POINT_PART_ONE;
    String grpSeparator = "";
    /** Need to escape the '.' character in case of grouping separator is '.', 
      * as it would be interpreted as a regex wildcard otherwise
      */
    if ( symbols.getGroupingSeparator() == '.' )  {
      grpSeparator = grpSeparator + "\\" + symbols.getGroupingSeparator();
    } else if ( ( symbols.getGroupingSeparator() == '\u00a0' ) ||  // non-breaking space: 0xA0
                ( symbols.getGroupingSeparator() == '\u0020' ) ) { // regular space: 0x20
      grpSeparator = grpSeparator + "[\\s\\u00a0]"; // whitespace
    } else {
      grpSeparator = grpSeparator + symbols.getGroupingSeparator();
    }  
    regexExp = regexExp + grpSeparator;
    regexExp = regexExp + NON_FLOATING_POINT_PART_TWO;

    if ( !(pValue.matches (regexExp)) ) {
      validFormat = false;
    }
    return validFormat;
  } 
  // get the decimal separator for the given locale
  public static char getDecimalSeparator(){
    DecimalFormatSymbols symbol = new DecimalFormatSymbols (ServletUtil.getUserLocale ());
    return symbol.getDecimalSeparator();
  }

  /**
   * True only for the primitive int, double, float, long and short classes. Wrappers, byte and
   * char give false, because isAssignableFrom on a primitive class matches only that same class.
   */
  public static boolean isPrimitiveNumber ( Class<?> pClassType ) {

    // Check for null input
    if ( null == pClassType ) {
      return false;
    }
    if ( (int.class.isAssignableFrom ( pClassType )) ){
      return true;
    }
    if ( (double.class.isAssignableFrom ( pClassType )) ) {
      return true;
    }
    if ( (float.class.isAssignableFrom ( pClassType )) ){
      return true;
    }
    if ( (long.class.isAssignableFrom ( pClassType )) ){
      return true;
    }
    if ( (short.class.isAssignableFrom ( pClassType )) ){
      return true;
    }
    return false;
  }
 //----------------------------------------------------
  /** This method gives a given string with all the space characters removed.
   * @param pValue The input string.
   * @return String with space characters removed.
   */
  public static String removeSpaces (String pValue) {
    if( pValue != null ) {
      int len = pValue .length();
      StringBuffer sbuf = new StringBuffer( len );
      // check for both regular space and non-breaking space
      // the grouping separator encountered here can either be one of these two
      for (int i= 0; i<len ; i++) {
        char c = pValue .charAt(i);
        if ((c != '\u00a0' )&&(c != '\u0020' ))
        sbuf.append(c);
      }
      pValue = sbuf.toString();
    }
    return pValue;

  }
}
