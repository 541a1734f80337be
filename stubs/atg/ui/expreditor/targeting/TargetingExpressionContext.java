// Stand-in for the expression editor toolkit: the base of contexts of targeting rules.
package atg.ui.expreditor.targeting;

import atg.beans.DynamicBeanInfo;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.repository.model.RepositoryNode;

import java.beans.IntrospectionException;

/**
 * The base of the expression contexts of targeting rules: a subclass gives the bean info of the
 * content items and the repository node the rules target.
 */
public abstract class TargetingExpressionContext implements ExpressionContext, Cloneable {
  /** Returns the bean info of the targeted content items. */
  public abstract DynamicBeanInfo getContentItemBeanInfo() throws IntrospectionException;

  /** Returns the repository node of the targeted content. */
  protected abstract RepositoryNode getRepositoryNode();
}
