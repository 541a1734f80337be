// Stand-in for the server platform's scenario engine: what an action runs for.
package atg.process;

import atg.multisite.Site;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The context of one run of a scenario action: its subject (a profile), the site, the request
 * if there is one, and the components it can resolve by name.
 */
public class ProcessExecutionContext {
  private RepositoryItem mSubject;
  private Site mSite;
  private DynamoHttpServletRequest mRequest;
  private DynamoHttpServletResponse mResponse;
  private Map<String, Object> mComponents = new HashMap<String, Object>();

  public RepositoryItem getSubject() { return mSubject; }
  public void setSubject(RepositoryItem pSubject) { mSubject = pSubject; }

  public Site getSite() { return mSite; }
  public void setSite(Site pSite) { mSite = pSite; }

  public DynamoHttpServletRequest getRequest() { return mRequest; }
  public void setRequest(DynamoHttpServletRequest pRequest) { mRequest = pRequest; }

  public DynamoHttpServletResponse getResponse() { return mResponse; }
  public void setResponse(DynamoHttpServletResponse pResponse) { mResponse = pResponse; }

  /** Makes a component resolvable by name in this context. */
  public void putComponent(String pName, Object pComponent) { mComponents.put(pName, pComponent); }

  /** Returns the component of the name, or null. */
  public Object resolveName(String pName) { return mComponents.get(pName); }
}
