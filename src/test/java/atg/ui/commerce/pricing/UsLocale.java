package atg.ui.commerce.pricing;

import java.util.Locale;

import org.junit.rules.ExternalResource;

/** Runs each test with the US locale as the user's locale, and restores the default after it. */
public class UsLocale extends ExternalResource {
  private Locale mLocale;

  @Override
  protected void before() {
    mLocale = Locale.getDefault();
    Locale.setDefault(Locale.US);
  }

  @Override
  protected void after() {
    Locale.setDefault(mLocale);
  }
}
