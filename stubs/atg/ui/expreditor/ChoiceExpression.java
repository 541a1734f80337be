// Stand-in for the expression editor toolkit: an expression that is one of its construct's alternatives.
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

/**
 * An expression that holds the expression of the chosen alternative of its construct. A new one
 * holds its first alternative.
 */
public class ChoiceExpression extends Expression {
  private int mChoiceIndex = -1;

  @Override
  void init(Construct pConstruct, ExpressionContext pContext) {
    super.init(pConstruct, pContext);
    if (!getChoices().isEmpty())
      setChoiceIndex(0);
  }

  /** Returns the labels of the alternatives. */
  public List<String> getChoices() {
    List<String> choices = new ArrayList<String>();
    for (Construct part : getConstruct().getParts())
      choices.add(part.getLabel());
    return choices;
  }

  public int getChoiceIndex() { return mChoiceIndex; }

  /** Chooses the alternative of the index, replacing the expression of the former one. */
  public void setChoiceIndex(int pIndex) {
    mChoiceIndex = pIndex;
    mSubExpressions.clear();
    mSubExpressions.add(getConstruct().getParts().get(pIndex).createExpression(getExpressionContext()));
  }

  /** Returns the expression of the chosen alternative, or null. */
  public Expression getChosenExpression() {
    return mSubExpressions.isEmpty() ? null : mSubExpressions.get(0);
  }
}
