package atg.ui.commerce.pricing;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.expreditor.PropertyChoiceExpression;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A Swing panel that shows and edits an expression of its pricing grammar construct: each part
 * of the construct on its own line, a choice as a menu followed by the chosen alternative, a
 * property as an editable menu of the properties its bean offers, a literal as a text field.
 * Listeners hear of every edit.
 */
public class PricingExpressionPanel extends JPanel
  implements PricingConstants
{
  private Construct mConstruct;
  private Expression mExpression;

  //-------------------------------------
  /**
   * Creates a panel showing a new expression of the construct.
   */
  public PricingExpressionPanel(Construct pConstruct)
  {
    mConstruct = pConstruct;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBackground(EXPRESSION_PANEL_BACKGROUND);
    setExpression(createExpression());
  }

  /** Creates a panel for item discounts. */
  public static PricingExpressionPanel createItemDiscountPanel() {
    return new PricingExpressionPanel(PricingExpressionGrammar.getItemDiscountConstruct());
  }

  /** Creates a panel for order discounts. */
  public static PricingExpressionPanel createOrderDiscountPanel() {
    return new PricingExpressionPanel(PricingExpressionGrammar.getOrderDiscountConstruct());
  }

  /** Creates a panel for closeness qualifiers. */
  public static PricingExpressionPanel createClosenessQualifierPanel() {
    return new PricingExpressionPanel(PricingExpressionGrammar.getClosenessQualifierConstruct());
  }

  //-------------------------------------
  // Property: expressionContext
  //-------------------------------------
  private ExpressionContext mExpressionContext;

  /**
   * Sets the context whose beans the properties of new expressions come from, and shows a new
   * expression in it.
   */
  public void setExpressionContext(ExpressionContext pExpressionContext) {
    mExpressionContext = pExpressionContext;
    setExpression(createExpression());
  }

  //-------------------------------------
  /**
   * Creates a new expression of the panel's construct in its context.
   */
  public Expression createExpression() {
    return mConstruct.createExpression(mExpressionContext);
  }

  /**
   * Returns the expression shown.
   */
  public Expression getExpression() {
    return mExpression;
  }

  /**
   * Shows the expression.
   */
  public void setExpression(Expression pExpression) {
    mExpression = pExpression;
    refresh();
  }

  /**
   * Adds a listener told of every edit of the expression.
   */
  public void addChangeListener(ChangeListener pListener) {
    listenerList.add(ChangeListener.class, pListener);
  }

  /** Tells the listeners that the expression changed. */
  void fireStateChanged() {
    for (ChangeListener listener : listenerList.getListeners(ChangeListener.class))
      listener.stateChanged(new ChangeEvent(this));
  }

  /** Rebuilds the components from the expression. */
  void refresh() {
    removeAll();
    for (Expression part : mExpression.getSubExpressions()) {
      JComponent line = createComponent(part);
      line.setAlignmentX(LEFT_ALIGNMENT);
      add(line);
    }
    revalidate();
    repaint();
  }

  /**
   * Returns the preferred size, at least as wide as an expression panel.
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    size.width = Math.max(size.width, EXPRESSION_PANEL_WIDTH);
    return size;
  }

  /** The component of an expression and what it holds. */
  JComponent createComponent(final Expression pExpression) {
    Construct construct = pExpression.getConstruct();
    if (construct.getKind().equals("token"))
      return new JLabel(construct.getLabel());
    if (construct.getKind().equals("literal")) {
      final JTextField field = new JTextField(pExpression.getValue(), 8);
      field.getDocument().addDocumentListener(new DocumentListener() {
          public void insertUpdate(DocumentEvent pEvent) { changedUpdate(pEvent); }
          public void removeUpdate(DocumentEvent pEvent) { changedUpdate(pEvent); }
          public void changedUpdate(DocumentEvent pEvent) {
            pExpression.setValue(field.getText());
            fireStateChanged();
          }
        });
      return field;
    }
    JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    row.setOpaque(false);
    if (construct.getKind().equals("sequence")) {
      for (Expression part : pExpression.getSubExpressions())
        row.add(createComponent(part));
      return row;
    }
    final ChoiceExpression choice = (ChoiceExpression) pExpression;
    final JComboBox<String> menu = new JComboBox<String>(choice.getChoices().toArray(new String[0]));
    if (choice instanceof PropertyChoiceExpression) {
      menu.setEditable(true);
      menu.setSelectedItem(choice.getValue());
      menu.addActionListener(pEvent -> {
          choice.setValue((String) menu.getSelectedItem());
          fireStateChanged();
        });
    }
    else {
      menu.setSelectedIndex(choice.getChoiceIndex());
      menu.addActionListener(pEvent -> {
          choice.setChoiceIndex(menu.getSelectedIndex());
          refresh();
          fireStateChanged();
        });
    }
    row.add(menu);
    Expression chosen = choice.getChosenExpression();
    if (chosen != null && String.valueOf(chosen.getConstruct().getName()).endsWith(_TERM_AND_CONTINUATION)) {
      // A chain: its first term and operator on this row, the rest of it on the rows below.
      List<Expression> parts = chosen.getSubExpressions();
      for (Expression part : parts.subList(0, parts.size() - 1))
        row.add(createComponent(part));
      Box rows = Box.createVerticalBox();
      row.setAlignmentX(LEFT_ALIGNMENT);
      rows.add(row);
      JComponent rest = createComponent(parts.get(parts.size() - 1));
      rest.setAlignmentX(LEFT_ALIGNMENT);
      rows.add(rest);
      return rows;
    }
    if (!(choice instanceof PropertyChoiceExpression) && !chosen.getConstruct().getKind().equals("token"))
      row.add(createComponent(chosen));
    return row;
  }
}
