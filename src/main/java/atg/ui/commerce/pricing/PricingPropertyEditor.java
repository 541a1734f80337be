package atg.ui.commerce.pricing;

import atg.ui.common.model.ProjectModel;
import atg.ui.expreditor.Expression;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A property editor of a promotion's rule: the rule text is the PMDL pricing model description,
 * and the custom editor is the expression panel that createExpressionPanel gives, showing the
 * rule as an expression of the pricing grammar. Edits in the panel change the value.
 */
public abstract class PricingPropertyEditor extends PropertyEditorSupport
{
  private PricingExpressionPanel mExpressionPanel;

  //-------------------------------------
  // Property: projectModel
  //-------------------------------------
  private ProjectModel mProjectModel;

  /**
   * Returns the desktop client's project, whose commerce and repository clients give the
   * properties the panel offers; null when there is none.
   */
  public ProjectModel getProjectModel() {
    return mProjectModel;
  }

  /**
   * Sets the desktop client's project.
   */
  public void setProjectModel(ProjectModel pProjectModel) {
    mProjectModel = pProjectModel;
  }

  //-------------------------------------
  /**
   * Create an expression panel that edits pricing model descriptions.
   **/
  protected abstract PricingExpressionPanel createExpressionPanel();

  //-------------------------------------
  /**
   * Returns the expression panel, created on first use in a pricing expression context over the
   * project model when there is one.
   */
  public PricingExpressionPanel getExpressionPanel() {
    if (mExpressionPanel == null) {
      mExpressionPanel = createExpressionPanel();
      if (getProjectModel() != null)
        mExpressionPanel.setExpressionContext(new PricingExpressionContext(getProjectModel()));
      mExpressionPanel.addChangeListener(pEvent -> firePropertyChange());
    }
    return mExpressionPanel;
  }

  /**
   * Returns true: the expression panel is the custom editor.
   */
  @Override
  public boolean supportsCustomEditor() {
    return true;
  }

  /**
   * Returns the expression panel.
   */
  @Override
  public Component getCustomEditor() {
    return getExpressionPanel();
  }

  /**
   * Shows the rule text in the panel; an empty or null rule shows a new expression.
   * @throws IllegalArgumentException when the rule cannot be read
   */
  @Override
  public void setValue(Object pValue) {
    String rule = (String) pValue;
    PricingExpressionPanel panel = getExpressionPanel();
    try {
      Expression expression = panel.createExpression();
      if (rule != null && rule.trim().length() > 0)
        PricingExpressionGrammar.readPricingModel(new ByteArrayInputStream(rule.getBytes(StandardCharsets.UTF_8)), expression);
      panel.setExpression(expression);
    }
    catch (Exception e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    super.setValue(pValue);
  }

  /**
   * Returns the rule text of the expression in the panel.
   */
  @Override
  public Object getValue() {
    return getAsText();
  }

  /**
   * Shows the rule text in the panel, as setValue does.
   */
  @Override
  public void setAsText(String pText) {
    setValue(pText);
  }

  /**
   * Returns the rule text of the expression in the panel.
   * @throws IllegalArgumentException when a value in the panel is not valid
   */
  @Override
  public String getAsText() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      PricingExpressionGrammar.writePricingModel(getExpressionPanel().getExpression(), out);
    }
    catch (Exception e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
