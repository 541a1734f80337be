// Stand-in for the search platform's meta property value formatter interface.
package atg.repository.search;

import java.util.Locale;

/**
 * Formats the value of a meta property for display.
 */
public interface MetaPropertyValueFormatter {
  public String formatDisplayValue(MetaProperty pProperty, Locale pLocale, String pValue);
}
