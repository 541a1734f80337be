// Stand-in for the desktop client's resource bundle of user interface texts.
package atg.ui.common;

import java.util.ResourceBundle;

/**
 * A bundle of user interface texts, loaded in the default locale.
 */
public class DevResourceBundle {
  private ResourceBundle mBundle;

  private DevResourceBundle(ResourceBundle pBundle) {
    mBundle = pBundle;
  }

  /** Loads the named bundle. */
  public static DevResourceBundle getBundle(String pName) {
    return new DevResourceBundle(ResourceBundle.getBundle(pName));
  }

  /** Returns the text of the key. */
  public String getString(String pKey) {
    return mBundle.getString(pKey);
  }
}
