// Stand-in for the server platform's page request: parameters, and open parameters rendered.
package atg.servlet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A page request. It keeps its parameters and the components of its request and session; rendering an open parameter records its name with
 * the parameters set at that moment, and prints it.
 */
public class DynamoHttpServletRequest implements atg.naming.NameResolver {
  private Map<String, Object> mParameters = new HashMap<String, Object>();
  private List<String> mRendered = new ArrayList<String>();
  private List<Map<String, Object>> mParametersAtRender = new ArrayList<Map<String, Object>>();
  private String mRequestURI;
  private Locale mLocale;

  /** Returns a parameter as a string, or null. */
  public String getParameter(String pName) {
    Object value = mParameters.get(pName);
    return value == null ? null : value.toString();
  }

  /** Returns a parameter as an object, or null. */
  public Object getObjectParameter(String pName) {
    return mParameters.get(pName);
  }

  /** Sets a parameter. */
  public void setParameter(String pName, Object pValue) {
    mParameters.put(pName, pValue);
  }

  /** Renders an open parameter. */
  public boolean serviceParameter(String pName, Object pRequest, Object pResponse) {
    mRendered.add(pName);
    mParametersAtRender.add(new HashMap<String, Object>(mParameters));
    System.out.println("  rendered " + pName);
    return true;
  }

  /** Renders an open parameter, with the parameters set by the component. */
  public boolean serviceLocalParameter(String pName, Object pRequest, Object pResponse) {
    return serviceParameter(pName, pRequest, pResponse);
  }

  /** Returns the names of the open parameters rendered, in order. */
  public List<String> getRenderedParameters() {
    return mRendered;
  }

  /** Returns the parameters that were set when the n-th open parameter was rendered. */
  public Map<String, Object> getParametersAtRender(int pIndex) {
    return mParametersAtRender.get(pIndex);
  }

  public String getRequestURI() { return mRequestURI; }
  public void setRequestURI(String pRequestURI) { mRequestURI = pRequestURI; }

  public Locale getLocale() { return mLocale != null ? mLocale : Locale.getDefault(); }
  public void setLocale(Locale pLocale) { mLocale = pLocale; }

  /** Returns a parameter, named by a parameter name object, as an object, or null. */
  public Object getObjectParameter(atg.nucleus.naming.ParameterName pName) {
    return getObjectParameter(pName.getName());
  }

  /** Renders an open parameter named by a parameter name object. */
  public boolean serviceLocalParameter(atg.nucleus.naming.ParameterName pName, Object pRequest, Object pResponse) {
    return serviceLocalParameter(pName.getName(), pRequest, pResponse);
  }

  /** Returns a parameter as a string, or null. */
  public String getParameter(atg.nucleus.naming.ParameterName pName) {
    return getParameter(pName.getName());
  }

  private Map<String, Object> mComponents = new HashMap<String, Object>();

  /** Makes a component of the request or its session resolvable by its path. */
  public void putComponent(String pPath, Object pComponent) {
    mComponents.put(pPath, pComponent);
  }

  /** Returns the component of the path, or null. */
  public Object resolveName(String pPath) {
    return mComponents.get(pPath);
  }
}
