// Stand-in for the expression editor toolkit: a rule of an expression grammar.
package atg.ui.expreditor;

import atg.beans.DynamicBeanInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A rule of an expression grammar. Its kind says what its expressions are: a "sequence" of its
 * parts, a "choice" of one of its parts, a fixed "token" of text, a "literal" value the user
 * types, or a "property" of the bean that its "bean" attribute names in the expression context,
 * chosen by an expression of the class its "class" attribute names.
 */
public class Construct {
  private String mKind;
  private Map<String, String> mAttributes = new LinkedHashMap<String, String>();
  private List<Construct> mParts = new ArrayList<Construct>();

  public Construct(String pKind) {
    mKind = pKind;
  }

  public String getKind() { return mKind; }

  public String getName() { return getAttribute("name"); }

  /** Returns the attribute's value, or null. */
  public String getAttribute(String pName) { return mAttributes.get(pName); }
  public void setAttribute(String pName, String pValue) { mAttributes.put(pName, pValue); }

  /** Returns the parts of a sequence or the alternatives of a choice. */
  public List<Construct> getParts() { return mParts; }

  /** Returns the text shown for the construct: its text attribute, else its name. */
  public String getLabel() {
    return getAttribute("text") != null ? getAttribute("text") : getName();
  }

  /** Creates a new expression of this construct in the context, which may be null. */
  public Expression createExpression(ExpressionContext pContext) {
    Expression expression;
    if (mKind.equals("choice"))
      expression = new ChoiceExpression();
    else if (mKind.equals("property")) {
      try {
        DynamicBeanInfo info = pContext == null ? null : pContext.getBeanInfo(getAttribute("bean"));
        expression = (Expression) Class.forName(getAttribute("class")).getConstructor(DynamicBeanInfo.class).newInstance(info);
      } catch (Exception e) {
        throw new IllegalStateException("cannot create " + getName() + ": " + e, e);
      }
    }
    else
      expression = new Expression();
    expression.init(this, pContext);
    return expression;
  }
}
