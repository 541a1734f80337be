// Stand-in for the expression editor toolkit: an expression built from a grammar rule.
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

/**
 * An expression of a construct: a sequence holds one sub-expression per part, a literal holds
 * the text the user typed.
 */
public class Expression {
  private Construct mConstruct;
  private ExpressionContext mExpressionContext;
  private String mValue;
  List<Expression> mSubExpressions = new ArrayList<Expression>();

  /** Sets the construct and context; a sequence gets its parts, a literal its default value. */
  void init(Construct pConstruct, ExpressionContext pContext) {
    mConstruct = pConstruct;
    mExpressionContext = pContext;
    mValue = pConstruct.getAttribute("default");
    if (pConstruct.getKind().equals("sequence"))
      for (Construct part : pConstruct.getParts())
        mSubExpressions.add(part.createExpression(pContext));
  }

  public Construct getConstruct() { return mConstruct; }

  public ExpressionContext getExpressionContext() { return mExpressionContext; }

  public List<Expression> getSubExpressions() { return mSubExpressions; }

  /** Returns the sub-expression whose construct has the name, or null. */
  public Expression getSubExpression(String pConstructName) {
    for (Expression sub : mSubExpressions)
      if (pConstructName.equals(sub.getConstruct().getName()))
        return sub;
    return null;
  }

  public String getValue() { return mValue; }
  public void setValue(String pValue) { mValue = pValue; }
}
