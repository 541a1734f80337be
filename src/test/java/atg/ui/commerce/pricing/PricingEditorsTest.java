/*
 * Checks the three pricing property editors and the pricing grammar on XML pricing-model rules.
 * Rules are built from shared fragments: a greater-than comparison on the order amount, a target
 * over every item, and a 10 percent-off offer. rule() flattens an editor's text so rules compare
 * as one line. Each editor is tested for a round trip and for an edit through the first text field
 * of its panel. Other tests cover layout in a real window, the reasons a rule is rejected, and
 * numbers in German and Polish. The grammar is tested for reading and writing a nested rule and
 * single conditions.
 */
package atg.ui.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Expression;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;

/** The pricing editors and the pricing grammar's reading and writing of rules. */
public class PricingEditorsTest {
  /**
   * Compares order.priceInfo.amount against the Double constant 100; other tests swap the path or
   * the number by plain string replacement.
   */
  static final String COMPARE = "<comparator name=\"greater-than\"><value>order.priceInfo.amount</value><constant>"
    + "<data-type>java.lang.Double</data-type><string-value>100</string-value></constant></comparator>";
  static final String QUALIFIER = "<qualifier>" + COMPARE + "</qualifier>";
  static final String TARGET_ALL = "<target><iterator name=\"every\"><collection-name>items</collection-name>"
    + "<element-name>item</element-name></iterator></target>";
  static final String OFFER = "<offer><discount-structure adjuster=\"10\" calculator-type=\"standard\" discount-type=\"percentOff\"/></offer>";

  @Rule
  public UsLocale mLocale = new UsLocale();

  /** The rule text of an editor without its header and line breaks. */
  static String rule(PricingPropertyEditor pEditor) {
    // The first replace drops whitespace between tags. The second drops everything before
    // <pricing-model>, including the XML declaration and doctype; (?s) lets the dot match line
    // breaks.
    return pEditor.getAsText().replaceAll(">\\s+<", "><").replaceAll("(?s).*(<pricing-model>)", "$1").trim();
  }

  /** The first text field of the component, breadth first. */
  static JTextField firstField(Component pComponent) {
    return field(pComponent, null);
  }

  /** The first text field of the component showing the text (any text when null), breadth first. */
  static JTextField field(Component pComponent, String pText) {
    // Breadth-first search over a queue of components; if no field matches, the queue empties and
    // get(0) throws IndexOutOfBoundsException.
    List<Component> components = new ArrayList<Component>(List.of(pComponent));
    // Keeps going until the head is a text field and, when pText is given, that field shows
    // exactly pText.
    while (!(components.get(0) instanceof JTextField)
           || pText != null && !pText.equals(((JTextField) components.get(0)).getText())) {
      Component component = components.remove(0);
      if (component instanceof Container)
        components.addAll(List.of(((Container) component).getComponents()));
    }
    return (JTextField) components.get(0);
  }

  static PricingPropertyEditor[] editors() {
    // The order matters: it pairs index by index with RULES, so each editor gets its rule.
    return new PricingPropertyEditor[] { new ItemDiscountEditor(), new OrderDiscountEditor(), new ClosenessQualifierEditor() };
  }

  /**
   * One rule per editor: the item discount keeps a target, the order discount has no target, and
   * the closeness qualifier has only its condition.
   */
  static final String[] RULES = { "<pricing-model>" + QUALIFIER + TARGET_ALL + OFFER + "</pricing-model>",
                                  "<pricing-model>" + QUALIFIER + OFFER + "</pricing-model>",
                                  "<pricing-model>" + QUALIFIER + "</pricing-model>" };

  @Test
  public void editorsShowARuleAndGiveItBackAfterAnEdit() {
    PricingPropertyEditor[] editors = editors();
    for (int i = 0; i < editors.length; i++) {
      // Reading a rule and writing it back must give the same text before any edit.
      editors[i].setAsText(RULES[i]);
      assertEquals(RULES[i], rule(editors[i]));
      List<Object> changes = new ArrayList<Object>();
      // Records each event so the test can check that the edit was announced.
      editors[i].addPropertyChangeListener(changes::add);
      // For the two discount editors the first field is the offer's adjuster; for the closeness
      // qualifier it is the comparison's constant 100.
      firstField(editors[i].getCustomEditor()).setText("25");
      // The first two indexes are the discount editors, so 25 replaces adjuster 10; for the
      // qualifier-only rule it replaces the constant 100.
      String edited = i < 2 ? RULES[i].replace("adjuster=\"10\"", "adjuster=\"25\"") : RULES[i].replace(">100<", ">25<");
      assertEquals(edited, rule(editors[i]));
      assertFalse(changes.isEmpty());
    }
  }

  @Test
  public void editorsOpenTheirPanelsInAWindow() {
    // Skipped on a headless machine, where a JFrame cannot be created.
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    PricingPropertyEditor[] editors = editors();
    // Joins comparisons on 100 and 200 with and, so the panel must lay out a second comparison
    // row.
    String chain = "<qualifier><and>" + COMPARE + COMPARE.replace(">100<", ">200<") + "</and></qualifier>";
    for (int i = 0; i < editors.length; i++) {
      editors[i].setAsText(RULES[i].replace(QUALIFIER, chain));
      JFrame frame = new JFrame();
      frame.add(editors[i].getCustomEditor());
      frame.pack();
      frame.setVisible(true);
      try {
        assertTrue(editors[i].getCustomEditor().isShowing());
        // The joined comparison starts a row below the first, and the window fits a 1280-pixel screen.
        JTextField first = field(frame, "100"), second = field(frame, "200");
        assertTrue(second.getLocationOnScreen().y >= first.getLocationOnScreen().y + first.getHeight());
        assertTrue(frame.getWidth() <= 1280);
      } finally {
        // Disposed in finally so a failed assertion leaves no window open.
        frame.dispose();
      }
    }
  }

  @Test
  public void grammarReadsARuleAndWritesTheSameRule() throws Exception {
    // The first string-value "red,blue" holds a comma, so the list value must survive the round
    // trip without being split.
    String item = "<comparator name=\"isoneof\"><value>item.auxiliaryData.catalogRef.color</value><constant>"
      + "<data-type>java.util.Collection</data-type><string-value>red,blue</string-value><string-value>green</string-value>"
      + "</constant></comparator>";
    String product = "<comparator name=\"equals\"><value>item.auxiliaryData.productRef.brand</value><constant>"
      + "<data-type>java.lang.String</data-type><string-value>acme</string-value></constant></comparator>";
    // The rule nests and, or and not in the qualifier over order, profile and locale paths, puts
    // an or/and tree inside the iterator, and uses an amountOff offer. One round trip therefore
    // covers each connective and several global beans.
    String rule = "<pricing-model><qualifier><and>" + COMPARE + "<or><not>" + COMPARE.replace("100", "12.5") + "</not>"
      + COMPARE.replace("order.", "profile.") + "</or>" + COMPARE.replace("order.", "locale.") + "</and></qualifier>"
      + "<target><iterator name=\"every\"><collection-name>items</collection-name><element-name>item</element-name>"
      + "<or>" + item + "<and>" + product + COMPARE.replace("order.", "item.") + "</and></or></iterator></target>"
      + OFFER.replace("percentOff", "amountOff") + "</pricing-model>";
    Expression expression = PricingExpressionGrammar.getItemDiscountConstruct().createExpression(null);
    PricingExpressionGrammar.readPricingModel(new ByteArrayInputStream(rule.getBytes(StandardCharsets.UTF_8)), expression);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PricingExpressionGrammar.writePricingModel(expression, out);
    String written = out.toString("UTF-8");
    // The writer emits a UTF-8 declaration and a doctype whose system id is
    // PricingConstants.PRICING_MODEL_DESCRIPTION_URL, with the line breaks and indent exactly as
    // given.
    assertTrue(written.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"));
    assertTrue(written.contains("<!DOCTYPE pricing-model\n  SYSTEM\n  \"" + PricingConstants.PRICING_MODEL_DESCRIPTION_URL + "\">"));
    assertEquals(rule, written.replaceAll(">\\s+<", "><").replaceAll("(?s).*(<pricing-model>)", "$1").trim());

    // A condition alone: a qualifier or an item holding it.
    String[] conditions = { "<qualifier>" + COMPARE + "</qualifier>", "<item><or>" + item + product + "</or></item>" };
    for (String condition : conditions) {
      boolean qualifier = condition.startsWith("<qualifier>");
      // Qualifier and item conditions use different constructs and read/write methods, chosen here
      // by the root tag.
      ChoiceExpression choice = (ChoiceExpression) (qualifier ? PricingExpressionGrammar.getQualifierConditionConstruct()
                                                   : PricingExpressionGrammar.getItemConditionConstruct()).createExpression(null);
      ByteArrayInputStream in = new ByteArrayInputStream(condition.getBytes(StandardCharsets.UTF_8));
      out = new ByteArrayOutputStream();
      if (qualifier) {
        PricingExpressionGrammar.readQualifierCondition(in, choice);
        PricingExpressionGrammar.writeQualifierCondition(choice, out);
      } else {
        PricingExpressionGrammar.readItemCondition(in, choice);
        PricingExpressionGrammar.writeItemCondition(choice, out);
      }
      // Only the XML declaration is stripped, because a lone condition has no pricing-model root.
      assertEquals(condition, out.toString("UTF-8").replaceAll(">\\s+<", "><").replaceAll("<\\?xml.*?\\?>", "").trim());
    }
  }

  /** The class and message of the error of reading the rule into an item discount. */
  static String readError(String pRule) {
    // Returns null when the rule is accepted. On rejection it joins the class name of the wrapped
    // cause with the IllegalArgumentException's message.
    try {
      new ItemDiscountEditor().setAsText(pRule);
      return null;
    } catch (IllegalArgumentException e) {
      return e.getCause().getClass().getSimpleName() + ": " + e.getMessage();
    }
  }

  @Test
  public void readingRejectsWhatTheGrammarCannotShow() {
    String target = TARGET_ALL + OFFER;
    // A rule without a qualifier is rejected before the target or offer is read.
    assertEquals("DescriptionElementNotFoundException: The pricing model lacks the qualifier element or its content.",
                 readError("<pricing-model>" + target + "</pricing-model>"));
    assertEquals("DescriptionParserException: The condition foo is not one the editor knows.",
                 readError("<pricing-model><qualifier><foo/></qualifier>" + target + "</pricing-model>"));
    // An and with only one comparison gets the unknown-condition message, while the window test's
    // two-comparison and is read.
    assertEquals("DescriptionParserException: The condition and is not one the editor knows.",
                 readError("<pricing-model><qualifier><and>" + COMPARE + "</and></qualifier>" + target + "</pricing-model>"));
    // The remaining cases each change one name the editor must recognise: the property path, the
    // iterator, the discount type and the calculator type.
    assertEquals("DescriptionParserException: The property cart.total is not one the editor offers.",
                 readError("<pricing-model>" + QUALIFIER.replace("order.priceInfo.amount", "cart.total") + target + "</pricing-model>"));
    assertEquals("DescriptionParserException: The target next is not one the editor knows.",
                 readError("<pricing-model>" + QUALIFIER + TARGET_ALL.replace("every", "next") + OFFER + "</pricing-model>"));
    assertEquals("DescriptionParserException: The value bogus is not one the editor offers.",
                 readError("<pricing-model>" + QUALIFIER + TARGET_ALL + OFFER.replace("percentOff", "bogus") + "</pricing-model>"));
    assertEquals("DescriptionParserException: The calculator type gwp is not one the editor offers.",
                 readError("<pricing-model>" + QUALIFIER + TARGET_ALL + OFFER.replace("standard", "gwp") + "</pricing-model>"));
    // OFFER.substring(7) is OFFER without its 7-character "<offer>", so the replace puts a second
    // discount structure before the single closing tag.
    assertEquals("DescriptionParserException: The offer must hold one discount structure, not 2.",
                 readError("<pricing-model>" + QUALIFIER + TARGET_ALL + OFFER.replace("</offer>", OFFER.substring(7)) + "</pricing-model>"));
  }

  @Test
  public void numbersAreShownAndTypedInTheUsersLocale() {
    // In Germany the dot groups digits and the comma is the decimal mark, while the rule text
    // always uses a plain dot decimal.
    Locale.setDefault(Locale.GERMANY);
    OrderDiscountEditor editor = new OrderDiscountEditor();
    editor.setAsText(RULES[1].replace("adjuster=\"10\"", "adjuster=\"1234.5\""));
    JTextField adjuster = firstField(editor.getCustomEditor());
    // 1234.5 from the rule is shown in German form.
    assertEquals("1.234,5", adjuster.getText());
    adjuster.setText("12,5");
    assertTrue(rule(editor).contains("adjuster=\"12.5\""));
    // "1.000" is a grouped thousand and is written as 1000.
    adjuster.setText("1.000");
    assertTrue(rule(editor).contains("adjuster=\"1000\""));
    adjuster.setText("12.5");
    try {
      // "12.5" has a grouping dot before too few digits, so writing the rule fails with the
      // NumberUtils message.
      editor.getAsText();
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("The value 12.5 is not a valid number.", e.getMessage());
    }
    // The locale is read when the rule is written, so switching it after the editor exists changes
    // how typed text is parsed; a plain space is expected to be accepted as Polish grouping.
    Locale.setDefault(new Locale("pl", "PL"));
    adjuster.setText("7 250,5");
    assertTrue(rule(editor).contains("adjuster=\"7250.5\""));
  }
}
