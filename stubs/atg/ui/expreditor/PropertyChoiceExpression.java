// Stand-in for the expression editor toolkit: a choice among the properties of a bean.
package atg.ui.expreditor;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.ui.common.model.PropertyFilter;
import atg.ui.common.model.StandardPropertyFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * An expression whose value is the name of a property of a bean. It offers the properties of its
 * bean info that its property filter accepts and whose type it takes; without a bean info it
 * offers none and keeps any name it is given.
 */
public class PropertyChoiceExpression extends ChoiceExpression {
  private DynamicBeanInfo mBeanInfo;

  public PropertyChoiceExpression() {
  }

  public PropertyChoiceExpression(DynamicBeanInfo pInfo) {
    mBeanInfo = pInfo;
  }

  /** Returns the filter of the offered properties. */
  public PropertyFilter getPropertyFilter() {
    return new StandardPropertyFilter(false);
  }

  /** Returns true when properties of the descriptor's type can be offered. */
  protected boolean isValidType(DynamicPropertyDescriptor pDescriptor) {
    return true;
  }

  /** Returns the names of the offered properties. */
  @Override
  public List<String> getChoices() {
    List<String> names = new ArrayList<String>();
    if (mBeanInfo != null)
      for (DynamicPropertyDescriptor descriptor : mBeanInfo.getPropertyDescriptors())
        if (getPropertyFilter().acceptProperty(descriptor) && isValidType(descriptor))
          names.add(descriptor.getName());
    return names;
  }

  @Override
  public int getChoiceIndex() {
    return getChoices().indexOf(getValue());
  }

  /** Chooses the offered property of the index. */
  @Override
  public void setChoiceIndex(int pIndex) {
    setValue(getChoices().get(pIndex));
  }
}
