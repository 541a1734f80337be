// Stand-in for the expression editor toolkit: what an expression may refer to.
package atg.ui.expreditor;

import atg.beans.DynamicBeanInfo;

import java.beans.IntrospectionException;

/**
 * Gives the bean infos of the beans that an expression may refer to by path.
 */
public interface ExpressionContext {
  /** Returns the bean info of the bean of the path, or null. */
  public DynamicBeanInfo getBeanInfo(String pPath)
    throws IllegalArgumentException, atg.security.SecurityException, IntrospectionException;

  /** Returns the text that describes the bean of the path. */
  public String getBeanDescription(String pPath);

  /** Returns a copy of this context. */
  public ExpressionContext cloneContext();
}
